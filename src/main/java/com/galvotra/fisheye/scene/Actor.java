/*
 * Keeps a yaw and a pitch for a camera at the origin and turns them into a projection-times-view
 * matrix on every perform call. turn applies deltas and clamps them. autoMove sets a deadline
 * after which each perform adds one small yaw step. Yaw and pitch are guarded by synchronized
 * methods, while the deadline is volatile, so autoMove and cancelAutoMove take no lock.
 */
package com.galvotra.fisheye.scene;

import android.opengl.Matrix;
import android.os.SystemClock;

/**
 * The camera of a scene: a view from the dome's centre, turned by yaw and pitch (degrees).
 */
public class Actor {

    private static final float AUTO_STEP = 0.2f;
    private final float[] mProjection = new float[16];
    private final float[] mView = new float[16];
    private final float[] mMvp = new float[16];
    private final float mStartPitch;
    private final float mYawLimit;
    private float mYaw;
    private float mPitch;
    private float mAutoStep = AUTO_STEP;
    /**
     * -1 turns the auto move off; any other value is an uptimeMillis deadline.
     */
    private volatile long mAutoMoveAt = -1;

    /** A yawLimit of 0 lets the view turn all round; otherwise yaw stays within +-yawLimit. */
    Actor(int width, int height, float startPitch, float yawLimit) {
        // A 70-degree vertical field of view, with the aspect taken from the surface.
        Matrix.perspectiveM(mProjection, 0, 70f, (float) width / height, 0.1f, 10f);
        mStartPitch = startPitch;
        mYawLimit = yawLimit;
        reset();
    }

    /** The matrix of this frame; once an auto move is due the view turns a step each frame. */
    public synchronized float[] perform() {
        if (mAutoMoveAt >= 0 && SystemClock.uptimeMillis() >= mAutoMoveAt) {
            // Reverses the step before it would pass the limit. With limit 60 and yaw 59.9,
            // |59.9+0.2| = 60.1 > 60, so the step becomes -0.2 and the view swings back.
            if (mYawLimit > 0 && Math.abs(mYaw + mAutoStep) > mYawLimit) {
                mAutoStep = -mAutoStep;
            }
            turn(mAutoStep, 0);
        }
        // Pitch is set first and yaw multiplied after it, so yaw turns the world and pitch then
        // tilts about the camera's own horizontal axis.
        Matrix.setRotateM(mView, 0, -mPitch, 1f, 0f, 0f);
        Matrix.rotateM(mView, 0, mYaw, 0f, 1f, 0f);
        Matrix.multiplyMM(mMvp, 0, mProjection, 0, mView, 0);
        return mMvp;
    }

    public synchronized void turn(float dYaw, float dPitch) {
        // A limited yaw is clamped. An unlimited yaw is wrapped by %, which keeps the sign, so it
        // stays within (-360, 360).
        mYaw = mYawLimit > 0 ? clamp(mYaw + dYaw, mYawLimit) : (mYaw + dYaw) % 360f;
        mPitch = clamp(mPitch + dPitch, 90f);
    }

    public void autoMove(long delayMs) {
        mAutoMoveAt = SystemClock.uptimeMillis() + delayMs;
    }

    public void cancelAutoMove() {
        mAutoMoveAt = -1;
    }

    public synchronized void reset() {
        mYaw = 0;
        mPitch = mStartPitch;
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
