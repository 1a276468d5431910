/*
 * Gesture callbacks for a player view: a single click that names a video id, and a double click
 * with no argument.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.view;

import com.brinedex.yxt.ui.plugin.dana.velravik.video.base.mvp.IBaseView;

public interface IPlayerGestureView extends IBaseView {

    void onSingleClick(String videoId);

    void onDoubleClick();

}
