package com.brinedex.yxt.ui.wxapi;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void loginAndPayCallbackScreensOpen() {
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }
}
