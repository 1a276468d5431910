/*
 * Callbacks a live-play screen implements to show the state of video (per video id), audio, talk,
 * recording and capture.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.view;

import com.velravik.player.listener.MediaState;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.base.mvp.IBaseView;

public interface ILivePlayView extends IBaseView {

    public void showVideoState(String videoId, MediaState videoState);

    public void showAudioState(MediaState audioState);

    public void showTalkState(MediaState talkState);

    /**
     * time arrives already formatted; VideoPresenter builds it with switchTime from a count of
     * seconds.
     */
    public void showRecordState(MediaState recordState, String time, String filePath);

    public void showCaptureState(MediaState captureState, String filePath);
}
