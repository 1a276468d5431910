/*
 * Tests TouchEventHandler's gesture arithmetic. The listener records a "move" for every scale
 * update or drag it receives and every PTZ command it gets. The first test traces pinch scaling,
 * dragging with a saved offset, and a PTZ swipe. The second covers the static direction rules: how
 * a finger offset maps to a PTZ direction, how each FlipType remaps directions, and how numeric
 * codes map back to PTZ values.
 */
package com.velravik.player.window;

import static com.velravik.player.window.TouchEventHandler.calculatePTZ_RT;
import static com.velravik.player.window.TouchEventHandler.transformPTZ_AB;
import static com.velravik.sdk.device.constant.PTZ.*;
import static org.junit.Assert.*;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchEventHandlerTest {
    private final List<Object> calls = new ArrayList<>();

    private static MotionEvent one(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    /** Two fingers on a line, the given distance apart. */
    private static MotionEvent two(float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * spread;
        }
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchDragAndPtzGestures() {
        TouchEventHandler handler = new TouchEventHandler(new OnScreenTouchListener() {
            public PointF preScale(MotionEvent event, TouchEventHandler h) {
                return h.getMidPoint(event);
            }

            public void onDragAndScale(MotionEvent event, TouchEventHandler h) {
                calls.add("move");
            }

            public void onPTZCtrl(PTZ ptz) {
                calls.add(ptz);
            }
        });
        handler.preScale(two(200));
        assertEquals(200, handler.getMidPoint().x, 0.001);
        // The numbers fit scale = saved scale + (spread − start spread)/100: 1.0 + (260 − 200)/100
        // = 1.6.
        assertEquals(1.6f, handler.updateScale(two(260)), 0.001);
        handler.saveLastScale();
        handler.preScale(two(200));
        // 1.6 + (300 − 200)/100 = 2.6 is clamped to 2.0; the next line gives 1.6 − 2.0, clamped up
        // to 1.0.
        assertEquals(2.0f, handler.updateScale(two(300)), 0.001);   // 1.6 + 1.0, clamped
        assertEquals(1.0f, handler.updateScale(two(0)), 0.001);
        handler.stopScale();
        assertEquals(0, handler.getMode());

        handler.preDrag(one(100, 100));
        handler.drag(one(130, 100));
        // Saves the current offset (30, 0) so the next drag adds to it.
        handler.saveLastDragPoint(null);
        handler.preDrag(one(100, 100));
        PointF drag = handler.drag(one(150, 120));
        assertEquals(80, drag.x, 0.001);                           // 30 saved + 50
        assertEquals(20, drag.y, 0.001);
        handler.clearDrag();
        // After clearDrag there is no drag in progress, so drag returns null and the listener is
        // not called.
        assertNull(handler.drag(one(0, 0)));

        handler.preStartPTZ(one(500, 500));
        // The finger moves 200 px left and 10 px down, and the handler answers MOVE_RIGHT.
        assertEquals(MOVE_RIGHT, handler.updatePTZ(one(300, 510)));
        handler.stopPTZ();
        // Three scale updates and two drags give the five moves; stopPTZ adds STOP.
        assertEquals("[move, move, move, move, move, MOVE_RIGHT, STOP]", calls.toString());
    }

    @Test
    public void ptzDirectionTransformAndCode() {
        // A positive first offset gives MOVE_LEFT and a positive second one MOVE_UP; the larger
        // axis wins.
        assertEquals(MOVE_LEFT, calculatePTZ_RT(200, 50));
        assertEquals(MOVE_RIGHT, calculatePTZ_RT(-200, 50));
        assertEquals(MOVE_UP, calculatePTZ_RT(50, 200));
        assertEquals(MOVE_DOWN, calculatePTZ_RT(50, -200));
        assertEquals(MOVE_UP, calculatePTZ_RT(200, 200));          // tie: vertical
        // The offset must be more than 180 on an axis; exactly 180 gives no direction.
        assertNull(calculatePTZ_RT(180, 0));                       // not past 180

        PTZ[] in = {MOVE_LEFT, MOVE_UP, MOVE_UPLEFT, MOVE_DOWNRIGHT, STOP, null};
        // Each row is one FlipType in ordinal order: HORIZONTAL mirrors left and right, VERTICAL
        // mirrors up and down, TURN180 does both. STOP and null pass through unchanged.
        PTZ[][] out = {
                {MOVE_LEFT, MOVE_UP, MOVE_UPLEFT, MOVE_DOWNRIGHT, STOP, null},      // UPRIGHT
                {MOVE_RIGHT, MOVE_UP, MOVE_UPRIGHT, MOVE_DOWNLEFT, STOP, null},     // HORIZONTAL
                {MOVE_LEFT, MOVE_DOWN, MOVE_DOWNLEFT, MOVE_UPRIGHT, STOP, null},    // VERTICAL
                {MOVE_RIGHT, MOVE_DOWN, MOVE_DOWNRIGHT, MOVE_UPLEFT, STOP, null}};  // TURN180
        for (FlipType flip : FlipType.values()) {
            for (int i = 0; i < in.length; i++) {
                assertEquals(flip + " " + in[i], out[flip.ordinal()][i], transformPTZ_AB(in[i], flip));
            }
        }

        // Codes run from 100 for STOP to 129 for MAX; 130 has no PTZ value.
        assertEquals(STOP, PTZ.getPTZ(100));
        assertEquals(MAX, PTZ.getPTZ(129));
        assertNull(PTZ.getPTZ(130));
    }
}
