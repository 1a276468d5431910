/*
 * Checks how YuvProgram keeps its Y, U and V ByteBuffers. Each update copies three planes, with U
 * and V a quarter the size of Y. The buffers are reused and rewound from the start when a frame
 * fits, and replaced only when a larger frame needs more room. Updates with a non-positive width
 * or height are ignored.
 */
package com.galvotra.fisheye.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YuvProgramTest {

    private static byte[] plane(int size, int value) {
        byte[] plane = new byte[size];
        Arrays.fill(plane, (byte) value);
        return plane;
    }

    private static void update(YuvProgram program, int w, int h, int value) {
        // U and V are w*h/4 bytes each, the 4:2:0 layout: for 640×480 that is 307200 and 76800.
        program.update(plane(w * h, value), plane(w * h / 4, value), plane(w * h / 4, value), w, h);
    }

    @Test
    public void buffersGrowWithTheFrameAndNeverShrink() {
        YuvProgram program = new YuvProgram();
        update(program, 640, 480, 1);
        ByteBuffer y = program.getmBufferY();
        ByteBuffer u = program.getmBufferU();
        assertEquals(307200, y.capacity());
        assertEquals(76800, u.capacity());
        assertEquals(76800, program.getmBufferV().capacity());

        // a smaller frame is written over the start of the same buffers
        update(program, 320, 240, 2);
        assertSame(y, program.getmBufferY());
        assertSame(u, program.getmBufferU());
        // The buffer is left rewound to 0, so readers start at the new frame.
        assertEquals(0, y.position());
        assertEquals(2, y.get(320 * 240 - 1));
        // Only 320 × 240 = 76800 bytes were rewritten, so index 76800 still holds 1 from the
        // 640×480 frame.
        assertEquals(1, y.get(320 * 240));
        assertEquals(320, program.getFrameWidth());

        // non-positive sizes keep the last frame
        byte[] one = plane(1, 3);
        // The 1-byte planes are never copied: with width 0 or height -1 the update leaves the
        // buffers and sizes as they were.
        program.update(one, one, one, 0, 480);
        program.update(one, one, one, 640, -1);
        assertEquals(320, program.getFrameWidth());
        assertEquals(240, program.getFrameHeight());
        assertEquals(2, y.get(0));

        update(program, 1280, 960, 4);
        // 1280 × 960 = 1228800 exceeds the old 307200 capacity, so new buffers replace the old
        // ones; the last V index, 307199, holds the new value.
        assertNotSame(y, program.getmBufferY());
        assertEquals(1228800, program.getmBufferY().capacity());
        assertEquals(307200, program.getmBufferU().capacity());
        assertEquals(307200, program.getmBufferV().capacity());
        assertEquals(4, program.getmBufferV().get(307199));
    }
}
