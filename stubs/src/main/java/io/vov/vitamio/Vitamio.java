package io.vov.vitamio;

import android.content.Context;

/** Stand-in for the video player library's set-up: it has no native decoders to unpack, so it is always ready. */
public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
