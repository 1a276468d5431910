/*
 * Checks WiredHeadsetPluggedManager's audio routing. Registering its receiver puts the
 * AudioManager in communication mode and routes sound by the current headset state. Each system
 * headset-plug broadcast then turns the speakerphone off for state 1 and on for anything else, and
 * the state is passed on in the manager's own broadcast. Unregistering restores normal mode and
 * stops the routing.
 */
package com.fenvaren.ddp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WiredHeadsetPluggedManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final List<Integer> states = new ArrayList<>();

    private void plug(int state) {
        // The headset state travels in the "state" extra. Idling the main looper delivers the
        // broadcast before the assertions run.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routesSpeakerByHeadsetAndBroadcastsState() {
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // -2 records a broadcast that arrived without a state extra.
                states.add(intent.getIntExtra("state", -2));
            }
        }, new IntentFilter(WiredHeadsetPluggedManager.ACTION_HEADSET_PLUG_STATE));
        WiredHeadsetPluggedManager manager = WiredHeadsetPluggedManager.get();
        manager.init(app);
        // With a headset already on, registering must turn the speakerphone off at once and send
        // state 1, which is the first entry of the list checked below.
        audio.setWiredHeadsetOn(true);
        audio.setSpeakerphoneOn(true);
        manager.registerWiredHeadsetPluggedReceiver();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());

        plug(0);
        assertTrue(audio.isSpeakerphoneOn());
        plug(1);
        assertFalse(audio.isSpeakerphoneOn());
        plug(5);                            // unknown state: speaker on
        assertTrue(audio.isSpeakerphoneOn());
        // One entry from registration, then one per plug; the unknown state 5 is passed on
        // unchanged.
        assertEquals("[1, 0, 1, 5]", states.toString());

        manager.unregisterWiredHeadsetPluggedReceiver();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        plug(1);                            // no longer listening
        assertTrue(audio.isSpeakerphoneOn());
    }
}
