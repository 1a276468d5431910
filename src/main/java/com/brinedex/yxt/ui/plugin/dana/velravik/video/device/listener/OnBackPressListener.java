/*
 * Receives a back press with its key code and an intent to pass back.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

import android.content.Intent;

public interface OnBackPressListener {
    void onBackPress(int keyCode, Intent intent);
}
