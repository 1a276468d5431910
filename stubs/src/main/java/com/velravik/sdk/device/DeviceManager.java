package com.velravik.sdk.device;

import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.MsgType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native camera link and the cameras behind it. Every camera answers the commands
 * sent to it (0, or ERR_PARAM for a bad argument) and keeps what it was told in a DeviceState that a
 * run or test reads through getDeviceState(id). While its live video is on, a camera sends small I420
 * frames to the registered video callback from its own thread.
 */
public class DeviceManager {
    public static final int ERR_PARAM = -1;
    public static final int FRAME_WIDTH = 64;
    public static final int FRAME_HEIGHT = 36;
    private static final int FRAME_INTERVAL_MS = 40;

    /** What one camera was told. */
    public static class DeviceState {
        public volatile String user;        // user id of the last command
        public volatile FlipType flip;
        public volatile int channel;        // channel of the last flip or live-video command
        public volatile boolean live;
        public volatile int garageDoor = -1;
        public volatile long talkBytes;
        volatile Thread sender;
    }

    private static final DeviceManager INSTANCE = new DeviceManager();
    private final Map<String, DeviceState> devices = new ConcurrentHashMap<>();
    private volatile String userId;
    private volatile OnVideoDataCallback videoCallback;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceState getDeviceState(String devId) {
        DeviceState state = devices.get(devId);
        if (state == null) {
            devices.putIfAbsent(devId, new DeviceState());
            state = devices.get(devId);
        }
        return state;
    }

    private DeviceState told(String devId, String what) {
        Log.i("Camera", devId + " got " + what + " from user " + userId);
        DeviceState state = getDeviceState(devId);
        state.user = userId;
        return state;
    }

    public void native_setUser(String userId, String userName, String psw) {
        this.userId = userId;
    }

    public void native_registerVideoDataCallback(OnVideoDataCallback callback) {
        videoCallback = callback;
    }

    public int native_setFlip(String devId, int ch, FlipType flip) {
        if (ch < 1 || flip == null) {
            return ERR_PARAM;
        }
        DeviceState state = told(devId, "flip " + flip + " on channel " + ch);
        state.channel = ch;
        state.flip = flip;
        return 0;
    }

    public synchronized int native_startVideo(final String devId, int ch) {
        if (ch < 1) {
            return ERR_PARAM;
        }
        final DeviceState state = told(devId, "live video on, channel " + ch);
        state.channel = ch;
        if (!state.live) {
            state.live = true;
            state.sender = new Thread("camera-" + devId) {
                @Override
                public void run() {
                    sendFrames(devId, state, this);
                }
            };
            state.sender.setDaemon(true);
            state.sender.start();
        }
        return 0;
    }

    public synchronized int native_stopVideo(String devId, int ch) {
        if (ch < 1) {
            return ERR_PARAM;
        }
        DeviceState state = told(devId, "live video off, channel " + ch);
        state.live = false;
        state.sender = null;
        return 0;
    }

    public int native_sendMediaData(String devId, int ch, byte[] data, int size) {
        if (ch < 1 || data == null || size < 0 || size > data.length) {
            return ERR_PARAM;
        }
        DeviceState state = getDeviceState(devId);
        state.user = userId;
        synchronized (state) {
            state.talkBytes += size;
        }
        return 0;
    }

    public int native_controlGarageDoor(String devId, int switchOnOff) {
        if (switchOnOff != 0 && switchOnOff != 1) {
            return ERR_PARAM;
        }
        told(devId, "garage door " + switchOnOff).garageDoor = switchOnOff;
        return 0;
    }

    /** Sends frames while this thread is the camera's sender; the picture moves with the frame count. */
    private void sendFrames(String devId, DeviceState state, Thread self) {
        long start = System.currentTimeMillis();
        int ySize = FRAME_WIDTH * FRAME_HEIGHT;
        for (int n = 0; state.sender == self; n++) {
            byte[] yuv = new byte[ySize * 3 / 2];
            for (int i = 0; i < ySize; i++) {
                yuv[i] = (byte) ((i % FRAME_WIDTH) * 4 + n * 8);
            }
            for (int i = ySize; i < yuv.length; i++) {
                yuv[i] = (byte) 128;
            }
            AvData frame = new AvData();
            frame.setData_type(DataType.VIDEO_DATA);
            frame.setCh_no(state.channel);
            frame.setData(yuv);
            frame.setSize(yuv.length);
            frame.setPicture(FRAME_WIDTH, FRAME_HEIGHT);
            frame.setTime_stamp(System.currentTimeMillis() - start);
            OnVideoDataCallback callback = videoCallback;
            if (callback != null) {
                callback.onRecieve(devId, MsgType.LIVE_VIDEO, frame);
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
