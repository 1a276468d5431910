package com.velravik.video.jni;

import com.velravik.sdk.push.listener.PushListener;

/**
 * Stand-in for the native push library. It keeps what it was told (listener, terminal, account,
 * video policy, start/stop counts) in static fields a test can read; the service counts as
 * started from start() to stop(), and start() needs a registered terminal.
 */
public class DanaPush {
    public static PushListener listener;
    public static int appType, apiType;
    public static String account, password, videoPolicy;
    public static int startCount, stopCount;
    private static boolean registered, started;

    public static synchronized void setPushListener(PushListener l) {
        listener = l;
    }

    public static synchronized boolean registerTerminal(int app, int api) {
        appType = app;
        apiType = api;
        registered = true;
        return true;
    }

    public static synchronized void nativeSetAccountInfo(String user, String pass) {
        account = user;
        password = pass;
    }

    public static synchronized void nativeSetVideoPolicy(String policy) {
        videoPolicy = policy;
    }

    public static synchronized void start() {
        if (registered) {
            started = true;
            startCount++;
        }
    }

    public static synchronized void stop() {
        started = false;
        stopCount++;
    }

    public static synchronized boolean isPushServiceStarted() {
        return started;
    }

    /** The link is up while the service runs for a registered terminal with an account. */
    public static synchronized boolean checkStatus() {
        return started && account != null;
    }
}
