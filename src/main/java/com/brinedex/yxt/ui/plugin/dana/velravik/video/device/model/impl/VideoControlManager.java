/*
 * Connects one cached device to an SPlayer for live video. setId must come first, because it sets
 * the id and the device that the other calls use. prepare() then registers for frames,
 * startVideo() asks the camera to send them, and stopVideo() ends both. Each frame goes straight
 * to the player, and every command outcome becomes a MediaState sent to the player and to the
 * optional listener.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.impl;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.SingleDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.ControlManager;

import java.util.Collections;

import rx.functions.Action1;

/**
 * Plays one device's live video in the SPlayer: the SDK's live-video command starts and stops the
 * stream at the camera, and its frames arrive through the SDK's VideoDispatcher.
 */
public class VideoControlManager extends ControlManager {

    /**
     * Frames are shown as they arrive, with no buffering; devId and type are not checked, since
     * the registration is already keyed by this manager's id.
     */
    private final OnVideoDataCallback videoCallback = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String devId, MsgType type, AvData data) {
            sPlayer.showFrame(data);
        }
    };

    public VideoControlManager(VideoDataType type, SPlayer player, boolean notifyConnectedChange) {
        videoDataType = type;
        sPlayer = player;
        // Built with the same data type; it supplies the current video device in setId.
        videoPlayModel = new VideoPlayerModel(type);
    }

    @Override
    public void initPlay(int index, float ratio, ScreenType screenType) {
        sPlayer.init(screenType, ratio);
    }

    /**
     * Loads the cached Device into the model and makes it the current device.
     */
    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
        // The model gets a one-element list, so its device map holds only this id and the lookup
        // below returns that device's entry.
        videoPlayModel.setDevices(Collections.singletonList(device));
        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(id));
    }

    @Override
    public void prepare() {
        // Registering before startVideo means frames that come right after the start command
        // already have a receiver. The state becomes PREPARING at once, before any command is
        // sent.
        Velravik.get().getDeviceSdk().getVideoDispatcher().register(id, videoCallback);
        setVideoState(MediaState.PREPARING);
    }

    @Override
    public void startVideo() {
        StartVideoRequest request = new StartVideoRequest();
        request.setCh_no(channel());
        // RUNNING is set only when the command's response arrives; an error sets FAILED instead.
        Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), request)
                .subscribe(stateAction(MediaState.RUNNING), failAction());
    }

    @Override
    public void stopVideo() {
        // The receiver is removed before the stop command goes out, so no frame is shown after
        // stopVideo even if the camera keeps sending for a while.
        Velravik.get().getDeviceSdk().getVideoDispatcher().unregister(id, videoCallback);
        StopVideoRequest request = new StopVideoRequest();
        request.setCh_no(channel());
        Velravik.get().getDeviceSdk().command().stopVideo(device.getCmdDeviceInfo(), request)
                .subscribe(stateAction(MediaState.STOPPED), failAction());
    }

    private int channel() {
        // A SingleDevice plays its own channel, e.g. cur_chan 3 gives 3; any other current device,
        // or none, uses channel 1.
        return currentVideoDevice instanceof SingleDevice ? ((SingleDevice) currentVideoDevice).getCur_chan() : 1;
    }

    private void setVideoState(MediaState state) {
        sPlayer.setState(state);
        // The listener is optional, but the player's state is always updated.
        if (onMediaStateListener != null) {
            onMediaStateListener.onVideoStateChange(id, state);
        }
    }

    private Action1<BaseCmdResponse> stateAction(final MediaState state) {
        return new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse response) {
                setVideoState(state);
            }
        };
    }

    private Action1<Throwable> failAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                setVideoState(MediaState.FAILED);
            }
        };
    }
}
