/*
 * Split-screen choice with a single value, passed to SPlayer.init.
 */
package com.velravik.player.window;

/**
 * 分屏方式
 */
public enum ScreenType {
    One  // 单屏
}
