package com.velravik.player.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.window.TouchEventHandler;
import com.velravik.sdk.device.constant.PTZ;

/**
 * 触屏手势回调
 */
public interface OnScreenTouchListener {
    /**
     * 准备缩放，返回缩放中点
     */
    PointF preScale(MotionEvent event, TouchEventHandler handler);

    /**
     * 缩放或拖动变化
     */
    void onDragAndScale(MotionEvent event, TouchEventHandler handler);

    /**
     * 云台控制
     */
    void onPTZCtrl(PTZ ptz);
}
