/*
 * Concrete renderer that owns three drawable objects: a YUV dome, a YUV ball and a media-player
 * dome. It selects one as mObject for drawing and as mUpdate for frame input, and leaves camera
 * scenes, the viewport and auto movement to a Director. Surface creation and size changes are
 * forwarded to every object under Constant.LOCK; a size change also builds the scenes and
 * reapplies the display scene. Each frame renders the director's viewport, sets the object's mode,
 * draws it with the current scene's actor output, then takes a pending screenshot. Configuration
 * comes as a FishConfigure or as underscore-separated digit text "width_height_cameraType_scene".
 * It picks the object by data source and resets frame size, camera type and display scene.
 */
package com.galvotra.fisheye.render;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.install.BallYuvInstaller;
import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.install.NormalYuvInstaller;
import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.Logger;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * main render
 */

class FishEyeRenderImpl extends FishEyeRender {

    private static final DisplayScene DEFAULT_INSTALL_ORIENTATION = DisplayScene.DOME_VERTICAL;
    private final Object lock = new Object();
    private DomeYuvInstaller mYuvDome;
    private BallYuvInstaller mBall;
    private DomeMediaPlayerInstaller mMediaPlayerDome;
    private NormalYuvInstaller mNormalDome;
    private IObject mObject;
    private IUpdate mUpdate;
    private DisplayScene mDisplayScene = DEFAULT_INSTALL_ORIENTATION;
    private CameraType mCameraType = CameraType.TYPE_AUTO;
    private DataSourceType mDataSourceType = DataSourceType.REAL_TIME;
    private int mCutRadiusPx = 0;
    /**
     * All three objects in add order. They are told of surface creation and size changes and are
     * destroyed in clean, whichever one is selected.
     */
    private ArrayList<IObject> objects = new ArrayList<>();
    /**
     * Size of the last frame passed to updateYUV, 0 until one arrives; shot falls back to the
     * surface size on 0.
     */
    private int mFrameWidth;
    private int mFrameHeight;
    private ObjectMode mMode = ObjectMode.DOME;
    private Director mDirector;

