/*
 * Drives FishEyeRender without a real GL context. The first test configures a real-time dome from
 * an underscore-separated text and picks a display scene. It then brings the surface up so the
 * director's current scene takes touches, and takes a screenshot on the next drawn frame. It also
 * feeds a YUV frame, switches to the ball object and back, and finally cleans up. The second test
 * shows which configuration texts are accepted, and that a rejected one leaves the current text
 * and scene unchanged.
 */
package com.galvotra.fisheye.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.render.FishEyeRender.DataSourceType;
import com.galvotra.fisheye.render.FishEyeRender.DisplayScene;
import com.galvotra.fisheye.scene.AbsScene;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FishEyeRenderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FishEyeRender render;

    @Before
    public void setUp() {
        // A fresh render per test, so configuration from one test never leaks into the other.
        render = FishEyeRender.createRender(new GLSurfaceView(RuntimeEnvironment.getApplication()));
    }

    private static MotionEvent touch(int action, float x) {
        // A single-pointer event at (x, 100); only x varies between the down and the move.
        return MotionEvent.obtain(0, 0, action, x, 100, 0);
    }

    @Test
    public void fisheyeViewFromConfigureToClean() throws Exception {
        // In these texts the fourth field follows the display scene, which setDisplayScene changes
        // from 0 to 1 below.
        render.setConfigureWithText(DataSourceType.REAL_TIME, "1280_960_1_0");
        assertEquals("1280_960_1_0", render.getCurrConfigText());
        assertEquals(FishEyeRender.CameraType.TYPE_100W, render.getCameraType());
        render.setDisplayScene(DisplayScene.DOME_HORIZONTAL);
        assertEquals("1280_960_1_1", render.getCurrConfigText());

        // the surface comes up: the stored scene is current and takes the touches
        render.onSurfaceCreated(null, null);
        render.onSurfaceChanged(null, 64, 48);
        // mDirector is private, so reflection reads it to reach the current scene.
        Director director = ReflectionHelpers.getField(render, "mDirector");
        AbsScene scene = director.getCurScene();
        assertEquals("DomeSceneHorizontal1", scene.tag());
        // Cloned so the comparison below uses the values from before the drag.
        float[] view = scene.actor().perform().clone();
        assertTrue(render.onTouch(touch(MotionEvent.ACTION_DOWN, 100)));
        assertTrue(render.onTouch(touch(MotionEvent.ACTION_MOVE, 150)));
        // A 50-pixel horizontal drag must change the actor's view values.
        assertFalse(Arrays.equals(view, scene.actor().perform()));

        final String[] shot = new String[1];
        render.registerSurfaceShotListener(new FishEyeRender.OnSurfaceShot() {
            @Override
            public void onComplete(String path) {
                shot[0] = path;
            }
        });
        File file = new File(tmp.getRoot(), "shot.png");
        render.shot(file.getPath());
        // The shot is taken during the draw call, and the listener gets the same path it was asked
        // to write.
        render.onDrawFrame(null);
        assertEquals(file.getPath(), shot[0]);
        assertTrue(file.length() > 0);

        // A 640×480 frame with 320×240 chroma planes sizes the dome program's buffers to 307200
        // and 76800.
        render.updateYUV(new byte[640 * 480], new byte[320 * 240], new byte[320 * 240], 640, 480);
        YuvProgram program = ReflectionHelpers.getField(ReflectionHelpers.getField(render, "mYuvDome"), "mProgram");
        assertEquals(307200, program.getmBufferY().capacity());
        assertEquals(76800, program.getmBufferU().capacity());
        assertEquals(76800, program.getmBufferV().capacity());

        // mode, camera type and cut reach the ball only
        render.setObjectMode(FishEyeRender.ObjectMode.BALL);
        render.setCameraType(FishEyeRender.CameraType.TYPE_130W);
        render.setCutRadiusPx(40);
        // The ball has its own text: zero size, 2 for TYPE_130W, and the shared scene 1.
        assertEquals("0_0_2_1", render.getCurrConfigText());
        Object ball = ReflectionHelpers.getField(render, "mBall");
        assertEquals(40, (int) ReflectionHelpers.getField(ball, "mCutRadiusPx"));
        render.setObjectMode(FishEyeRender.ObjectMode.DOME);
        assertEquals("1280_960_1_1", render.getCurrConfigText());
        // The cut radius set while the ball was active never reached the dome, whose radius stays
        // 0.
        assertEquals(0, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(render, "mYuvDome"), "mCutRadiusPx"));

        render.clean();
        // After clean there is no current scene, and onTouch returns false.
        assertNull(director.getCurScene());
        assertFalse(render.onTouch(touch(MotionEvent.ACTION_DOWN, 100)));
    }

    @Test
    public void configureTextsAreCheckedBeforeUse() {
        assertTrue(render.isConfigureArgumentLegal("1280_960_1_0"));
        // only the format of the first four fields counts
        assertTrue(render.isConfigureArgumentLegal("1280_960_9_9_x"));
        assertFalse(render.isConfigureArgumentLegal(null));
        assertFalse(render.isConfigureArgumentLegal(""));
        assertFalse(render.isConfigureArgumentLegal("1280_960_1"));
        // A negative field fails the format check, as do a separator other than "_" and fewer than
        // four fields.
        assertFalse(render.isConfigureArgumentLegal("1280_960_-1_0"));
        assertFalse(render.isConfigureArgumentLegal("1280x960_1_0_0"));

        render.setConfigureWithText(DataSourceType.REAL_TIME, "640_480_2_1");
        // Each of these either fails the format, has a camera type or scene outside the accepted
        // values, or has a width too large for an int. Each must leave "640_480_2_1" and the scene
        // unchanged.
        String[] bad = {"", "640_480", "1280_960_3_0", "1280_960_1_2", "1280__1_0", "99999999999_960_1_0"};
        for (String text : bad) {
            render.setConfigureWithText(DataSourceType.REAL_TIME, text);
            assertEquals(text, "640_480_2_1", render.getCurrConfigText());
            assertEquals(text, DisplayScene.DOME_HORIZONTAL, render.getDisplayScene());
        }

        // a file source configures the media player's dome
        render.setConfigureWithText(DataSourceType.FILE, "1280_960_0_0");
        assertEquals("1280_960_0_0", render.getCurrConfigText());
        render.setObjectMode(FishEyeRender.ObjectMode.DOME);
        // Back on the real-time dome, size and type are kept, but the scene reads 0, the value the
        // file configuration set.
        assertEquals("640_480_2_0", render.getCurrConfigText());
    }
}
