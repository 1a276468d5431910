/*
 * Four states that a media task reports through SPlayer.setState.
 */
package com.velravik.player.listener;

/**
 * 播放/对讲/录制等的状态
 */
public enum MediaState {
    PREPARING,
    RUNNING,
    STOPPED,
    FAILED
}
