/*
 * Keeps the application context in a static field when the app starts and hands it to the SDK's
 * ContextUtil; getContextObject() returns null until onCreate has run.
 */
package com.brinedex.yxt.ui;

import android.app.Application;
import android.content.Context;

import com.velravik.sdk.utils.ContextUtil;

public class YjyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ContextUtil.get().setContext(context);
    }

    public static Context getContextObject() {
        return context;
    }
}
