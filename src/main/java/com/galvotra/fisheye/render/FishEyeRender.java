/*
 * Base GLSurfaceView renderer for the fisheye view. It loads the "fisheye" native library when the
 * class loads and asks the surface view for an OpenGL ES 2 context. It clears the screen, turns on
 * face culling with clockwise front faces, sets the viewport and keeps the surface size in
 * mScreen. YUV input, touch, configuration and scene control are left to abstract methods, and
 * createRender returns the FishEyeRenderImpl subclass. Nested enums turn the integer codes used in
 * configuration text into display scenes, data sources and camera types, and give null for unknown
 * codes. shot stores a path and sets a volatile flag for the drawing code to act on.
 */
package com.galvotra.fisheye.render;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

import com.galvotra.fisheye.util.OpenglTool;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * render
 */

public abstract class FishEyeRender implements GLSurfaceView.Renderer {

    static {
        // Runs in the static initializer, so the library is loaded before any native method of
        // this package is called through the renderer.
        System.loadLibrary("fisheye");
    }

    protected OnSurfaceShot mOnSurfaceShot;
    /**
     * Volatile because shot writes it and the subclass's drawing code reads and clears it,
     * possibly on another thread.
     */
    protected volatile boolean mNeedShot;
    protected String mShotPath;
    /**
     * Null until the first onSurfaceChanged.
     */
    protected PointF mScreen;
    private Context context;

    protected FishEyeRender(GLSurfaceView surfaceView) {
        // Keeps the application context rather than the view's own context.
        this.context = surfaceView.getContext().getApplicationContext();
        OpenglTool.setOpenglVersion(surfaceView);
        // GLSurfaceView requires this before setRenderer, so the renderer must be built before it
        // is set on the view.
        surfaceView.setEGLContextClientVersion(2);
    }

    public enum DisplayScene {
        DOME_VERTICAL(0),
        DOME_HORIZONTAL(1),
        BALL(2)
        ;
        private final int intVal;
        DisplayScene(int intVal){
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }

        /**
         * Only 0 and 1 map. The BALL code 2 and any other value give null, so BALL cannot come
         * from configuration text.
         */
        public static DisplayScene getInstallOrientation(int intVal){
            return intVal == 0 ? DOME_VERTICAL :
                    intVal == 1 ? DOME_HORIZONTAL : null;
        }
    }

    public enum ObjectMode {
        DOME,
        BALL
    }


    public enum DataSourceType {
        REAL_TIME(0),
        FILE(1);

        private final int intVal;
        DataSourceType(int intVal){
            this.intVal = intVal;
        }

        public int getIntVal() {
            return intVal;
        }

        /**
         * Codes other than 0 and 1 give null.
         */
        public static DataSourceType getDataSourceType(int intVal){
            return intVal == 0 ? REAL_TIME :
                    intVal == 1 ? FILE : null;
        }
    }

    public enum CameraType{
        TYPE_AUTO(0),
        TYPE_100W(1),
        TYPE_130W(2);

        private final int intVal;
        CameraType(int intVal){
            this.intVal = intVal;
        }
        public int getIntVal() {
            return intVal;
        }

        /**
         * Codes outside 0 to 2 give null, which callers must check.
         */
        public static CameraType getCameraType(int intVal){
            return intVal == 0 ? TYPE_AUTO :
                    intVal == 1 ? TYPE_100W :
                    intVal == 2 ? TYPE_130W: null;
        }
    }

    /**
     * Mutable holder for the four configuration values. Its fields are package-visible, so code in
     * this package can change them without the setters.
     */
    public static class FishConfigure{
        int frameWidth;
        int frameHeight;
        CameraType cameraType;
        DisplayScene displayScene;

        public FishConfigure(int frameWidth, int frameHeight, CameraType cameraType, DisplayScene displayScene) {
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.cameraType = cameraType;
            this.displayScene = displayScene;
        }

        public int getFrameWidth() {
            return frameWidth;
        }

        public void setFrameWidth(int frameWidth) {
            this.frameWidth = frameWidth;
        }

        public int getFrameHeight() {
            return frameHeight;
        }

        public void setFrameHeight(int frameHeight) {
            this.frameHeight = frameHeight;
        }

        public CameraType getCameraType() {
            return cameraType;
        }

        public void setCameraType(CameraType cameraType) {
            this.cameraType = cameraType;
        }

        public DisplayScene getDisplayScene() {
            return displayScene;
        }

        public void setDisplayScene(DisplayScene displayScene) {
            this.displayScene = displayScene;
        }
    }

    public Context getContext() {
        return context;
    }

    public static FishEyeRender createRender(GLSurfaceView surfaceView) {
        return new FishEyeRenderImpl(surfaceView);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);
        // Used as a width and height pair; the screenshot code reads x and y back as integers.
        mScreen = new PointF(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1f);
        //Cull faces, front faces wound clockwise
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glFrontFace(GLES20.GL_CW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    /**
     * The path is written before the volatile flag, so a reader that sees the flag set also sees
     * this path.
     */
    public void shot(String path) {
        mShotPath = path;
        mNeedShot = true;
    }

    public void registerSurfaceShotListener(OnSurfaceShot onSurfaceShot) {
        this.mOnSurfaceShot = onSurfaceShot;
    }

    public interface OnSurfaceShot {
        void onComplete(String path);
    }

    /**
     * Frame input from the caller; the plane arrays and sizes are handed to whichever object the
     * subclass has selected.
     */
    public abstract void updateYUV(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight);

    public abstract boolean onTouch(MotionEvent event);

    public abstract Surface getSurface();

    public abstract CameraType getCameraType();

    public abstract void changeScene();

    public abstract boolean isConfigureArgumentLegal(String configure);

    public abstract void setConfigure(DataSourceType type, FishConfigure fishConfigure);

    public abstract void setConfigureWithText(DataSourceType type,String text);

    public abstract void debug(boolean debug);

    public abstract void clean();

    public abstract ObjectMode getObjectMode();

    public abstract void setObjectMode(ObjectMode mode);

    public abstract DisplayScene getDisplayScene();

    public abstract void setDisplayScene(DisplayScene installOrientation);

    public abstract int getTextureId();

    public abstract String getCurrConfigText();

    public abstract void setCameraType(CameraType type);

    public abstract void setCutRadiusPx(int cutPx);

    public abstract int getCutRadiusPx();
}
