/*
 * Tracks the last touch point, so subclasses receive a press and then each movement as an offset
 * from the previous event, not from the press.
 */
package com.galvotra.fisheye.operation;

import android.view.MotionEvent;

/**
 * Turns a scene's touch stream into a press and drags.
 */
public abstract class AbsGesture {

    private float mLastX;
    private float mLastY;

    /** True for the events of a single-finger press, drag and release. */
    public boolean onTouch(MotionEvent event) {
        // Masking drops the pointer index, so the action compares the same whichever finger caused
        // it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                onDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset since the last event: a move from (100, 50) to (110, 45) gives dx 10,
                // dy -5.
                onDrag(event.getX() - mLastX, event.getY() - mLastY);
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel are consumed with no callback.
                return true;
            default:
                // Other actions, such as a second finger going down, are left to the caller.
                return false;
        }
    }

    protected abstract void onDown();

    protected abstract void onDrag(float dx, float dy);
}