    public FishEyeRenderImpl(GLSurfaceView surfaceView) {
        super(surfaceView);
        mDirector = Director.newDirector();
        // Runs after the Director exists, because the YUV dome is built with it.
        initObjects();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Each surface callback here holds Constant.LOCK for its whole body, so none interleaves
        // with other code holding that lock.
        synchronized (Constant.LOCK) {
            super.onSurfaceCreated(gl, config);
            Log.d("surfaceView", "fisheye onSurfaceCreated");
            onObjectsCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        synchronized (Constant.LOCK) {
            super.onSurfaceChanged(gl, width, height);
            Log.d("surfaceView", "fisheye onSurfaceChanged");

            onObjectsChanged(width, height);
            // Scenes are built for the new size after the objects have been resized, and
            // setDisplayScene then picks the scene for mDisplayScene.
            mDirector.initScenes(getContext(), width, height);

            setDisplayScene(mDisplayScene);
            // Starts a 6000 ms auto move for whichever scene is current once setDisplayScene has
            // run.
            mDirector.autoMove(6000L, mDirector.getCurScene().tag());
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (Constant.LOCK) {
            super.onDrawFrame(gl);
            // Logs instead of drawing while no object is selected.
            if (mObject != null) {
                /*refresh the viewport first*/
                mDirector.renderViewPort();
                // The mode is read from the director every frame, so a scene change takes effect
                // on the next draw.
                mObject.setMode(mDirector.getSceneMode());

                if (mDirector.getCurScene() != null) {
                    mObject.drawSelf(mDirector.getCurScene().actor().perform());
                }
                // Taken after drawing so the file holds this frame. The flag is cleared first, so
                // a request made during the shot is kept for the next frame.
                if (mNeedShot) {
                    mNeedShot = false;
                    shot();
                }
            } else {
                Logger.e("onDrawFrame mobject null");
            }
        }
    }

    private void shot() {
        // mScreen is set by onSurfaceChanged, which comes before any draw.
        int w = (int)mScreen.x;
        int h = (int)mScreen.y;

        // target size is the frame size, or the surface size if no frame has arrived
        OpenglTool.shot(w,
                h,
                mFrameWidth == 0 ? w : mFrameWidth,
                mFrameHeight == 0 ? h : mFrameHeight,
                mShotPath,
                mOnSurfaceShot,
                mCameraType);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Returns false when there is no current scene or it has no gesture handler.
        boolean can = false;
        AbsScene scene = mDirector.getCurScene();
        if (scene != null) {
            AbsGesture gesture = scene.getGesture();
            if (gesture != null) {
                can = gesture.onTouch(event);
            }
        }
        return can;
    }

    @Override
    public void updateYUV(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
        // Frames are dropped while no update target is selected. The size is recorded only after
        // the update call returns.
        if (mUpdate != null) {
            if (mObject != null){
                mObject.setMode(mDirector.getSceneMode());
            }
            mUpdate.update(y, u, v, frameWidth, frameHeight);
            mFrameWidth = frameWidth;
            mFrameHeight = frameHeight;
        }
    }

    @Override
    public Surface getSurface() {
        // Each call wraps the media-player dome's SurfaceTexture in a new Surface.
        return new Surface(mMediaPlayerDome.getSurfaceTexture());
    }

    @Override
    public void changeScene() {

    }

    @Override
    public boolean isConfigureArgumentLegal(String configure) {
        // Needs at least four underscore-separated parts, the first four all digits.
        // "1920_1080_1_0" passes; "1920_1080_1" fails; parts past the fourth are not checked.
        // Trailing empty parts are dropped by split, so "1_2_3_" has three parts and fails.
        boolean rs = false;
        if (!TextUtils.isEmpty(configure)){
            String[] split = configure.split("_");
            if (split.length >= 4){
                rs = TextUtils.isDigitsOnly(split[0])
                        && TextUtils.isDigitsOnly(split[1])
                        && TextUtils.isDigitsOnly(split[2])
                        && TextUtils.isDigitsOnly(split[3]);

            }
        }
        return rs;
    }

    @Override
    public void setConfigure(DataSourceType type, @Nullable FishConfigure fishConfigure) {
        // A null type matches neither branch and leaves the current object selected.
        mDataSourceType = type;
        if (mDataSourceType == DataSourceType.REAL_TIME){
            mObject = mYuvDome;
            mUpdate = mYuvDome;
        } else if (mDataSourceType == DataSourceType.FILE){
            mObject = mMediaPlayerDome;
            mUpdate = mMediaPlayerDome;
        }
        // Without a configuration, only the object choice and the viewport reset apply.
        if (fishConfigure != null){
            mObject.resetFrameSize(
                    fishConfigure.getFrameWidth(),
                    fishConfigure.getFrameHeight()
            );
            mCameraType = fishConfigure.getCameraType();
            mObject.resetCameraType(
                    fishConfigure.getCameraType()
            );
            setDisplayScene(fishConfigure.getDisplayScene());
        }
        mDirector.resetViewPort();
    }

    @Override
    public void setConfigureWithText(DataSourceType type, String text) {
        // A rejected string leaves the configuration unchanged. Integer overflow, such as a
        // 20-digit width, throws NumberFormatException, which is an IllegalArgumentException and
        // is caught here too.
        try {
            FishConfigure configure = parseConfigureText(text);
            setConfigure(type,configure);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private FishConfigure parseConfigureText(String text) throws IllegalArgumentException {
        String[] split = text.split("_");
        if (!isConfigureArgumentLegal(text)){
            throw new IllegalArgumentException(
                    "parse fisheye configure text failed , illegal configure string format! @" + text);
        }
        int frameWidth = parseInt(split[0]);

        int frameHeight = parseInt(split[1]);

        int cameraType = parseInt(split[2]);
        // Camera codes are 0 to 2 and scene codes 0 to 1. "1920_1080_3_0" parses as digits but
        // gives a null camera type and is rejected below.
        CameraType ct = CameraType.getCameraType(cameraType);

        int orentation = parseInt(split[3]);
        DisplayScene installOrientation = DisplayScene.getInstallOrientation(orentation);

        if (ct == null || installOrientation == null) {
            throw new IllegalArgumentException(
                    "parse fisheye configure text failed , illegal configure string format at CameraType or DisplayScene! @"
                            + text);
        }
        return new FishConfigure(frameWidth,
                frameHeight,
                ct,
                installOrientation
        );
    }

    private int parseInt(String str) throws IllegalArgumentException {
        if (TextUtils.isDigitsOnly(str)) {
            return Integer.parseInt(str);
        }
        throw new IllegalArgumentException(
                "parse fisheye configure text failed , illegal configure string format at text:" + str + " !");
    }

    @Override
    public void debug(boolean open) {
        // Logger.debug is static, so this affects logging of every renderer.
        Logger.debug = open;
    }

    @Override
    public void clean() {
        // The director is torn down first, then every object, then the native cache.
        mDirector.destroy();
        destroyObjects();
        Constant.nativeFreeCache();
    }

    @Override
    public ObjectMode getObjectMode() {
        return mMode;
    }

    @Override
    public void setObjectMode(ObjectMode mode) {
        mMode = mode;
        // Only the drawing and update targets change; the data source and the other settings are
        // left as they are.
        switch (mMode) {
            case DOME:
                mObject = mYuvDome;
                mUpdate = mYuvDome;
                break;
            case BALL:
                mObject = mBall;
                mUpdate = mBall;
                break;
        }
    }

    private void destroyObjects() {
        for (IObject object : objects) {
            object.destroy();
        }
    }

    @Override
    public DisplayScene getDisplayScene() {
        return mDisplayScene;
    }

    @Override
    public void setCameraType(CameraType type) {
        // A null type is ignored.
        if (type != null) {
            mCameraType = type;
            mObject.resetCameraType(type);
        }
    }

    @Override
    public CameraType getCameraType() {
        return mCameraType;
    }

    @Override
    public void setCutRadiusPx(int cutPx) {
        mCutRadiusPx = cutPx;
        // Only the object selected now receives the radius; setObjectMode and setConfigure do not
        // pass it on.
        mObject.setCutRadiusPx(mCutRadiusPx);
    }

    @Override
    public int getCutRadiusPx() {
        return mCutRadiusPx;
    }

    @Override
    public int getTextureId() {
        // Always 0.
        return 0;
    }

    @Override
    public String getCurrConfigText() {
        // Drops everything from the last '0' character on and appends the current display scene
        // code. For a config text "1920_1080_1_0" with DOME_HORIZONTAL this gives "1920_1080_1_" +
        // 1 = "1920_1080_1_1".
        String configText = mObject.getConfigText();
        int indexOf = configText.lastIndexOf("0");
        if (indexOf != -1) {
            configText = configText.substring(0,indexOf);
        }
        configText = configText + getDisplayScene().getIntVal();
        return configText;
    }

    /**
     * Points the player at a new Surface on the media-player dome's texture and returns the same
     * player; null passes straight through.
     */
    public MediaPlayer setMediaPlayer(MediaPlayer mp) {
        if (mp != null) {
            mp.setSurface(getSurface());
        }
        return mp;
    }

    @Override
    public void setDisplayScene(DisplayScene orientation) {

        // The current scene's auto move is cancelled before switching, so it does not run on after
        // the change.
        if (mDirector.getCurScene() != null) {
            mDirector.autoMoveCancelNow(mDirector.getCurScene().tag());
        }

        // BALL hits the default case: the scene stays as it is, but the viewport is still reset
        // and mDisplayScene is still recorded.
        switch (orientation) {
            case DOME_VERTICAL:
                mDirector.setCurScene("SCENE1");
                mDirector.autoMove(6000L, "SCENE1");
                break;
            case DOME_HORIZONTAL:
                mDirector.setCurScene("DomeSceneHorizontal1");
                mDirector.autoMove(6000L, "DomeSceneHorizontal1");
                break;
            default:
        }
        mDirector.resetViewPort();
        mDisplayScene = orientation;
    }

    private void initObjects() {
        // The ball and media-player dome are built without the director.
        mYuvDome = new DomeYuvInstaller(mDirector);
        mBall = new BallYuvInstaller();

        mMediaPlayerDome = new DomeMediaPlayerInstaller();
        objects.clear();
        objects.add(mYuvDome);
        objects.add(mMediaPlayerDome);
        objects.add(mBall);
        // With the default DOME mode this selects the YUV dome for both drawing and updates.
        setObjectMode(mMode);
    }

    private void onObjectsCreated() {
        // Forwards in list order: YUV dome, media-player dome, ball.
        if (objects != null && !objects.isEmpty()) {
            for (IObject object : objects) {
                object.onSurfaceCreated();
            }
        } else {
            Logger.e("onObjectsCreated no objects");
        }
    }

    private void onObjectsChanged(int width, int height) {
        if (objects != null && !objects.isEmpty()) {
            for (IObject object : objects) {
                object.onSurfaceChanged(width, height);
            }
        } else {
            Logger.e("onObjectsChanged no objects");
        }
    }
}
