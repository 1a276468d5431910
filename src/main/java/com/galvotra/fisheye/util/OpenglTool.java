/*
 * GL helpers. One sets the surface's EGL config. The other captures the current frame: it reads
 * the pixels into a bitmap, flips and scales them, writes a PNG, and then tells a listener.
 */
package com.galvotra.fisheye.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.galvotra.fisheye.render.FishEyeRender;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpenglTool {

    /**
     * An RGBA8888 surface with a depth buffer for the GLES 2 context; must run before setRenderer.
     */
    public static void setOpenglVersion(GLSurfaceView surfaceView) {
        // 8 bits each for red, green, blue and alpha, a 16-bit depth buffer, and no stencil.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    }

    /**
     * Reads the w x h surface, scales it to the target size and writes it as a PNG to path.
     * Runs on the GL thread, right after a frame is drawn.
     */
    public static void shot(int w, int h, int targetW, int targetH, String path,
                            FishEyeRender.OnSurfaceShot listener, FishEyeRender.CameraType cameraType) {
        // Four bytes per pixel, so a 640x480 surface needs 1,228,800 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap surface = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        surface.copyPixelsFromBuffer(pixels);
        // GL rows start at the bottom: flip while scaling.
        Matrix matrix = new Matrix();
        // The negative y scale flips the rows. For example, w = 1000 and targetW = 500 give an x
        // scale of 0.5.
        matrix.setScale((float) targetW / w, -(float) targetH / h);
        // true filters while scaling, so downsizing is smoothed rather than sampled.
        Bitmap bitmap = Bitmap.createBitmap(surface, 0, 0, w, h, matrix, true);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.e("shot failed " + path + ": " + e);
            // This return still runs the finally block, so the stream is closed and the surface
            // recycled, but the listener is not called.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            surface.recycle();
        }
        // Reached only when the PNG was written without an IOException.
        if (listener != null) {
            listener.onComplete(path);
        }
    }
}
