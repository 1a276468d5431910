/*
 * Tests the AudioControlManager singleton for both directions. Playback: frames put on its
 * SyncQueue reach an AudioTrack, and silence moves the volume between 0 and the maximum. Stopping
 * returns unplayed buffers to the free pool. Recording: frames read from a shadowed AudioRecord
 * come back as little-endian bytes through the record callback and are counted as talk bytes for
 * the device. When the echo canceller is on, silent frames are dropped until it is closed.
 */
package com.fenvaren.ddp;

import static org.junit.Assert.*;

import android.media.AudioTrack;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioControlManagerTest.PlayingTrack.class)
public class AudioControlManagerTest {
    /** Keeps what the track plays and its volume. */
    @Implements(AudioTrack.class)
    public static class PlayingTrack extends ShadowAudioTrack {
        /**
         * Copies the written range so that later reuse of the array cannot change what was
         * recorded. Static because the test reads it without a reference to the shadow instance.
         */
        static final List<short[]> played = new CopyOnWriteArrayList<>();
        /**
         * -1 marks that no volume has been set yet.
         */
        static volatile float volume = -1;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            played.add(Arrays.copyOfRange(data, offset, offset + size));
            // Reporting every sample as written keeps the player from retrying partial writes.
            return size;
        }

        @Implementation
        protected void native_setVolume(float left, float right) {
            volume = left;
        }
    }

    /**
     * The manager is a shared singleton, so tearDown closes the echo canceller and clears the
     * record source to keep one test's state out of the next.
     */
    private final AudioControlManager manager = AudioControlManager.get();
    private final List<byte[]> callbacks = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        manager.closeApm();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void playsQueuedFramesSilencesAndResets() throws Exception {
        SyncQueue<short[]> queue = manager.getQueue();
        manager.startAudioTrack(8000, 4 /* mono */, 2 /* 16 bit */);
        // Takes a free buffer from the producer side. frame() shows it holds 80 samples, since the
        // played copy must equal an 80-sample array.
        short[] frame = queue.producerGet(100);
        Arrays.fill(frame, (short) 1234);
        queue.producerPut(frame);
        // Waits up to about 2 s for the playback thread to write the frame.
        for (int i = 0; i < 200 && PlayingTrack.played.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(frame(1234), PlayingTrack.played.get(0));
        manager.setSilence(true);
        assertEquals(0f, PlayingTrack.volume, 0);
        manager.setSilence(false);
        assertEquals(AudioTrack.getMaxVolume(), PlayingTrack.volume, 0);
        manager.stopAudioTrack();

        // Queued after playback stopped, this buffer is never played, and the second stop must
        // return it to the free side.
        queue.producerPut(queue.producerGet(0));        // never played
        manager.stopAudioTrack();
        assertNull(queue.consumerGet(0));
        List<short[]> free = new ArrayList<>();
        // Drains the free side; getting 30 back means every buffer of the pool, the unplayed one
        // included, is free again.
        for (short[] buf; (buf = queue.producerGet(0)) != null; ) {
            free.add(buf);
        }
        assertEquals(30, free.size());                  // its buffer is free again
        // Hands the drained buffers back through consumerPut so the singleton queue keeps them for
        // later tests.
        for (short[] buf : free) {
            queue.consumerPut(buf);
        }
    }

    private static short[] frame(int value) {
        // 80 samples are 160 bytes per frame, which is why the last byte checked in a callback is
        // index 159.
        short[] frame = new short[80];
        Arrays.fill(frame, (short) value);
        return frame;
    }

    /** Records the frames (one per read, then a failed read) and returns the talk bytes the device got. */
    private long record(String deviceId, final short[]... frames) throws Exception {
        // go keeps every read blocked until the record callback is set, so no frame is read before
        // anyone listens; done fires when the frames run out.
        final CountDownLatch go = new CountDownLatch(1), done = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int next;

            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    go.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return 0;
                }
                // After the last frame, a read returns 0, which the recorder sees as a failed
                // read.
                if (next == frames.length) {
                    done.countDown();
                    return 0;
                }
                // Copies size samples, so each frame must be at least as long as the read size;
                // here both are 80.
                System.arraycopy(frames[next++], 0, data, offset, size);
                return size;
            }
        });
        Device device = new Device();
        device.setDeviceId(deviceId);
        manager.startAudioRecord(device, 8000, 16 /* mono */, 2 /* 16 bit */);
        manager.setRecordCallback(new RecordCallback() {
            public void onRead(byte[] data, int size) {
                callbacks.add(Arrays.copyOf(data, size));
            }
        });
        go.countDown();
        assertTrue(done.await(2, TimeUnit.SECONDS));
        manager.stopAudioRecord();
        // Talk bytes add up per device id across recordings, which the echo-canceller test relies
        // on.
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
        // Sample 1000 is 0x03E8: the low byte 232 comes first and the high byte 3 second.
        assertEquals(1000 & 0xff, callbacks.get(0)[0] & 0xff);     // little-endian samples
        assertEquals(1000 >> 8, callbacks.get(0)[1]);
        // Byte 159 is the high byte of the ninth frame's last sample: 9000 >> 8 = 35.
        assertEquals(9000 >> 8, callbacks.get(8)[159]);
    }

    @Test
    public void echoCancellerDropsSilentFramesUntilClosed() throws Exception {
        manager.initApm(RuntimeEnvironment.getApplication());
        short[] voice = frame(3000), silence = frame(5);
        // Of these 7 frames the echo canceller passes only the 4 loud ones: 4 callbacks, one
        // packet of 4 × 160 = 640 bytes.
        assertEquals(640, record("talk-2", voice, silence, voice, voice, silence, voice, silence));
        assertEquals(4, callbacks.size());
        manager.closeApm();
        // Once closed, the 4 silent frames pass and make a second 640-byte packet, so the device
        // total is 1280. The callback list keeps growing to 8.
        assertEquals(1280, record("talk-2", silence, silence, silence, silence));
        assertEquals(8, callbacks.size());
    }
}
