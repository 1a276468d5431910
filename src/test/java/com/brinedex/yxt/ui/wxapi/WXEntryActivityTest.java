/*
 * Checks that the two callback screens for login and payment are declared as exported in the
 * manifest and that each one survives a full create, start and resume without finishing.
 */
package com.brinedex.yxt.ui.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void loginAndPayCallbackScreensOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The explicit type argument lets Arrays.asList hold both activity classes as Class<?
        // extends Activity>.
        for (Class<? extends Activity> c : Arrays.<Class<? extends Activity>>asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // the host opens them from outside the app: the manifest declares and exports them
            assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0).exported);
            // setup runs the whole lifecycle, so a screen that finishes itself right away fails
            // here.
            assertFalse(Robolectric.buildActivity(c).setup().get().isFinishing());
        }
    }
}
