/*
 * Reports state changes of video, talk, recording, capture and audio. Recording also passes
 * elapsed seconds, and capture passes a file path.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

import com.velravik.player.listener.MediaState;

public interface OnMediaStateListener {

    void onVideoStateChange(String deviceId, MediaState state);

    void onTalkStateChange(MediaState state);

    void onRecordStateChange(MediaState state, int recordSeconds, String filePath);

    void onCaptureStateChange(MediaState state, String filePath);

    void onAudioStateChange(MediaState state);

}
