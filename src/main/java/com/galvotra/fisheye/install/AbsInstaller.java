/*
 * Holds the configuration the render pushes into each drawn object through the IObject setters;
 * subclasses read these fields when they build a mesh or draw. The setters only store values, and
 * onSurfaceChanged does nothing here.
 */
package com.galvotra.fisheye.install;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.render.FishEyeRender;

/**
 * The configuration every drawn object keeps: frame size, camera type, cut radius and mode.
 */
abstract class AbsInstaller implements IObject, IUpdate {

    /**
     * Volatile, so a value written by a setter is visible to whichever thread reads it next.
     */
    protected volatile int mFrameWidth;
    protected volatile int mFrameHeight;
    protected volatile int mCutRadiusPx;
    protected volatile int mMode;
    protected volatile FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public void resetFrameSize(int frameWidth, int frameHeight) {
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
    }

    @Override
    public void resetCameraType(FishEyeRender.CameraType cameraType) {
        mCameraType = cameraType;
    }

    @Override
    public void setCutRadiusPx(int cutPx) {
        mCutRadiusPx = cutPx;
    }

    /** width_height_cameraType_0: the last field is the scene, which the render puts in. */
    @Override
    public String getConfigText() {
        // Example: a 1280 by 720 frame gives 1280_720_, then the camera type's int value, then _0.
        return mFrameWidth + "_" + mFrameHeight + "_" + mCameraType.getIntVal() + "_0";
    }
}
