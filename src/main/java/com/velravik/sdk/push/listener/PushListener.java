package com.velravik.sdk.push.listener;

/**
 * 推送监听，交给推送库(DanaPush)
 */
public interface PushListener {
}
