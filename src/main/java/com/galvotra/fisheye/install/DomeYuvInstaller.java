/*
 * The hemisphere mesh wound to be seen from inside, left as it is or turned according to mode.
 * Whenever the frame size changes, it also returns the director's view to its start.
 */
package com.galvotra.fisheye.install;

import android.opengl.Matrix;

import com.galvotra.fisheye.director.Director;

/**
 * The fisheye picture on a dome seen from its centre: hanging down for a ceiling install
 * (mode 0), facing forward for a wall install (mode 1).
 */
public class DomeYuvInstaller extends NormalYuvInstaller {

    private final Director mDirector;

    public DomeYuvInstaller(Director director) {
        mDirector = director;
    }

    /** A new picture size moves the dome's edge, so the view starts again. */
    @Override
    public void resetFrameSize(int frameWidth, int frameHeight) {
        super.resetFrameSize(frameWidth, frameHeight);
        mDirector.resetViewPort();
    }

    @Override
    protected float[][] mesh() {
        return hemisphere(INSIDE);
    }

    @Override
    protected void model(float[] out, float[] mvpMatrix) {
        System.arraycopy(mvpMatrix, 0, out, 0, 16);
        if (mMode == 1) {
            // A 90° turn about x moves the pole from (0, -1, 0) to (0, 0, -1), straight ahead;
            // mode 0, or any value other than 1, keeps the copied matrix.
            Matrix.rotateM(out, 0, 90f, 1f, 0f, 0f);
        }
    }
}
