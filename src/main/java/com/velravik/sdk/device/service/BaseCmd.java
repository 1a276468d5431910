package com.velravik.sdk.device.service;

/**
 * 设备命令. 子类需有公开的无参构造和方法
 * public int call(CmdDeviceInfo, 请求类, 返回类), 返回设备的结果码 (0 为成功); RxHelper 按反射调用.
 */
public abstract class BaseCmd {
}
