package com.brinedex.yxt.ui;

import android.app.Application;
import android.content.Context;

public class YjyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // the camera SDK's context (ContextUtil) is set here
    }

    public static Context getContextObject() {
        return context;
    }
}
