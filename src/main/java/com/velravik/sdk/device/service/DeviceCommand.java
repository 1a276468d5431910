/*
 * Front for device commands. Each method passes a command class, the device info and the request
 * to a new RxHelper, which invokes that class's call method as BaseCmd describes. setFlip and
 * startVideo go through RxHelper.call, while stopVideo and sendMediaDataDirect use callImmediate.
 * sendMediaDataDirect subscribes by itself, so its caller gets no result.
 */
package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.SendMediaDataCmd;
import com.velravik.sdk.device.service.cmd.SetFlipCmd;
import com.velravik.sdk.device.service.cmd.StartVideoCmd;
import com.velravik.sdk.device.service.cmd.StopVideoCmd;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.util.LogTool;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;
import rx.functions.Action1;

/**
 * 设备命令, 每个命令经 RxHelper 发往设备
 */
public class DeviceCommand {

    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo info, SetFlipRequest request) {
        // A new RxHelper is made for every command, so commands share no helper state.
        return new RxHelper<BaseCmdResponse>().call(SetFlipCmd.class, info, request);
    }

    public Observable<BaseCmdResponse> startVideo(CmdDeviceInfo info, StartVideoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(StartVideoCmd.class, info, request);
    }

    /**
     * 在调用线程上执行, 订阅时命令已送达设备
     */
    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo info, StopVideoRequest request) {
        return new RxHelper<BaseCmdResponse>().callImmediate(StopVideoCmd.class, info, request);
    }

    /**
     * 立即在调用线程上发送, 失败只记日志
     */
    public void sendMediaDataDirect(CmdDeviceInfo info, SendMediaDataRequest request) {
        new RxHelper<BaseCmdResponse>().callImmediate(SendMediaDataCmd.class, info, request)
                .subscribe(new Action1<BaseCmdResponse>() {
                    // Success needs no action. The error handler is still passed so the
                    // subscription has an onError, since RxJava 1 throws
                    // OnErrorNotImplementedException without one.
                    @Override
                    public void call(BaseCmdResponse response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Per BaseCmdResponse, the throwable may be that class, carrying the
                        // device's result code.
                        LogTool.logCmd("sendMediaDataDirect failed: " + throwable);
                    }
                });
    }
}
