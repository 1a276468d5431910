/*
 * Lazily built singleton. It links one DeviceManager to a single VideoDispatcher and holds one
 * DeviceCommand. setUser passes the credentials to the native layer for later commands.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.service.DeviceCommand;

/**
 * 设备 SDK 入口: 当前用户, 设备命令, 以及设备连接上唯一的视频分发器
 */
public class SdkManager {
    /**
     * volatile, so the double-checked get publishes a fully built instance to other threads.
     */
    private static volatile SdkManager instance;
    private final DeviceManager deviceManager = DeviceManager.getInstance();
    /**
     * Can use deviceManager because field initializers run in declaration order.
     */
    private final VideoDispatcher videoDispatcher = new VideoDispatcher(deviceManager);
    private final DeviceCommand command = new DeviceCommand();

    private SdkManager() {
    }

    public static SdkManager get() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 之后的命令都以此用户访问设备
     */
    public void setUser(String userId, String userName, String psw) {
        deviceManager.native_setUser(userId, userName, psw);
    }

    public DeviceCommand command() {
        return command;
    }

    /**
     * 播放方在此按设备注册视频回调
     */
    public VideoDispatcher getVideoDispatcher() {
        return videoDispatcher;
    }
}
