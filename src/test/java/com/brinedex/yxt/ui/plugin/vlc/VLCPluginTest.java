/*
 * Checks that the VLC plugin opens VideoStreamPlayer for a given URL and that the player reacts to
 * a live HTTP stream. A local HttpServer sends one chunk and then stalls, so the network-state
 * view shows while the video waits. Releasing the stream must hide that view and resume playback.
 * The other tests cover an empty URL and the stop call.
 */
package com.brinedex.yxt.ui.plugin.vlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brinedex.yxt.ui.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.dcloud.HostActivity;
import io.vov.vitamio.widget.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VLCPluginTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own host activity and
     * its own recorded callbacks.
     */
    private final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

    /**
     * Calls the plugin with a one-element array holding the URL, then takes the intent the host
     * started for a result, checks that it targets VideoStreamPlayer, and builds that player from
     * the same intent.
     */
    private ActivityController<VideoStreamPlayer> play(String url) throws Exception {
        new VLCPlugin().PluginVLCFunction(host.webview, new JSONArray().put(url));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(VideoStreamPlayer.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoStreamPlayer.class, intent).setup();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s). Each turn idles the main looper so posted UI
     * changes run. The final assert fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void playsTheStreamPausingWhileItBuffers() throws Exception {
        // resume holds the server after its first chunk so the player runs out of data; done ends
        // the stream loop.
        final CountDownLatch resume = new CountDownLatch(1), done = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live", ex -> {
            // A length of 0 tells HttpServer to send a chunked body of unknown length, as a live
            // stream would.
            ex.sendResponseHeaders(200, 0);
            OutputStream out = ex.getResponseBody();
            out.write(new byte[4096]);
            out.flush();
            try {
                resume.await();
                // After resume, a 1 KB chunk goes out every 50 ms until done is counted down.
                while (!done.await(50, TimeUnit.MILLISECONDS)) {
                    out.write(new byte[1024]);
                    out.flush();
                }
            } catch (InterruptedException e) {
                // server stopped
            }
            ex.close();
        });
        server.start();
        try {
            VideoStreamPlayer player = play("http://127.0.0.1:" + server.getAddress().getPort() + "/live").get();
            final VideoView video = player.findViewById(R.id.mVideoView);
            final View state = player.findViewById(R.id.networkstate);
            waitFor(() -> state.getVisibility() == View.VISIBLE);
            assertFalse(video.isPlaying());
            resume.countDown();
            waitFor(() -> state.getVisibility() == View.GONE);
            assertTrue(video.isPlaying());
        } finally {
            resume.countDown();
            done.countDown();
            server.stop(0);
        }
    }

    @Test
    public void emptyUrlShowsToastAndFinishes() throws Exception {
        VideoStreamPlayer player = play("").get();
        // The toast text is compared exactly, so changing the message changes this test.
        assertEquals("视频地址有误", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void stopClosesThePlayer() {
        new VLCPlugin().PluginVLCStopFunction(host.webview, new JSONArray());
        assertEquals(100, (int) host.finishedRequests.get(0));
    }
}
