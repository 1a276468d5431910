/*
 * Scene seen from inside the dome. The install mode picks the camera's start pitch and yaw limit,
 * and drags are turned into camera turns at a fixed angle per density-independent pixel.
 */
package com.galvotra.fisheye.scene;

import android.content.Context;

import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.render.FishEyeRender;

/**
 * Seen from inside the dome. A ceiling install looks round the room; a wall install pans its front.
 */
public class DomeScene extends AbsScene {

    private static final float DEGREES_PER_DP = 0.2f;
    private final AbsGesture mGesture;

    public DomeScene(String tag, FishEyeRender.DisplayScene install, Context context, int width, int height) {
        // DOME_VERTICAL starts 30 degrees down with free yaw; every other install starts level
        // with yaw held to +-60.
        super(tag, install.getIntVal(), install == FishEyeRender.DisplayScene.DOME_VERTICAL
                ? new Actor(width, height, -30f, 0f) : new Actor(width, height, 0f, 60f), width, height);
        // Converts dp to px, so a density of 2 gives 0.2 / 2 = 0.1 degrees per pixel.
        final float degreesPerPx = DEGREES_PER_DP / context.getResources().getDisplayMetrics().density;
        mGesture = new AbsGesture() {
            @Override
            protected void onDown() {
                // A touch stops any pending or running auto move.
                actor().cancelAutoMove();
            }

            @Override
            protected void onDrag(float dx, float dy) {
                // the picture follows the finger
                actor().turn(-dx * degreesPerPx, dy * degreesPerPx);
            }
        };
    }

    @Override
    public AbsGesture getGesture() {
        return mGesture;
    }
}
