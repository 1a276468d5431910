/*
 * Receives the request code and result intent when returning from another page.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

import android.content.Intent;

public interface OnTransitionReturnListener {
    void onTransitionReturn(int requestCode, Intent intent);
}
