/*
 * Presenter that forwards each IVideoPresenter call to a VideoControlManager built in its
 * constructor, and passes that manager's media-state and click events back to the view. Commands
 * go from view to presenter to controlManager, mostly unchanged, though some are renamed
 * (replaceWith becomes selectSubScreen, multiply becomes switchScreenState) and clickAudio runs on
 * a new thread. Events return through the OnMediaStateListener and OnPlayerClickListener
 * callbacks, which this object registers on the manager. Every callback except onDoubleClick is
 * posted to the main looper before it touches the view. The static helpers turn second or
 * millisecond counts into zero-padded clock strings.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.base.mvp.IBaseView;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener.OnMediaStateListener;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener.OnPlayerClickListener;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.ControlManager;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.impl.VideoControlManager;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.presenter.IVideoPresenter;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.view.ILivePlayView;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.view.IPlayerGestureView;
import com.galvotra.fisheye.render.FishEyeRender;

public class VideoPresenter implements IVideoPresenter, OnMediaStateListener, OnPlayerClickListener {

    /**
     * Assigned once in the constructor and not reassigned in this class; every command method goes
     * through it.
     */
    private ControlManager controlManager;
    /**
     * Null when the constructor's view is not an ILivePlayView; the state callbacks then check for
     * null and drop the event.
     */
    private ILivePlayView videoPlayView;
    /**
     * Null unless the view also implements IPlayerGestureView; one view object can fill both
     * fields.
     */
    private IPlayerGestureView playerGestureView;

    /**
     * Passes notifyConnectedChange as false to the full constructor.
     */
    public VideoPresenter(ILivePlayView playView, VideoDataType type, SPlayer player){
        this(playView,type,player,false);
    }

    /**
     * Accepts any IBaseView and keeps it under each view interface it implements. This object is
     * then registered as both listeners, so manager events reach the callbacks below.
     * notifyConnectedChange goes straight to VideoControlManager.
     */
    public VideoPresenter(IBaseView playView, VideoDataType type, SPlayer player, boolean notifyConnectedChange){
        if (playView instanceof ILivePlayView)
            videoPlayView = (ILivePlayView) playView;
        if (playView instanceof IPlayerGestureView)
            playerGestureView = (IPlayerGestureView) playView;
        controlManager = new VideoControlManager(type, player, notifyConnectedChange);
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
    }


    @Override
    public void initPlay(int screenIndex, float ratio, ScreenType screenType) {
        controlManager.initPlay(screenIndex,ratio,screenType);
    }

    @Override
    public void resize(int screenIndex, float ratio) {
        controlManager.resize(screenIndex,ratio);
    }

    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }

    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    @Override
    public void clickAudio() {
        // Each call starts its own thread, so the caller does not wait for the audio toggle.
        // Nothing orders two calls made close together.
        new Thread(){
            @Override
            public void run() {
                super.run();
                controlManager.clickAudio();
            }
        }.start();
    }

    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    @Override
    public void startTalk() {
        controlManager.startTalk();
    }

    @Override
    public void stopTalk() {
        controlManager.stopTalk();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }

    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }

    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void stopVideo(boolean isRemoveScreen) {
        controlManager.stopVideo(isRemoveScreen);
    }

    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    @Override
    public void capture() {
        controlManager.capture();
    }

    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    @Override
    public void replaceWith(String id) {
        controlManager.selectSubScreen(id);
    }

    @Override
    public void startVideo(boolean isToggle) {
        controlManager.startVideo(isToggle);
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public void seekTo(int msec) {
        controlManager.seekTo(msec);
    }

    @Override
    public void setChannel(int channel) {
        controlManager.setChannel(channel);
    }

    @Override
    public void changeChannels(int[] channel) {
        controlManager.changeChannel(channel);
    }

    @Override
    public void setData(String dId) {
        // The id is stored through the manager's setId. updateData goes through a separate manager
        // call.
        controlManager.setId(dId);
    }

    @Override
    public void updateData(String dId) {
        controlManager.updateData(dId);
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice data) {
        controlManager.setCloudRecordData(data);
    }

    @Override
    public void setSDRecordData(SdRecordDevice data) {
        controlManager.setSDRecordData(data);
    }

    @Override
    public void setLocalRecordData(String filePath) {
        controlManager.setLocalRecordData(filePath);
    }

    @Override
    public void setMultiChanData(MultiChannelDevice device) {
        controlManager.setMultiChanDevice(device);
    }

    @Override
    public void multiply() {
        controlManager.switchScreenState();
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        controlManager.setRecordCallback(callback);
    }

    @Override
    public void setCameraType(FishEyeRender.CameraType type) {
        controlManager.setCameraType(type);
    }

    @Override
    public void setInstallOrientation(FishEyeRender.DisplayScene scene) {
        controlManager.setInstallOrientation(scene);
    }

    /**
     * Posting to the main looper puts the view update on the UI thread, whatever thread the
     * manager reports from. A new Handler is made per event, and the null check runs when the task
     * executes, not when it is posted.
     */
    @Override
    public void onVideoStateChange(final String id, final MediaState status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showVideoState(id,status);
                }
            }
        });
    }

    @Override
    public void onAudioStateChange(final MediaState status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showAudioState(status);
                }
            }
        });
    }

    @Override
    public void onTalkStateChange(final MediaState status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showTalkState(status);
                }
            }
        });
    }

    /**
     * pos is formatted with switchTime, so it is treated as whole seconds; for pos 75 the view
     * receives 00:01:15.
     */
    @Override
    public void onRecordStateChange(final MediaState status, final int pos, final String filePath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showRecordState(status, switchTime(pos),filePath);
                }
            }
        });
    }

    @Override
    public void onCaptureStateChange(final MediaState status, final String filePath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showCaptureState(status,filePath);
                }
            }
        });
    }

    @Override
    public void onSingleClick(final String videoId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerGestureView != null) {
                    playerGestureView.onSingleClick(videoId);
                }
            }
        });
    }

    /**
     * Unlike onSingleClick, this calls the view directly on the thread the manager uses, with no
     * post to the main looper.
     */
    @Override
    public void onDoubleClick() {
        if (playerGestureView != null) {
            playerGestureView.onDoubleClick();
        }
    }

    /**
     * Formats a count of seconds as HH:MM:SS, padding each field to two digits. Hours are not
     * wrapped, so 3725 gives 01:02:05 and 360000 gives 100:00:00.
     */
    public static String switchTime(int time){
        int sec, min, hour;

        sec = time % 60;
        min = time / 60;
        hour = min/60;
        min = min%60;

        String hourText, minText, secText;

        if(hour >= 10)
            hourText = hour + "";
        else
            hourText = "0" + hour;

        if(min >= 10)
            minText = min + "";
        else
            minText = "0" + min;

        if(sec >= 10)
            secText = sec + "";
        else
            secText = "0" + sec;

        return hourText + ":" + minText + ":" + secText;
    }

    /**
     * Takes milliseconds and drops the sub-second remainder. Hours wrap at 24 and are left out
     * when zero. For example, 125000 ms gives 125 s, 2 min, 0 h, 5 s, shown as 02:05; 3725000 ms
     * gives 01:02:05.
     */
    public static String switchRecordTime(int time){
        int sec, min, hour;

        sec = time / 1000;

        min = sec / 60;

        hour = min/60;

        sec = sec%60;
        min = min%60;
        // Wrapping at 24 means 90000000 ms (25 h) becomes hour 1 and shows 01:00:00.
        hour = hour%24;

        String hourText, minText, secText;

        if(hour >= 10)
            hourText = hour + "";
        else
            hourText = "0" + hour;

        if(min >= 10)
            minText = min + "";
        else
            minText = "0" + min;

        if(sec >= 10)
            secText = sec + "";
        else
            secText = "0" + sec;

        // Any whole number of days with no leftover hours gives hour 0 here, which selects the
        // short MM:SS form.
        if(hour > 0){
            return hourText + ":" + minText + ":" + secText;
        } else {
            return minText + ":" + secText;
        }
    }

    /**
     * Gives the same HH:MM:SS text as switchTime for non-negative seconds, built with a
     * StringBuilder. For example, 3725 gives hour 1, min 2 and sec 5, shown as 01:02:05.
     */
    public static String formatTimerTime(int time) {
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int sec = (time % 3600) % 60;
        StringBuilder strBuilder = new StringBuilder();
        if (hour < 10) {
            strBuilder.append("0");
        }
        strBuilder.append(hour);
        strBuilder.append(":");
        if (min < 10) {
            // Appending the int 0 adds the same digit as appending the string "0" for the hour.
            strBuilder.append(0);
        }
        strBuilder.append(min);
        strBuilder.append(":");
        if (sec < 10) {
            strBuilder.append(0);
        }
        strBuilder.append(sec);
        return strBuilder.toString();
    }
}
