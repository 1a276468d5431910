/*
 * Tests RxHelper, which turns a command class, a device and a request into an Observable of the
 * command's response. call delivers on another thread, while callImmediate delivers on the
 * subscriber's thread. The run helper subscribes a TestSubscriber and blocks until the stream
 * ends, so every check sees a finished stream. Outcomes are checked both in the emitted response
 * and in the per-device state held by the DeviceManager singleton.
 */
package com.velravik.sdk.device.util;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.SetFlipCmd;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {
    /**
     * The same singleton the commands act on, so the tests can read back the flip they set.
     */
    private final DeviceManager camera = DeviceManager.getInstance();

    private static CmdDeviceInfo info(String id) {
        return new CmdDeviceInfo(id);
    }

    private static SetFlipRequest flip(int ch, FlipType type) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(ch);
        request.setFlip_type(type);
        return request;
    }

    /**
     * awaitTerminalEvent blocks until onCompleted or onError, which call needs because it emits on
     * another thread.
     */
    private static TestSubscriber<BaseCmdResponse> run(rx.Observable<BaseCmdResponse> o) {
        TestSubscriber<BaseCmdResponse> s = new TestSubscriber<>();
        o.subscribe(s);
        s.awaitTerminalEvent();
        return s;
    }

    @Test
    public void runsTheCommandAtTheCamera() {
        TestSubscriber<BaseCmdResponse> s = run(new RxHelper<BaseCmdResponse>()
                .call(SetFlipCmd.class, info("rx-cam"), flip(1, FlipType.HORIZONTAL)));
        s.assertNoErrors();
        // Code 0 marks a command the camera accepted.
        assertEquals(0, s.getOnNextEvents().get(0).getCode());
        assertNotEquals(Thread.currentThread(), s.getLastSeenThread());
        assertEquals(FlipType.HORIZONTAL, camera.getDeviceState("rx-cam").flip);

        s = run(new RxHelper<BaseCmdResponse>()
                .callImmediate(SetFlipCmd.class, info("rx-cam"), flip(1, FlipType.TURN180)));
        // callImmediate runs and delivers on the test thread itself.
        assertSame(Thread.currentThread(), s.getLastSeenThread());
        assertEquals(FlipType.TURN180, camera.getDeviceState("rx-cam").flip);
    }

    @Test
    public void errorPaths() {
        RxHelper<BaseCmdResponse> helper = new RxHelper<>();
        // A null device arrives as a NullPointerException through onError; it is not thrown from
        // subscribe.
        run(helper.callImmediate(SetFlipCmd.class, null, flip(1, FlipType.VERTICAL)))
                .assertError(NullPointerException.class);
        // The four-argument call, given a null request and its own response object, fails the same
        // way.
        run(helper.call(SetFlipCmd.class, info("rx-err"), null, new BaseCmdResponse()))
                .assertError(NullPointerException.class);
        // checkNull: no flip type, nothing sent
        run(helper.callImmediate(SetFlipCmd.class, info("rx-err"), flip(1, null)))
                .assertError(NullPointerException.class);
        // the camera refuses channel 0: onError gets the response with the camera's code
        TestSubscriber<BaseCmdResponse> s = run(helper.callImmediate(SetFlipCmd.class, info("rx-err"), flip(0, FlipType.VERTICAL)));
        // The error delivered is the response object itself, so its code can be read; no value is
        // emitted and the device's flip stays unset.
        BaseCmdResponse response = (BaseCmdResponse) s.getOnErrorEvents().get(0);
        assertEquals(DeviceManager.ERR_PARAM, response.getCode());
        s.assertNoValues();
        assertNull(camera.getDeviceState("rx-err").flip);
        // SetFlipCmd has no call for this request class: an error, not an empty success
        s = run(helper.callImmediate(SetFlipCmd.class, info("rx-err"), new GetBaseInfoRequest()));
        s.assertNoValues();
        // -1 is the code RxHelper gives when the command has no handler for the request.
        assertEquals(-1, ((BaseCmdResponse) s.getOnErrorEvents().get(0)).getCode());
    }

    @Test
    public void findResponseByRequestName() {
        // findResponse creates a response from the request's class name: GetBaseInfoRequest maps
        // to GetBaseInfoResponse, and SetFlipRequest, with no matching class, falls back to
        // BaseCmdResponse.
        assertSame(GetBaseInfoResponse.class, RxHelper.findResponse(GetBaseInfoRequest.class).getClass());
        assertSame(BaseCmdResponse.class, RxHelper.findResponse(SetFlipRequest.class).getClass());
    }

    /**
     * Has no fields; only its name matters, both to findResponse and as a request SetFlipCmd has
     * no handler for.
     */
    public static class GetBaseInfoRequest extends BaseCmdRequest {
    }
}
