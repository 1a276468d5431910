/*
 * Four picture orientations; SetFlipRequest carries one to the native setFlip call.
 */
package com.velravik.sdk.device.constant;

/**
 * 画面翻转类型
 */
public enum FlipType {
    UPRIGHT,    // 正常
    HORIZONTAL, // 水平翻转
    VERTICAL,   // 垂直翻转
    TURN180     // 旋转180度
}
