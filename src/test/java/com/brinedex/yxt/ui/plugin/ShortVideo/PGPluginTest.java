/*
 * Robolectric tests for the short video plugin. Each test calls PGPlugin.PluginDSPFunction with a
 * callback id and a max time string, takes the activity it started for result, runs
 * LauncherActivity on that intent and returns its result to the host. They check that recording
 * ends at the max time and calls back with the clip and cover paths, that cancelling deletes the
 * draft without a callback, and that a non-numeric time reports the parse error through the
 * callback instead of launching anything.
 */
package com.brinedex.yxt.ui.plugin.ShortVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.duanqu.qupai.android.app.QupaiDraftManager;
import com.duanqu.qupai.recorder.ClipRecorder;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import io.dcloud.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class PGPluginTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh host and callbacks do
     * not carry over between tests.
     */
    private final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

    /**
     * The arguments are [callback id, max time]. The return value is the next activity started for
     * result, or null when the plugin launched none, as in the non-numeric case.
     */
    private ShadowActivity.IntentForResult record(String seconds) throws Exception {
        new PGPlugin().PluginDSPFunction(host.webview, new JSONArray().put("cb").put(seconds));
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /**
     * Checks that the draft directory from the launcher's result exists before the host handles
     * it. It then hands the host the launcher's result code and data as the reply to the original
     * request. Callers check afterwards whether the draft is gone.
     */
    private File deliver(ShadowActivity.IntentForResult request, Activity launcher) {
        Intent data = shadowOf(launcher).getResultIntent();
        File draft = new File(data.getStringExtra(QupaiDraftManager.DRAFT));
        assertTrue(draft.isDirectory());
        shadowOf(host).receiveResult(request.intent, shadowOf(launcher).getResultCode(), data);
        return draft;
    }

    @Test
    public void recordsAtMostMaxTimeAndCallsBackTheClip() throws Exception {
        ShadowActivity.IntentForResult request = record("3");
        // The seconds string reaches the launched screen as the int extra maxtime.
        assertEquals(3, request.intent.getIntExtra("maxtime", 0));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, request.intent).setup().get();
        // At 2 of the 3 seconds the launcher is still open. At 4 seconds it has finished by itself
        // with RESULT_OK, so the max time alone ends recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(launcher.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
        File draft = deliver(request, launcher);
        // The callback's third element holds the clip path and the cover path joined by ||, and
        // the regex escapes both pipes.
        String[] paths = ((String) host.webview.callbacks.get(0)[2]).split("\\|\\|");
        File clip = new File(paths[0]);
        // The cover image path is the clip path with .png appended, and the file must exist.
        assertEquals(clip.getPath() + ".png", paths[1]);
        assertTrue(new File(paths[1]).isFile());
        // 3 s of frames, no more
        assertEquals(3000 / ClipRecorder.FRAME_MS * ClipRecorder.SIZE * ClipRecorder.SIZE, clip.length());
        // Once the result is handled the draft directory is removed, while the clip file stays.
        assertFalse(draft.exists());
    }

    @Test
    public void cancelledRecordingDeletesDraftWithoutCallback() throws Exception {
        // A max time of 10 seconds keeps the timer from finishing the launcher in the 1 second
        // idled before the back press.
        ShadowActivity.IntentForResult request = record("10");
        // a result for another screen of the host is not the recording's
        Intent other = new Intent("other.screen");
        host.startActivityForResult(other, 100);
        shadowOf(host).receiveResult(other, Activity.RESULT_OK, new Intent());
        // The launcher starts only after the unrelated result has been handled. If that result had
        // been mistaken for the recording, a callback would already exist and the final isEmpty
        // check would fail.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pressing back while recording finishes the launcher with RESULT_CANCELED.
        launcher.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(launcher).getResultCode());
        // deliver first asserts that the draft existed; after the cancel is handled it must be
        // gone.
        assertFalse(deliver(request, launcher).exists());
        assertTrue(host.webview.callbacks.isEmpty());
    }

    @Test
    public void nonNumericTimeCallsBackTheMessage() throws Exception {
        // Parsing the time fails, so nothing is launched and the callback receives the
        // NumberFormatException message.
        assertNull(record("abc"));
        assertEquals("For input string: \"abc\"", host.webview.callbacks.get(0)[2]);
    }
}
