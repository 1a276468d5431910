/*
 * Command result that can travel through Rx error paths because it is a Throwable.
 */
package com.velravik.sdk.device.service;

/**
 * 命令返回; 失败时作为 onError 的 Throwable 传出, code 为设备的结果码
 */
public class BaseCmdResponse extends Throwable {
    public int code;

    public int getCode() {
        return code;
    }
}
