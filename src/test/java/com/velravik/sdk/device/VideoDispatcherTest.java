/*
 * Tests that VideoDispatcher takes in every video frame from a DeviceManager and passes each one
 * only to the listeners registered for that frame's device id. The first test uses real frames,
 * started and stopped through the manager. The second test captures the dispatcher's own callback
 * by overriding native_registerVideoDataCallback and then calls it directly, so it chooses each
 * frame's device and timestamp. Listeners record timestamps in thread-safe lists, and the tests
 * poll for a count because frames arrive on another thread.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoDispatcherTest {

    /**
     * Records each frame's timestamp and the thread that delivered it; the CopyOnWriteArrayList
     * and the volatile field let the test thread read what the delivering thread wrote.
     */
    static class Frames implements OnVideoDataCallback {
        final List<Long> stamps = new CopyOnWriteArrayList<>();
        volatile Thread thread;

        @Override
        public void onRecieve(String devId, MsgType type, AvData data) {
            stamps.add(data.getTime_stamp());
            thread = Thread.currentThread();
        }

        /**
         * Polls every 10 ms for at most 500 rounds, about five seconds, and returns quietly on
         * timeout, so a shortfall is reported by the assertions that follow.
         */
        void await(int n) throws InterruptedException {
            for (int i = 0; i < 500 && stamps.size() < n; i++) {
                Thread.sleep(10);
            }
        }
    }

    private static AvData frame(long t) {
        AvData data = new AvData();
        data.setTime_stamp(t);
        return data;
    }

    @Test
    public void cameraFramesReachTheDevicesCallback() throws Exception {
        DeviceManager camera = new DeviceManager();
        // The dispatcher is built around the manager before video starts, so its callback is in
        // place for the first frames.
        VideoDispatcher dispatcher = new VideoDispatcher(camera);
        Frames frames = new Frames();
        dispatcher.register("disp-cam", frames);
        assertTrue(dispatcher.containCallback("disp-cam", frames));
        camera.native_startVideo("disp-cam", 1);
        frames.await(3);
        camera.native_stopVideo("disp-cam", 1);
        List<Long> got = frames.stamps;
        assertTrue(got.size() >= 3);
        // Each timestamp must be strictly greater than the one before it, so frames reach the
        // listener in the order they were produced.
        for (int i = 1; i < got.size(); i++) {
            assertTrue(got.get(i) > got.get(i - 1));
        }
        assertNotSame(Thread.currentThread(), frames.thread);
    }

    @Test
    public void ordersPerDeviceUnregistersByIdentityDropsUnheard() throws Exception {
        final OnVideoDataCallback[] link = new OnVideoDataCallback[1];
        // The constructor hands its callback to native_registerVideoDataCallback, and that capture
        // into link[0] lets the test feed frames with no camera at all.
        VideoDispatcher dispatcher = new VideoDispatcher(new DeviceManager() {
            @Override
            public void native_registerVideoDataCallback(OnVideoDataCallback callback) {
                link[0] = callback;
            }
        });
        link[0].onRecieve("a", MsgType.LIVE_VIDEO, frame(0));  // no listener yet: dropped
        final Frames a = new Frames();
        Frames b = new Frames();
        dispatcher.register("a", a);
        dispatcher.register("b", b);
        // Odd stamps go to "b" and even ones to "a", interleaved, so each listener's exact list
        // shows that per-device order holds and no frame crosses to another device.
        for (long i = 1; i <= 8; i++) {
            link[0].onRecieve(i % 2 == 0 ? "a" : "b", MsgType.LIVE_VIDEO, frame(i));
        }
        a.await(4);
        b.await(4);
        assertEquals(Arrays.asList(2L, 4L, 6L, 8L), a.stamps);
        assertEquals(Arrays.asList(1L, 3L, 5L, 7L), b.stamps);

        // twin equals a but is a different object: register skips it because an equal listener is
        // already held, while unregister and containCallback match by identity, so a stays and the
        // count is 1.
        Frames twin = new Frames() {
            @Override
            public boolean equals(Object o) {
                return o == a || o == this;
            }
        };
        dispatcher.register("a", twin);          // equal to a: not added
        dispatcher.unregister("a", twin);        // not the same instance: a stays
        assertEquals(1, dispatcher.getCallbacksCount("a"));
        assertFalse(dispatcher.containCallback("a", twin));
        dispatcher.unregister("a", a);
        assertEquals(0, dispatcher.getCallbacksCount("a"));

        // Frame 9 has no listener and is lost, so a keeps four stamps and frame 10 becomes b's
        // fifth.
        link[0].onRecieve("a", MsgType.LIVE_VIDEO, frame(9));   // nobody for "a"
        link[0].onRecieve("b", MsgType.LIVE_VIDEO, frame(10));
        b.await(5);
        assertEquals(10L, (long) b.stamps.get(4));
        assertEquals(4, a.stamps.size());
        dispatcher.register("c", new OnVideoDataCallback() {
            @Override
            public void onRecieve(String devId, MsgType type, AvData data) {
                throw new IllegalStateException("listener fault");
            }
        });
        // A listener that throws must not stop dispatch: b's next frame still arrives as its sixth
        // entry.
        link[0].onRecieve("c", MsgType.LIVE_VIDEO, frame(11));  // its listener throws
        link[0].onRecieve("b", MsgType.LIVE_VIDEO, frame(12));  // still delivered
        b.await(6);
        assertEquals(12L, (long) b.stamps.get(5));
        // unregisterAll drops every listener of "b" at once.
        dispatcher.unregisterAll("b");
        assertFalse(dispatcher.containCallback("b", b));
    }
}
