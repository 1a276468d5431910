/*
 * Single taps carry the player's device id, and double taps carry nothing.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

public interface OnPlayerClickListener {
    void onSingleClick(String device_id);
    void onDoubleClick();
}
