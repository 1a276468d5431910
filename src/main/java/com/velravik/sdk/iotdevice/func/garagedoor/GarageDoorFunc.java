/*
 * Runs ControlGarageDoorCmd for one device through RxHelper and turns the outcome into
 * GarageDoorHandler callbacks, with the device fixed at construction.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.util.RxHelper;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 车库门控制; 结果在主线程回调
 */
public class GarageDoorFunc {
    private final Device device;

    public GarageDoorFunc(Device device) {
        this.device = device;
    }

    /**
     * Returns at once and the handler is called later; the subscription is not kept, so a started
     * call cannot be cancelled from this class.
     */
    public void controlGarageDoor(final int switchOnOff, final GarageDoorHandler handler) {
        ControlGarageDoorRequest request = new ControlGarageDoorRequest();
        request.setSwitch_on_off(switchOnOff);
        new RxHelper<BaseCmdResponse>().call(ControlGarageDoorCmd.class, device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        // The result repeats the device id and the switch value that was asked
                        // for; nothing is read from the response, so it reports the request, not
                        // the device's state.
                        handler.onSuccess(new ControlGarageDoorResult(device.getDeviceId(), switchOnOff));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure that is a BaseCmdResponse passes on its code; any other error
                        // passes -1.
                        handler.onFailed(throwable instanceof BaseCmdResponse ? ((BaseCmdResponse) throwable).getCode() : -1);
                    }
                });
    }

    /**
     * Callbacks for controlGarageDoor, invoked after observeOn has moved delivery to the Android
     * main thread.
     */
    public interface GarageDoorHandler {
        void onSuccess(BaseGarageDoorResult result);

        void onFailed(int code);
    }
}
