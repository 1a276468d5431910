/*
 * Declares what a video screen's presenter offers the view. It sets up and resizes a player screen
 * and loads a source: a device id, cloud record, SD-card record, local file or multi-channel
 * device. It also starts and stops video, audio, talk and recording, takes captures, seeks during
 * playback and sets fisheye rendering options.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.presenter;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.window.ScreenType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.base.mvp.IBasePresenter;
import com.galvotra.fisheye.render.FishEyeRender;

public interface IVideoPresenter extends IBasePresenter{

    public void initPlay(int screenIndex, float ratio, ScreenType screenType);

    void resize(int screenIndex, float ratio);

    public void pause();

    public void resume();

    public void release();

    public void startVideo();

    public void clickAudio();

    public void startAudio();

    public void stopAudio();

    public void startTalk();

    public void stopTalk();

    public void setIsSilence(boolean isSilence);

    public void clickTalk();

    public void clickRecord();

    public void stopVideo();

    /**
     * The flag tells the implementation whether the screen should be removed as well as stopped.
     */
    public void stopVideo(boolean isRemoveScreen);

    public void stopVideoData();

    public void capture();

    public void stopRecord();

    /**
     * VideoPresenter hands this id to the manager's sub-screen selection, so the call picks which
     * screen is active.
     */
    public void replaceWith(String id);

    public void startVideo(boolean isToggle);

    public void prepare();

    public int getCurrentPosition();

    public int getDuration();

    /**
     * The argument is a position in milliseconds, as its name states.
     */
    public void seekTo(int msec);

    public void setChannel(int channel);

    /**
     * Takes a set of channels in one call, unlike setChannel, which takes a single channel.
     */
    public void changeChannels(int[] channel);

    public void setData(String dId);

    void updateData(String dId);

    public void setCloudPlayData(CloudRecordDevice device);

    public void setSDRecordData(SdRecordDevice data);

    public void setLocalRecordData(String filePath);

    void setMultiChanData(MultiChannelDevice device);

    /**
     * VideoPresenter maps this to the manager's screen-state switch.
     */
    public void multiply();

    void setRecordCallback(RecordCallback callback);

    void setCameraType(FishEyeRender.CameraType type);

    void setInstallOrientation(FishEyeRender.DisplayScene scene);

}
