/*
 * Holds the Context and TextureView fixed at construction, plus a device id that setDeviceId can
 * replace at any time.
 */
package com.velravik.video.sdk.player;

import android.content.Context;
import android.view.TextureView;

/**
 * 设备视频播放器, 画面输出到给定的 TextureView
 */
public class VelravikPlayer {
    private final Context context;
    private final TextureView textureView;
    private String deviceId;

    public VelravikPlayer(Context context, TextureView textureView) {
        this.context = context;
        this.textureView = textureView;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
