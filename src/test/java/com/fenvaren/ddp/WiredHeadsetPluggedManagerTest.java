package com.fenvaren.ddp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WiredHeadsetPluggedManagerTest {
    private Application app;
    private AudioManager audioManager;
    private final List<Integer> states = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("state", -2));
            }
        }, new IntentFilter(WiredHeadsetPluggedManager.ACTION_HEADSET_PLUG_STATE));
        WiredHeadsetPluggedManager.get().init(app);
    }

    private void plug(Integer state) {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        if (state != null) {
            intent.putExtra("state", state);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerRoutesByCurrentHeadset() {
        WiredHeadsetPluggedManager manager = WiredHeadsetPluggedManager.get();
        audioManager.setWiredHeadsetOn(true);
        audioManager.setSpeakerphoneOn(true);
        manager.registerWiredHeadsetPluggedReceiver();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertFalse(audioManager.isSpeakerphoneOn());
        assertEquals(1, (int) states.get(0));

        manager.unregisterWiredHeadsetPluggedReceiver();
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        plug(0);                            // no longer listening
        assertFalse(audioManager.isSpeakerphoneOn());
    }

    @Test
    public void plugEventsSwitchSpeakerAndForwardState() {
        WiredHeadsetPluggedManager manager = WiredHeadsetPluggedManager.get();
        audioManager.setWiredHeadsetOn(false);
        manager.registerWiredHeadsetPluggedReceiver();
        assertTrue(audioManager.isSpeakerphoneOn());
        plug(1);
        assertFalse(audioManager.isSpeakerphoneOn());
        plug(0);
        assertTrue(audioManager.isSpeakerphoneOn());
        plug(1);
        plug(5);                            // unknown state: speaker on
        assertTrue(audioManager.isSpeakerphoneOn());
        plug(1);
        plug(null);                         // no state: speaker on, -1 forwarded
        assertTrue(audioManager.isSpeakerphoneOn());
        assertEquals("[0, 1, 0, 1, 5, 1, -1]", states.toString());
        manager.unregisterWiredHeadsetPluggedReceiver();
    }
}
