/*
 * Owns the two dome scenes, one per install direction, keyed by tag, and tracks which of them is
 * current. initScenes builds them for a surface size. Every other call does nothing until it has
 * run, since each one looks scenes up by tag or reads the current one. The scenes sit in a
 * concurrent map and the current one in a volatile field, and readers copy the current scene once
 * before using it.
 */
package com.galvotra.fisheye.director;

import android.content.Context;

import com.galvotra.fisheye.render.FishEyeRender.DisplayScene;
import com.galvotra.fisheye.scene.AbsScene;
import com.galvotra.fisheye.scene.DomeScene;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the scenes by tag and the current one. Scenes exist once the surface size is known.
 */
public class Director {

    /**
     * The vertical (ceiling) scene's tag, and the one made current the first time.
     */
    private static final String SCENE_VERTICAL = "SCENE1";
    private static final String SCENE_HORIZONTAL = "DomeSceneHorizontal1";
    private final Map<String, AbsScene> mScenes = new ConcurrentHashMap<>();
    private volatile AbsScene mCurScene;

    public static Director newDirector() {
        return new Director();
    }

    /** Builds the scenes for this surface size; the current scene keeps its tag (first: SCENE1). */
    public void initScenes(Context context, int width, int height) {
        // Read before destroy() clears it, so a resize keeps the same view: if the horizontal
        // scene was current, the new horizontal one becomes current.
        String tag = mCurScene == null ? SCENE_VERTICAL : mCurScene.tag();
        // Stops auto-moving on the old scenes before they are dropped.
        destroy();
        mScenes.put(SCENE_VERTICAL, new DomeScene(SCENE_VERTICAL, DisplayScene.DOME_VERTICAL, context, width, height));
        mScenes.put(SCENE_HORIZONTAL, new DomeScene(SCENE_HORIZONTAL, DisplayScene.DOME_HORIZONTAL, context, width, height));
        mCurScene = mScenes.get(tag);
    }

    /** An unknown tag (or no scenes yet) keeps the current scene. */
    public void setCurScene(String tag) {
        AbsScene scene = mScenes.get(tag);
        if (scene != null) {
            mCurScene = scene;
        }
    }

    public AbsScene getCurScene() {
        return mCurScene;
    }

    /** The scene starts turning by itself after delayMs. */
    public void autoMove(long delayMs, String tag) {
        AbsScene scene = mScenes.get(tag);
        if (scene != null) {
            scene.actor().autoMove(delayMs);
        }
    }

    public void autoMoveCancelNow(String tag) {
        AbsScene scene = mScenes.get(tag);
        if (scene != null) {
            scene.actor().cancelAutoMove();
        }
    }

    public void renderViewPort() {
        // Reads the volatile field once, so a destroy() between the null check and the call cannot
        // leave a null to call on.
        AbsScene scene = mCurScene;
        if (scene != null) {
            scene.viewPort();
        }
    }

    /** Turns the current scene's view back to where it starts. */
    public void resetViewPort() {
        AbsScene scene = mCurScene;
        if (scene != null) {
            scene.actor().reset();
        }
    }

    /** The current scene's install mode (DisplayScene's value); 0 before there are scenes. */
    public int getSceneMode() {
        AbsScene scene = mCurScene;
        return scene == null ? 0 : scene.mode;
    }

    public void destroy() {
        // Auto-move is cancelled on each scene first, so no scene keeps turning after it leaves
        // the map.
        for (AbsScene scene : mScenes.values()) {
            scene.actor().cancelAutoMove();
        }
        mScenes.clear();
        mCurScene = null;
    }
}
