/*
 * Receives the multi-channel layout of a device after it has been fetched.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

import com.velravik.player.entity.MultiChannelDevice;

public interface OnDeviceCallback {
    void onGetLayoutCallback(MultiChannelDevice multiChannelDevice);
}
