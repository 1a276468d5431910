/*
 * Turns the three YUV planes, held as textures by the YuvProgram, into triangles on screen.
 * Subclasses choose the shape through mesh() and its placement through model(). The mesh is
 * rebuilt on the next draw after the frame size or cut changes, and nothing is drawn until the
 * program has its first Y texture. hemisphere() gives the fisheye subclasses a dome whose texture
 * coordinates follow the lens circle.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.galvotra.fisheye.program.YuvProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the YUV frame through a YuvProgram, flat; the fisheye installers give it other shapes.
 */
public class NormalYuvInstaller extends AbsInstaller {

    /**
     * 16 rings by 32 wedges gives 512 cells of two triangles, 6 vertices each, so 3072 vertices in
     * all.
     */
    private static final int STACKS = 16;
    private static final int SLICES = 32;
    /** Corners (stack + bit 0, slice + bit 1) of a cell's two triangles, clockwise from inside. */
    protected static final int[] INSIDE = {0, 1, 2, 2, 1, 3};
    /**
     * The same corners with two of them swapped, reversing the winding for a mesh seen from
     * outside.
     */
    protected static final int[] OUTSIDE = {0, 2, 1, 2, 3, 1};
    protected final YuvProgram mProgram = new YuvProgram();
    private final float[] mMatrix = new float[16];
    private FloatBuffer mPositions;
    private FloatBuffer mTexCoords;
    /**
     * Starts true so the first draw that has a texture builds the mesh.
     */
    private volatile boolean mMeshDirty = true;

    @Override
    public void onSurfaceCreated() {
        mProgram.create();
    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
        mProgram.update(y, u, v, frameWidth, frameHeight);
    }

    @Override
    public void resetFrameSize(int frameWidth, int frameHeight) {
        super.resetFrameSize(frameWidth, frameHeight);
        mMeshDirty = true;
    }

    @Override
    public void setCutRadiusPx(int cutPx) {
        super.setCutRadiusPx(cutPx);
        mMeshDirty = true;
    }

    @Override
    public void drawSelf(float[] mvpMatrix) {
        mProgram.use();
        mProgram.updateTextureIfNeed();
        // A negative Y texture id means no frame has arrived yet; the mesh stays unbuilt until one
        // does.
        if (mProgram.getmTextureIdY() < 0) {
            return;
        }
        if (mMeshDirty) {
            // Cleared before the rebuild, so a size or cut change that arrives meanwhile marks it
            // dirty again instead of being lost.
            mMeshDirty = false;
            float[][] mesh = mesh();
            mPositions = floats(mesh[0]);
            mTexCoords = floats(mesh[1]);
        }
        // Units 0, 1 and 2 carry Y, U and V, and each sampler uniform is set to its unit's index.
        bindTexture(GLES20.GL_TEXTURE0, mProgram.getmTextureIdY(), mProgram.getMu_yHandle(), 0);
        bindTexture(GLES20.GL_TEXTURE1, mProgram.getmTextureIdU(), mProgram.getMu_uHandle(), 1);
        bindTexture(GLES20.GL_TEXTURE2, mProgram.getmTextureIdV(), mProgram.getMu_vHandle(), 2);
        model(mMatrix, mvpMatrix);
        GLES20.glUniformMatrix4fv(mProgram.getMu_MVPMatrixHandle(), 1, false, mMatrix, 0);
        GLES20.glVertexAttribPointer(mProgram.getMa_PositionHandle(), 3, GLES20.GL_FLOAT, false, 0, mPositions);
        GLES20.glEnableVertexAttribArray(mProgram.getMa_PositionHandle());
        GLES20.glVertexAttribPointer(mProgram.getMa_TexCoordHanddle(), 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
        GLES20.glEnableVertexAttribArray(mProgram.getMa_TexCoordHanddle());
        // The vertex count is the number of floats over 3: 18 / 3 = 6 for the flat quad, 9216 / 3
        // = 3072 for a hemisphere.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, mPositions.capacity() / 3);
    }

    private static void bindTexture(int unit, int textureId, int handle, int index) {
        GLES20.glActiveTexture(unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(handle, index);
    }

    private static FloatBuffer floats(float[] values) {
        // GL reads vertex data straight from this memory, so it must be a direct buffer in native
        // byte order with 4 bytes per float; position 0 makes reading start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Model matrix times the scene's matrix; the flat picture stands 1.5 ahead. */
    protected void model(float[] out, float[] mvpMatrix) {
        Matrix.translateM(out, 0, mvpMatrix, 0, 0f, 0f, -1.5f);
    }

    /** Positions (x, y, z) and texture coordinates (s, t) of the triangles. */
    protected float[][] mesh() {
        // Two triangles cover the square from -1 to 1. t runs opposite to y, so the top edge (y =
        // 1) takes t = 0, the texture's first row.
        return new float[][]{
                {-1, -1, 0, -1, 1, 0, 1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0},
                {0, 1, 0, 0, 1, 1, 1, 1, 0, 0, 1, 0}};
    }

    /**
     * A half sphere round -y mapped on the fisheye circle (equidistant lens): the angle from the
     * axis goes linearly to the distance from the frame's centre. The cut trims the circle's rim.
     */
    protected float[][] hemisphere(int[] corners) {
        float rx = 0.5f;
        float ry = 0.5f;
        // Until the frame size is known, the circle is taken to fill the texture, 0.5 on each side
        // of the centre.
        if (mFrameWidth > 0 && mFrameHeight > 0) {
            // The radius in texels, then as a fraction of each side, e.g. 1920 by 1080 with a cut
            // of 40: 540 - 40 = 500, so rx = 500 / 1920 ≈ 0.26 and ry = 500 / 1080 ≈ 0.46.
            float radius = Math.min(mFrameWidth, mFrameHeight) / 2f - mCutRadiusPx;
            rx = radius / mFrameWidth;
            ry = radius / mFrameHeight;
        }
        float[] positions = new float[STACKS * SLICES * 18];
        float[] texCoords = new float[STACKS * SLICES * 12];
        int p = 0;
        int t = 0;
        for (int i = 0; i < STACKS; i++) {
            for (int j = 0; j < SLICES; j++) {
                for (int corner : corners) {
                    // Bit 0 of the corner picks this ring or the next and bit 1 this wedge or the
                    // next, e.g. corner 3 is ring i + 1, wedge j + 1. r goes from 0 at the pole to
                    // 1 at the rim, and theta from 0 to 90° off the axis.
                    float r = (float) (i + (corner & 1)) / STACKS;
                    double theta = Math.PI / 2 * r;
                    double phi = 2 * Math.PI * (j + (corner >> 1)) / SLICES;
                    // A unit-sphere point with theta measured from -y: r = 0 gives the pole (0,
                    // -1, 0), and r = 1 a point on the ring at y = 0.
                    positions[p++] = (float) (Math.sin(theta) * Math.cos(phi));
                    positions[p++] = (float) -Math.cos(theta);
                    positions[p++] = (float) (Math.sin(theta) * Math.sin(phi));
                    // The texture radius grows linearly with r and reaches rx, ry at the rim, the
                    // trimmed circle's edge.
                    texCoords[t++] = (float) (0.5 + rx * r * Math.cos(phi));
                    texCoords[t++] = (float) (0.5 + ry * r * Math.sin(phi));
                }
            }
        }
        return new float[][]{positions, texCoords};
    }

    @Override
    public void destroy() {
        mProgram.delete();
    }
}
