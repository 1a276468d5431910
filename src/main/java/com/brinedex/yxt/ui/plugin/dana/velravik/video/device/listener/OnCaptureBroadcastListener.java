/*
 * Called back with the id of the device that a capture broadcast concerns.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

public interface OnCaptureBroadcastListener {
    void onCaptureBroadcastBack(String deviceId);
}
