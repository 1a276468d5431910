package com.velravik.player.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchEventHandlerTest {
    private final List<Object> calls = new ArrayList<>();

    private final OnScreenTouchListener listener = new OnScreenTouchListener() {
        @Override
        public PointF preScale(MotionEvent event, TouchEventHandler handler) {
            return handler.getMidPoint(event);
        }

        @Override
        public void onDragAndScale(MotionEvent event, TouchEventHandler handler) {
            calls.add("dragAndScale");
        }

        @Override
        public void onPTZCtrl(PTZ ptz) {
            calls.add(ptz);
        }
    };

    private static MotionEvent one(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    /** Two fingers on a horizontal line, spread apart by the given distance. */
    private static MotionEvent two(float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * spread;
            coords[i].y = 300;
        }
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchDragAndPtzGestures() throws InterruptedException {
        TouchEventHandler handler = new TouchEventHandler(listener);
        handler.setMode(TouchEventHandler.MODE_SCALE);
        handler.preScale(two(200));
        assertEquals(200, handler.getMidPoint().x, 0.001);
        assertEquals(1.6f, handler.updateScale(two(260)), 0.001);
        handler.saveLastScale();
        handler.preScale(two(200));
        assertEquals(2.0f, handler.updateScale(two(300)), 0.001);   // 1.6 + 1.0, clamped
        assertEquals(1.0f, handler.updateScale(two(0)), 0.001);     // clamped at the bottom
        handler.stopScale();
        assertEquals(0, handler.getMode());

        handler.preDrag(one(100, 100));
        handler.drag(one(130, 100));
        handler.saveLastDragPoint(null);
        handler.preDrag(one(100, 100));
        PointF drag = handler.drag(one(150, 120));
        assertEquals(80, drag.x, 0.001);                           // 30 saved + 50
        assertEquals(20, drag.y, 0.001);
        handler.clearDrag();
        assertNull(handler.drag(one(0, 0)));

        handler.preStartPTZ(one(500, 500));
        assertEquals(PTZ.MOVE_RIGHT, handler.updatePTZ(one(300, 510)));
        handler.stopPTZ();
        Thread.sleep(110);
        assertNull(handler.updatePTZ(one(100, 100)));              // start cleared
        assertEquals("[dragAndScale, dragAndScale, dragAndScale, dragAndScale, dragAndScale, "
                + "MOVE_RIGHT, STOP]", calls.toString());
    }

    @Test
    public void ptzDirectionFromDrag() {
        assertEquals(PTZ.MOVE_LEFT, TouchEventHandler.calculatePTZ_RT(200, 50));
        assertEquals(PTZ.MOVE_RIGHT, TouchEventHandler.calculatePTZ_RT(-200, 50));
        assertEquals(PTZ.MOVE_UP, TouchEventHandler.calculatePTZ_RT(50, 200));
        assertEquals(PTZ.MOVE_DOWN, TouchEventHandler.calculatePTZ_RT(50, -200));
        assertEquals(PTZ.MOVE_UP, TouchEventHandler.calculatePTZ_RT(200, 200));    // tie: vertical
        assertEquals(PTZ.MOVE_DOWN, TouchEventHandler.calculatePTZ_RT(-190, -190));
        assertNull(TouchEventHandler.calculatePTZ_RT(180, 0));                    // not past 180
        assertNull(TouchEventHandler.calculatePTZ_RT(100, 50));
    }

    @Test
    public void ptzTransformPerFlip() {
        PTZ[] in = {PTZ.MOVE_LEFT, PTZ.MOVE_UP, PTZ.MOVE_UPLEFT, PTZ.MOVE_DOWNRIGHT, PTZ.STOP, null};
        assertEquals("[MOVE_LEFT, MOVE_UP, MOVE_UPLEFT, MOVE_DOWNRIGHT, STOP, null]",
                transform(in, FlipType.UPRIGHT));
        assertEquals("[MOVE_RIGHT, MOVE_UP, MOVE_UPRIGHT, MOVE_DOWNLEFT, STOP, null]",
                transform(in, FlipType.HORIZONTAL));
        assertEquals("[MOVE_LEFT, MOVE_DOWN, MOVE_DOWNLEFT, MOVE_UPRIGHT, STOP, null]",
                transform(in, FlipType.VERTICAL));
        assertEquals("[MOVE_RIGHT, MOVE_DOWN, MOVE_DOWNRIGHT, MOVE_UPLEFT, STOP, null]",
                transform(in, FlipType.TURN180));
    }

    private static String transform(PTZ[] in, FlipType flip) {
        List<PTZ> out = new ArrayList<>();
        for (PTZ p : in) {
            out.add(TouchEventHandler.transformPTZ_AB(p, flip));
        }
        return out.toString();
    }

    @Test
    public void ptzByCode() {
        assertEquals(PTZ.STOP, PTZ.getPTZ(100));
        assertEquals(PTZ.MOVE_RIGHT, PTZ.getPTZ(104));
        assertEquals(PTZ.MAX, PTZ.getPTZ(129));
        assertNull(PTZ.getPTZ(99));
        assertNull(PTZ.getPTZ(130));
    }
}
