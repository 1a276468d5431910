/*
 * The calls a render makes on each picture it draws: surface setup, configuration setters, a draw
 * with the scene's matrix, and cleanup.
 */
package com.galvotra.fisheye.object;

import com.galvotra.fisheye.render.FishEyeRender;

/**
 * A picture the render draws: it gets the surface callbacks and the configuration.
 */
public interface IObject {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    /** The scene's mode: 0 for a ceiling (vertical) install, 1 for a wall (horizontal) one. */
    void setMode(int mode);

    /**
     * mvpMatrix is the scene's matrix; the installers combine it with their own model transform
     * before drawing.
     */
    void drawSelf(float[] mvpMatrix);

    void resetFrameSize(int frameWidth, int frameHeight);

    void resetCameraType(FishEyeRender.CameraType cameraType);

    void setCutRadiusPx(int cutPx);

    String getConfigText();

    void destroy();
}
