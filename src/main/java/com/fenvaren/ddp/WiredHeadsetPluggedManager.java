/*
 * Singleton that keeps the phone in communication mode and routes call audio to the speaker unless
 * a wired headset is plugged in. init must run first, since every other method uses the
 * AudioManager and context it stores. Registering applies the current headset state at once, then
 * a receiver reacts to each headset-plug broadcast; both paths switch the speakerphone and
 * rebroadcast the state under ACTION_HEADSET_PLUG_STATE with an int extra named state.
 */
package com.fenvaren.ddp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

/**
 * 耳机插入管理器
 */
public class WiredHeadsetPluggedManager {
    public static final String ACTION_HEADSET_PLUG_STATE = "ACTION_HEADSET_PLUG_STATE";
    private static final String TAG = "WiredHeadsetPlugged";
    private static WiredHeadsetPluggedManager sManager = new WiredHeadsetPluggedManager();
    private AudioManager mAudioManager;

    private Context mContext;

    private boolean mSpeakerOn;

    private WiredHeadsetPluggedManager() {
    }


    /**
     * 得到管理器
     */
    public static WiredHeadsetPluggedManager get() {
        return sManager;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The application context is kept so the long-lived singleton holds no Activity, and the
        // receiver registration does not depend on a single screen.
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // 设置音频输出模式
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * 检查并设置声音输出状态
     */
    private void checkPluggedState() {
        if (mAudioManager.isWiredHeadsetOn()) {
            // 插入耳机
            offSpeakerphone();
            // 1 and 0 match the state values of the system headset-plug broadcast, so listeners
            // see the same codes from both paths.
            sendState(1);
        } else {
            // 拔出耳机
            onSpeakerphone();
            sendState(0);
        }
    }

    /**
     * 发送状态
     */
    private void sendState(int state) {
        Intent intent = new Intent(ACTION_HEADSET_PLUG_STATE);
        intent.putExtra("state", state);
        mContext.sendBroadcast(intent);
    }

    /**
     * 外放
     */
    private void onSpeakerphone() {
        // Changes the speakerphone setting only when it differs from the wanted state.
        if (!mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 不外放
     */
    private void offSpeakerphone() {
        if (mAudioManager.isSpeakerphoneOn()) {
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    //*********** 耳机插拔接收 ***********

    private WiredHeadsetPluggedReceiver mReceiver;

    /**
     * 注册耳机插拔监听接收器，以此控制扬声器输出
     */
    public void registerWiredHeadsetPluggedReceiver() {
        // 设置音频输出模式
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // The current state is applied before the receiver is registered, so routing is set even
        // if no plug event arrives.
        checkPluggedState();
        // The null check keeps repeat calls from registering a second receiver; they still reset
        // the mode and recheck the state.
        if (mReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            mReceiver = new WiredHeadsetPluggedReceiver();
            mContext.registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * 解除监听耳机插拔接收器
     */
    public void unregisterWiredHeadsetPluggedReceiver() {
        // The mode returns to normal even when no receiver was registered.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // 设置音频输出模式
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private class WiredHeadsetPluggedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // A missing extra gives -1, which falls to the default branch.
                int state = intent.getIntExtra("state", -1);
                //如果state为1表示耳机插入
                //如果state为0表示未插入
                switch (state) {
                    case 0:
                        Log.e(TAG, "Headset is unplugged");
                        onSpeakerphone();
                        break;
                    case 1:
                        Log.e(TAG, "Headset is plugged");
                        offSpeakerphone();
                        break;
                    // Any unknown state routes audio to the speaker, the same as unplugged.
                    default:
                        Log.e(TAG, "I have no idea what the headset state is");
                        onSpeakerphone();
                        break;
                }

                // The raw value is forwarded, so listeners can also receive -1 or other unexpected
                // values.
                sendState(state);
            }
        }
    }

}
