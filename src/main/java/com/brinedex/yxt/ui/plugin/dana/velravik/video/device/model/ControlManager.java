/*
 * Base for playback controllers. Every operation, from live video, talk, audio, recording and
 * capture to seeking, cloud and SD-card queries, channels and fisheye settings, is an empty
 * default or returns 0, so a subclass overrides only what its device supports. Callers hand in the
 * id, the current device and the listeners through setters, and subclasses read them from the
 * shared protected fields. The one built-in behaviour is a one-second recording tick: startTimer
 * begins reporting elapsed seconds to the media state listener, and stopTimer ends it and resets
 * the count.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.VideoDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener.OnCallbackListener;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener.OnDeviceCallback;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener.OnMediaStateListener;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener.OnPlayerClickListener;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ControlManager {
    protected SPlayer sPlayer;
    protected VideoDevice currentVideoDevice;
    protected CloudRecordDevice cloudRecordDevice;
    protected SdRecordDevice sdRecordDevice;
    protected LocalRecord localRecord;
    protected UniqueId uniqueId;
    protected OnPlayerClickListener onPlayerClickListener;
    protected OnCallbackListener onCallbackListener;
    protected OnDeviceCallback onDeviceCallback;
    protected OnMediaStateListener onMediaStateListener;
    /**
     * Separate ids for cloud, SD-card and local playback; nothing in this class assigns them.
     */
    protected String cloud_id, sd_id, local_id;
    protected String id;
    protected Device device;
    protected boolean isCardPlayer;
    protected VideoDataType videoDataType;
    /**
     * Recording tick state. startTimer creates the timer and task and stopTimer discards them;
     * recordCount is the number of seconds reported so far.
     */
    Timer recordTimer;
    TimerTask recordTimerTask;
    int recordCount;
    protected IVideoPlayModel videoPlayModel;
    //多设备通道管理
    protected MultiChannelDevice multiChannelDevice;
    protected ChannelDevice channelDevice;
    protected int[] channels;

    public void initPlay(int index, float ratio, ScreenType screenType){}
    public void resize(int index, float ratio){}
    /**
     * Only stores the id. A subclass that needs the platform device looks it up from this id, as
     * ActionControlManager does.
     */
    public void setId(String id) {
        this.id = id;
    }
    public void updateData(String oldId){}
    public void prepare(){}
    public void release(){}
    /**
     * 开启设备直播数据的传输并播放视频
     */
    public void startVideo(){}

    public void startVideo(boolean isCard){}

    public void setOnDeviceCallback(OnDeviceCallback onDeviceCallback) {
        this.onDeviceCallback = onDeviceCallback;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    /**
     * Starts the per-second tick only if none is running, because the task and the timer are each
     * created only when null; a second call during a recording changes nothing.
     * setOnMediaStateListener must be called first, since every tick calls that listener.
     */
    protected void startTimer() {
        if (recordTimerTask == null) {
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    recordCount++;
                    onMediaStateListener.onRecordStateChange(MediaState.RUNNING, recordCount, "");
                }
            };
        }

        if (recordTimer == null) {
            recordTimer = new Timer();
            // Zero delay with a 1000 ms period means the first tick fires at once, so within about
            // two seconds the listener has received 1, 2 and 3.
            recordTimer.schedule(recordTimerTask, 0, 1000);
        }
    }

    protected void stopTimer() {
        // The count is reset here so the next recording reports from 1 again.
        recordCount = 0;
        // Both references must be nulled: a cancelled TimerTask or Timer cannot be scheduled
        // again, so startTimer has to build new ones.
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }
    public void startTalk(){}
    public void stopTalk(){}

    public void startAudio() {}
    public void stopAudio() {}

    public void setIsSilence(boolean isSilence){}
    public void clickAudio(){}//直播时开关音频
    public void clickTalk(){}//直播时开关对讲
    public void clickRecord(){}//直播时开关录制视频
    /**
     * 停止录制视频
     */
    public void stopRecord(){}
    public void stopVideo(){}
    public void stopVideo(boolean re) {}
    public void stopVideoData(){}
    public void capture(){}
    public void pause(){}
    public void resume(){}

    public void selectSubScreen(String id){}
    public void setOnMediaStateListener(OnMediaStateListener onMediaStateListener) {
        this.onMediaStateListener = onMediaStateListener;
    }

    public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
        this.currentVideoDevice = currentVideoDevice;
    }

    public void switchScreenState(){}

    /**
     * These defaults report 0 for duration and position until a subclass overrides them.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int progress) {}

    /**
     * 初始化云录像的数据
     */
    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {}

    /**
     * 初始化SD卡录像数据
     */
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {}

    /**
     * 初始化本地录像数据
     */
    public void setLocalRecordData(String path) {};

    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice){}

    /**
     * 获取SD卡状态
     */
    public void getSdState(){}

    public void getSDRecordList(long time,int channel){}
    public void getSDRecordList(long time){}

    public void getSDRecordPlayInfo(long time, int channel){}
    public void getSDRecordPlayInfo(long time){}

    public void getCloudState(){}

    public void getCloudStateByList(List<Device> mDeviceList){}

    public void getCloudRecordList(long time, int channel){}
    public void getCloudRecordList(long time){}

    public void getCloudRecordPlayInfo(long time, int channel){}

    public void getCloudRecordPlayInfoByPushMsg(PushMsg cloudRecord){}

    public void getCloudRecordPlayInfo(long time){}

    public void getLayout(){}//获取布局

    public void setChannel(int channel){}//切换通道

    public void changeChannel(int[] channels) {}

    public void controlGarageDoor(int switchonoff){}

    public void setRecordCallback(RecordCallback callback) {};

    public void setCameraType(FishEyeRender.CameraType cameraType){}

    public void setInstallOrientation(FishEyeRender.DisplayScene scene){}

}
