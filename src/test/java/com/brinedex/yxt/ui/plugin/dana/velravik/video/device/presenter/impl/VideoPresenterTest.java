/*
 * Robolectric tests for VideoPresenter. The first drives a cached single-channel IPC through
 * setData, initPlay, prepare, startVideo and stopVideo with a real SPlayer. It checks the device's
 * live flag, the video states sent to a recording view, and the height of the last frame. The
 * second pins the three static time formatters at their boundaries.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.presenter.impl;

import android.app.Activity;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.view.ILivePlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPresenterTest {

    /**
     * A view that records only video states in arrival order and ignores audio, talk, record and
     * capture updates.
     */
    static class View implements ILivePlayView {
        final List<MediaState> states = new ArrayList<>();

        public void showVideoState(String videoId, MediaState videoState) {
            states.add(videoState);
        }

        public void showAudioState(MediaState audioState) {
        }

        public void showTalkState(MediaState talkState) {
        }

        public void showRecordState(MediaState recordState, String time, String filePath) {
        }

        public void showCaptureState(MediaState captureState, String filePath) {
        }
    }

    @Test
    public void forwardsToTheControlManagerAndPostsStates() throws Exception {
        Device device = new Device();
        device.setDeviceId("presenter-cam");
        device.setDeviceType(DeviceType.IPC);
        device.setChannelNum(1);
        // The device is cached before setData so the presenter can find presenter-cam.
        DeviceCache.getInstance().updateDevice(device);
        SPlayer player = new SPlayer(Robolectric.buildActivity(Activity.class).get(), null);
        View view = new View();
        VideoPresenter presenter = new VideoPresenter(view, VideoDataType.ONLINE_IPC, player);

        // The calls follow the order a screen uses: data first, then layout, then prepare and
        // start.
        presenter.setData("presenter-cam");
        presenter.initPlay(640, 1.7777778F, ScreenType.One);
        presenter.prepare();
        presenter.startVideo();
        DeviceManager.DeviceState camera = DeviceManager.getInstance().getDeviceState("presenter-cam");
        // Polls up to 3 s, because the RUNNING state and the first frame arrive off the test
        // thread.
        for (int i = 0; i < 300 && (player.getState() != MediaState.RUNNING || player.getFrame() == null); i++) {
            Thread.sleep(10);
        }
        assertTrue(camera.live);
        // live is checked right after stopVideo with no waiting, so stopping clears it before
        // stopVideo returns.
        presenter.stopVideo();
        assertFalse(camera.live);
        // State updates are posted to the main looper and reach the view only after this idle.
        // Without it, the list would lack some or all of the three states.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(MediaState.PREPARING, MediaState.RUNNING, MediaState.STOPPED), view.states);
        // The last frame stays readable after stopping, and its height is 36.
        assertEquals(36, player.getFrame().getHeight());
    }

    @Test
    public void formattersAtTheirEdges() {
        // switchTime takes seconds and always prints three fields with no cap on hours. For
        // example, 3725 = 3600 + 120 + 5 gives 01:02:05, and 360000 s is 100 hours.
        assertEquals("00:00:00", VideoPresenter.switchTime(0));
        assertEquals("00:00:59", VideoPresenter.switchTime(59));
        assertEquals("00:01:00", VideoPresenter.switchTime(60));
        assertEquals("01:02:05", VideoPresenter.switchTime(3725));
        assertEquals("100:00:00", VideoPresenter.switchTime(360000));

        // switchRecordTime takes milliseconds and drops the fraction, so 1999 ms is 00:01. It
        // prints MM:SS below one hour and HH:MM:SS from 3600000 ms. Hours wrap at a day, so
        // 86400000 shows 00:00.
        assertEquals("00:00", VideoPresenter.switchRecordTime(999));
        assertEquals("00:01", VideoPresenter.switchRecordTime(1999));
        assertEquals("59:59", VideoPresenter.switchRecordTime(3599999));
        assertEquals("01:00:00", VideoPresenter.switchRecordTime(3600000));
        assertEquals("23:59:59", VideoPresenter.switchRecordTime(86399000));
        assertEquals("00:00", VideoPresenter.switchRecordTime(86400000));

        // formatTimerTime takes seconds and always prints hours, even when zero. Hours are not
        // capped, so 360000 gives 100:00:00.
        assertEquals("00:00:00", VideoPresenter.formatTimerTime(0));
        assertEquals("00:00:59", VideoPresenter.formatTimerTime(59));
        assertEquals("00:59:59", VideoPresenter.formatTimerTime(3599));
        assertEquals("01:00:00", VideoPresenter.formatTimerTime(3600));
        assertEquals("100:00:00", VideoPresenter.formatTimerTime(360000));
    }
}
