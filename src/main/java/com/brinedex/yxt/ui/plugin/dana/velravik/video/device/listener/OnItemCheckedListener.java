/*
 * Reports a check state change together with the item's position.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

public interface OnItemCheckedListener {
    void onCheckedChanged(boolean isChecked, int position);
}
