/*
 * The hemisphere mesh wound for outside viewing, moved back and turned so its pole faces the
 * camera.
 */
package com.galvotra.fisheye.install;

import android.opengl.Matrix;

/**
 * The fisheye picture on a ball seen from outside, its pole facing the viewer.
 */
public class BallYuvInstaller extends NormalYuvInstaller {

    @Override
    protected float[][] mesh() {
        return hemisphere(OUTSIDE);
    }

    @Override
    protected void model(float[] out, float[] mvpMatrix) {
        // Applied to points in reverse order: the -90° turn about x first carries the pole at (0,
        // -1, 0) to (0, 0, 1), then the ball moves 3 units away.
        Matrix.translateM(out, 0, mvpMatrix, 0, 0f, 0f, -3f);
        Matrix.rotateM(out, 0, -90f, 1f, 0f, 0f);
    }
}
