/*
 * Tests StretchBuffer's read gate: reads come out in write order, return null once the count falls
 * below a minimum, and stay paused until writes refill the buffer past a higher mark or clear is
 * called.
 */
package com.velravik.sdk.device.buffer;

import static org.junit.Assert.*;

import org.junit.Test;

public class StretchBufferTest {

    @Test
    public void readsInOrderAndPausesBelowMinUntilRefilled() {
        // size 10: min 2, stretch 2, reads resume at 4 items
        StretchBuffer<Integer> buffer = new StretchBuffer<>(10);
        for (int i = 1; i <= 5; i++) {
            buffer.write(i);
        }
        for (int i = 1; i <= 4; i++) {
            assertEquals(Integer.valueOf(i), buffer.read());
        }
        assertNull(buffer.read());          // 1 item left, below min
        buffer.write(6);
        buffer.write(7);
        assertNull(buffer.read());          // 3 items: still paused
        buffer.write(8);
        assertEquals(Integer.valueOf(5), buffer.read());
        assertEquals(Integer.valueOf(6), buffer.read());

        // This takes 7 and leaves only 8, one item, which is below the minimum.
        buffer.read();
        assertNull(buffer.read());          // paused again
        buffer.clear();                     // clear ends the pause
        buffer.write(9);
        buffer.write(10);
        // After clear, two items meet the minimum, so the read succeeds without waiting for the
        // resume mark.
        assertEquals(Integer.valueOf(9), buffer.read());
    }
}
