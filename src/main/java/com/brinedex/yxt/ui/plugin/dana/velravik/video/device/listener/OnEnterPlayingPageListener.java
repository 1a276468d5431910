/*
 * Reports a tapped list position, or a request to open the playing page.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

public interface OnEnterPlayingPageListener {
    void onItemClick(int position);
    void onEnterPlayingPage();
}
