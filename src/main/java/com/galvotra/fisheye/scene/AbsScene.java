/*
 * Base of a scene. It fixes its tag, mode, camera and surface size when it is built, sets the GL
 * viewport to the whole of that size, and leaves the touch gesture to each subclass.
 */
package com.galvotra.fisheye.scene;

import android.opengl.GLES20;

import com.galvotra.fisheye.operation.AbsGesture;

/**
 * A view of the picture: its tag, its install mode, its camera (actor) and its gesture.
 */
public abstract class AbsScene {

    private final String mTag;
    public final int mode;
    private final Actor mActor;
    private final int mWidth;
    private final int mHeight;

    protected AbsScene(String tag, int mode, Actor actor, int width, int height) {
        mTag = tag;
        this.mode = mode;
        mActor = actor;
        mWidth = width;
        mHeight = height;
    }

    public String tag() {
        return mTag;
    }

    public Actor actor() {
        return mActor;
    }

    /**
     * After this call, draws cover the whole width x height surface from its lower-left corner.
     */
    public void viewPort() {
        GLES20.glViewport(0, 0, mWidth, mHeight);
    }

    public abstract AbsGesture getGesture();
}
