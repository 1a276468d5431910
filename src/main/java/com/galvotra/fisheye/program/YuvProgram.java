/*
 * Holds one YUV frame in three direct byte buffers and uploads them as three textures for a shader
 * program. update copies the planes under the object's lock and raises a volatile flag.
 * updateTextureIfNeed, when that flag is set, uploads the Y plane at full size and the U and V
 * planes at half width and half height through the native bindTexture, keeping the returned
 * texture ids. create looks up the shader's uniform and attribute handles by name in mProgram. The
 * getters expose those handles, ids, buffers and the frame size to drawing code.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.util.Constant;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * to draw yuv
 */

public class YuvProgram extends AbsProgram implements IUpdate {

    protected int mu_MVPMatrixHandle;
    protected int mu_yHandle;
    protected int mu_uHandle;
    protected int mu_vHandle;
    protected int ma_PositionHandle;
    protected int ma_TexCoordHanddle;
    /**
     * Each id starts at -1 before the first upload, is passed to bindTexture on every upload and
     * is replaced by what it returns.
     */
    protected int mTextureIdY = -1;
    protected int mTextureIdU = -1;
    protected int mTextureIdV = -1;
    protected ByteBuffer mBufferY;
    protected ByteBuffer mBufferU;
    protected ByteBuffer mBufferV;
    /**
     * Volatile so updateTextureIfNeed can test it without taking the lock; update sets it and the
     * upload clears it.
     */
    private volatile boolean mUpdateTexture;
    private int mFrameWidth;
    private int mFrameHeight;

    @Override
    public void create() {
        super.create();
        // All handle lookups read mProgram, so they run only after super.create().
        mu_MVPMatrixHandle = nativeFindHandle(mProgram, "u_mvpMatrix", ShaderPointer.Uniform.getIntVal());
        mu_yHandle = nativeFindHandle(mProgram, "u_text_y", ShaderPointer.Uniform.getIntVal());
        mu_uHandle = nativeFindHandle(mProgram, "u_text_u", ShaderPointer.Uniform.getIntVal());
        mu_vHandle = nativeFindHandle(mProgram, "u_text_v", ShaderPointer.Uniform.getIntVal());
        ma_PositionHandle = nativeFindHandle(mProgram, "a_position", ShaderPointer.Attribute.getIntVal());
        ma_TexCoordHanddle = nativeFindHandle(mProgram, "a_texCoord", ShaderPointer.Attribute.getIntVal());
    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
        // Non-positive sizes are dropped before any buffer is sized from them, and the pending
        // flag is left as it was.
        if (frameWidth <= 0 || frameHeight <= 0) return;
        // Same lock as the upload, so an upload never sees a half-copied frame or a size that does
        // not match the buffers.
        synchronized (this) {
            mFrameWidth = frameWidth;
            mFrameHeight = frameHeight;
            getBuffers(y, u, v, frameWidth, frameHeight);
            mUpdateTexture = true;
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public void updateTextureIfNeed() {
        // The check outside the lock is cheap. A flag raised just after it is picked up on the
        // next call.
        if (mUpdateTexture) {
            synchronized (this) {
                mTextureIdY = bindTexture(
                        mTextureIdY,
                        mFrameWidth,
                        mFrameHeight,
                        mBufferY.array());

                // Chroma planes are a quarter of the frame. For 1920x1080 the U and V textures are
                // 960x540, matching the width*height/4 buffers; integer division makes an odd
                // width of 1921 give 960.
                mTextureIdU = bindTexture(
                        mTextureIdU,
                        mFrameWidth / 2,
                        mFrameHeight / 2,
                        mBufferU.array());

                mTextureIdV = bindTexture(
                        mTextureIdV,
                        mFrameWidth / 2,
                        mFrameHeight / 2,
                        mBufferV.array());
                // Cleared under the lock, so a frame stored during the upload keeps its flag.
                mUpdateTexture = false;
            }
        }
    }

    /**
     * Receives the current id, plane size and bytes; the result becomes the id stored for that
     * plane.
     */
    protected native int bindTexture(int textureId, int width, int height, byte[] buf);

    @Override
    protected byte[] vsh() {
        return Constant.nativeVsh();
    }

    @Override
    protected byte[] fsh() {
        return Constant.nativeFshYuv();
    }

    /**
     * On the first call it allocates the buffers, and it reallocates all three when any is too
     * small; otherwise it reuses them. For 640x480 that is 307200 bytes for Y and 76800 each for U
     * and V. Each plane is then copied from position 0 and rewound. put throws
     * BufferOverflowException if a plane array is longer than its buffer's capacity.
     */
    private void getBuffers(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
        if (mBufferY == null || mBufferU == null || mBufferV == null) {
            mBufferY = ByteBuffer.allocateDirect(frameWidth * frameHeight)
                    .order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocateDirect(frameWidth * frameHeight / 4)
                    .order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocateDirect(frameWidth * frameHeight / 4)
                    .order(ByteOrder.nativeOrder());
        }
        // Buffers only grow: a smaller frame after a larger one keeps the larger buffers.
        if (mBufferY.capacity() < frameWidth * frameHeight
                || mBufferU.capacity() < frameWidth * frameHeight / 4
                || mBufferV.capacity() < frameWidth * frameHeight / 4) {

            ((Buffer) mBufferY).clear();
            ((Buffer) mBufferU).clear();
            ((Buffer) mBufferV).clear();

            mBufferY = ByteBuffer.allocateDirect(frameWidth * frameHeight)
                    .order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocateDirect(frameWidth * frameHeight / 4)
                    .order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocateDirect(frameWidth * frameHeight / 4)
                    .order(ByteOrder.nativeOrder());
        }
        ((Buffer) mBufferY).clear();
        ((Buffer) mBufferU).clear();
        ((Buffer) mBufferV).clear();
        ((Buffer) mBufferY.put(y)).position(0);
        ((Buffer) mBufferU.put(u)).position(0);
        ((Buffer) mBufferV.put(v)).position(0);
    }

    public int getMu_MVPMatrixHandle() {
        return mu_MVPMatrixHandle;
    }

    public int getMa_PositionHandle() {
        return ma_PositionHandle;
    }

    public int getMa_TexCoordHanddle() {
        return ma_TexCoordHanddle;
    }


    public int getMu_yHandle() {
        return mu_yHandle;
    }


    public int getMu_uHandle() {
        return mu_uHandle;
    }


    public int getMu_vHandle() {
        return mu_vHandle;
    }

    public int getmTextureIdY() {
        return mTextureIdY;
    }


    public int getmTextureIdU() {
        return mTextureIdU;
    }


    public int getmTextureIdV() {
        return mTextureIdV;
    }

    public ByteBuffer getmBufferY() {
        return mBufferY;
    }


    public ByteBuffer getmBufferU() {
        return mBufferU;
    }


    public ByteBuffer getmBufferV() {
        return mBufferV;
    }


    /**
     * Reads the volatile flag, so it may change between this call and the next upload.
     */
    public boolean ismUpdateTexture() {
        return mUpdateTexture;
    }


    public int getFrameWidth() {
        return mFrameWidth;
    }


    public int getFrameHeight() {
        return mFrameHeight;
    }

}
