/*
 * Base of command requests; by default nothing counts as missing, so the command is sent.
 */
package com.velravik.sdk.device.service;

public abstract class BaseCmdRequest {
    /**
     * 必填项为空时返回 true, 命令不会发出
     */
    public boolean checkNull() {
        return false;
    }
}
