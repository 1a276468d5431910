/*
 * Holds one shared lock object and native calls that return shader source bytes and free a native
 * cache.
 */
package com.galvotra.fisheye.util;

/**
 * Shared lock of the GL callbacks, and the shader sources and cache held by the native library.
 */
public class Constant {

    public static final Object LOCK = new Object();

    public static native byte[] nativeVsh();

    public static native byte[] nativeFshYuv();

    public static native void nativeFreeCache();
}
