package com.fenvaren.ddp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AudioControlManagerTest.PlayingTrack.class)
public class AudioControlManagerTest {
    private static final int MONO_16 = AudioFormat.ENCODING_PCM_16BIT;

    /** Keeps what the track was given to play and its volume. */
    @Implements(AudioTrack.class)
    public static class PlayingTrack extends ShadowAudioTrack {
        static final List<short[]> played = new CopyOnWriteArrayList<>();
        static volatile float volume = -1;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            short[] copy = new short[size];
            System.arraycopy(data, offset, copy, 0, size);
            played.add(copy);
            return size;
        }

        @Implementation
        protected void native_setVolume(float left, float right) {
            volume = left;
        }
    }

    private final AudioControlManager manager = AudioControlManager.get();
    private final List<byte[]> callbacks = new CopyOnWriteArrayList<>();
    private CountDownLatch go, done;

    @After
    public void tearDown() {
        manager.stopAudioRecord();
        manager.stopAudioTrack();
        manager.closeApm();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void playsQueuedFramesSilencesAndResets() throws Exception {
        SyncQueue<short[]> queue = manager.getQueue();
        manager.startAudioTrack(8000, AudioFormat.CHANNEL_OUT_MONO, MONO_16);
        short[] frame = queue.producerGet(100);
        assertEquals(80, frame.length);
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (short) (i * 100);
        }
        short[] expected = frame.clone();
        queue.producerPut(frame);
        for (int i = 0; i < 200 && PlayingTrack.played.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(expected, PlayingTrack.played.get(0));

        manager.setSilence(true);
        assertEquals(0f, PlayingTrack.volume, 0);
        manager.setSilence(false);
        assertEquals(AudioTrack.getMaxVolume(), PlayingTrack.volume, 0);
        manager.stopAudioTrack();

        // frames left unplayed go back to the pool on stop: all 30 buffers are free again
        for (int i = 0; i < 3; i++) {
            queue.producerPut(queue.producerGet(0));
        }
        manager.stopAudioTrack();
        assertNull(queue.consumerGet(0));
        List<short[]> free = new ArrayList<>();
        for (short[] buf; (buf = queue.producerGet(0)) != null; ) {
            free.add(buf);
        }
        assertEquals(30, free.size());
        for (short[] buf : free) {
            queue.consumerPut(buf);
        }
    }

    /** Gives the recorder the frames, one per read once go is counted down, then a failed read. */
    private void feed(final short[]... frames) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int next;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    go.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return 0;
                }
                if (next == frames.length) {
                    done.countDown();
                    return 0;
                }
                System.arraycopy(frames[next++], 0, data, offset, size);
                return size;
            }
        });
    }

    private static short[] frame(int value) {
        short[] frame = new short[80];
        Arrays.fill(frame, (short) value);
        return frame;
    }

    private long record(String deviceId, short[]... frames) throws Exception {
        Device device = new Device();
        device.setDeviceId(deviceId);
        go = new CountDownLatch(1);
        done = new CountDownLatch(1);
        feed(frames);
        manager.startAudioRecord(device, 8000, AudioFormat.CHANNEL_IN_MONO, MONO_16);
        manager.setRecordCallback(new RecordCallback() {
            @Override
            public void onRead(byte[] data, int size) {
                callbacks.add(Arrays.copyOf(data, size));
            }
        });
        go.countDown();
        assertTrue(done.await(2, TimeUnit.SECONDS));
        manager.stopAudioRecord();
        return DeviceManager.getInstance().getDeviceState(deviceId).talkBytes;
    }

    @Test
    public void recordingSendsPacketsOfFourFrames() throws Exception {
        short[][] frames = new short[9][];
        for (int i = 0; i < 9; i++) {
            frames[i] = frame(1000 * (i + 1));
        }
        // 9 frames: two 640-byte packets, the ninth frame is left over
        assertEquals(1280, record("talk-1", frames));
        assertEquals(9, callbacks.size());
        byte[] first = callbacks.get(0);
        assertEquals(160, first.length);
        assertEquals(1000 & 0xff, first[0] & 0xff);     // little-endian samples
        assertEquals(1000 >> 8, first[1]);
        assertEquals(9000 >> 8, callbacks.get(8)[159]);
    }

    @Test
    public void echoCancellerDropsSilentFramesUntilClosed() throws Exception {
        manager.initApm(RuntimeEnvironment.getApplication());
        short[] voice = frame(3000);
        short[] silence = frame(5);
        assertEquals(640, record("talk-2", voice, silence, voice, voice, silence, voice, silence));
        assertEquals(4, callbacks.size());

        manager.closeApm();
        assertEquals(1280, record("talk-2", silence, silence, silence, silence));
        assertEquals(8, callbacks.size());
    }
}
