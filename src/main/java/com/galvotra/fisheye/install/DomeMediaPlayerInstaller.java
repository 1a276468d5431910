/*
 * Lets a video player's output feed the GL scene. The player draws into the surface texture, the
 * listener marks each new frame, and drawSelf copies that frame into the external texture. The
 * texture is made and attached only in onSurfaceCreated, so drawSelf needs that call first.
 */
package com.galvotra.fisheye.install;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * The dome for a file source: a media player renders into the SurfaceTexture, which takes each
 * new frame into an external texture on the GL thread.
 */
public class DomeMediaPlayerInstaller extends AbsInstaller {

    /**
     * Created without a GL context; onSurfaceCreated attaches it to the texture.
     */
    private final SurfaceTexture mSurfaceTexture = new SurfaceTexture(false);
    private final int[] mTexture = new int[1];
    /**
     * Set by the listener and cleared by drawSelf; volatile so a frame signalled on another thread
     * is seen.
     */
    private volatile boolean mFrameAvailable;

    public DomeMediaPlayerInstaller() {
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                mFrameAvailable = true;
            }
        });
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    @Override
    public void onSurfaceCreated() {
        GLES20.glGenTextures(1, mTexture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexture[0]);
        mSurfaceTexture.attachToGLContext(mTexture[0]);
    }

    @Override
    public void drawSelf(float[] mvpMatrix) {
        if (mFrameAvailable) {
            mFrameAvailable = false;
            // Latches the frame only when it is new, and consumes it.
            mSurfaceTexture.updateTexImage();
        }
    }

    /** Frames come through the surface, not as YUV planes. */
    @Override
    public void update(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
    }

    @Override
    public void destroy() {
        mSurfaceTexture.release();
    }
}
