/*
 * Robolectric test of the camera plugin's play and stop path. PluginDanaPlayFunction starts
 * DanaVideoPlayer for result with request code 100, and the test runs that screen until the camera
 * is live and the player has a frame. PluginDanaStopFunction then asks the host to finish request
 * 100, and tearing down the screen stops both the device and the player. A final play call shows
 * that a non-JSON second argument yields empty extras.
 */
package com.brinedex.yxt.ui.plugin.dana;

import android.content.Intent;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.constant.FlipType;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

import io.dcloud.HostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DanaPluginTest {

    @Test
    public void playsTheCameraLiveUntilTheHostClosesIt() throws Exception {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        DanaPlugin plugin = new DanaPlugin();
        // The second argument is a JSON array string of five fields, the first being the device id
        // dana-cam and the second the user u-1.
        plugin.PluginDanaPlayFunction(host.webview, new JSONArray()
                .put("cb").put("[\"dana-cam\",\"u-1\",\"Ann\",\"pw\",\"ann@home\"]"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // 100 is the request code that the later stop call asks the host to finish.
        assertEquals(100, started.requestCode);

        ActivityController<DanaVideoPlayer> screen = Robolectric.buildActivity(DanaVideoPlayer.class, started.intent).setup();
        SPlayer player = screen.get().splayer;
        DeviceManager.DeviceState camera = DeviceManager.getInstance().getDeviceState("dana-cam");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // startVideo runs 200 ms after prepare
        // Polls for at most 300 × 10 ms = 3 s, because the frame and the flip setting arrive off
        // the test thread.
        for (int i = 0; i < 300 && (player.getFrame() == null || camera.flip == null); i++) {
            Thread.sleep(10);
        }
        // The play call has set the device's user, vertical flip and channel 1, and made it live.
        assertEquals("u-1", camera.user);
        assertEquals(FlipType.VERTICAL, camera.flip);
        assertEquals(1, camera.channel);
        assertTrue(camera.live);
        assertEquals(MediaState.RUNNING, player.getState());
        assertNotNull(player.getFrame());

        // Stop takes no arguments and only makes the host record request 100 as finished; it does
        // not close the screen itself.
        plugin.PluginDanaStopFunction(host.webview, new JSONArray());
        assertEquals(Collections.singletonList(100), host.finishedRequests);
        screen.get().finish();                           // the host closes what it started for 100
        // The live flag and the player state are checked only after the full pause, stop and
        // destroy sequence.
        screen.pause().stop().destroy();
        assertFalse(camera.live);
        assertEquals(MediaState.STOPPED, player.getState());

        // a second argument that is not JSON leaves every field empty
        plugin.PluginDanaPlayFunction(host.webview, new JSONArray().put("cb").put("dana-cam"));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // Missing fields come through as empty strings, not null.
        assertEquals("", intent.getStringExtra("device_id"));
        assertEquals("", intent.getStringExtra("psw"));
    }
}
