/*
 * Singleton that starts and stops one playback thread and one recording thread, each wrapping an
 * Android AudioTrack or AudioRecord, and holds the Apm processor handed to both. Playback frames
 * pass through the static SyncQueue: the constructor fills it with empty 80-sample buffers, and
 * the playback thread takes a buffer, writes it to the AudioTrack and puts it back. initApm should
 * run before the start methods, because the current mApm is given to each thread only when the
 * thread is created. Each start method does nothing while its thread field is non-null and not
 * interrupted, so the matching stop must be called before a restart.
 */
package com.fenvaren.ddp;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Audio控制器
 */
public class AudioControlManager {
    private static final int QUEUE_SIZE = 30;
    private static SyncQueue<short[]> sQueue; // 音频等待播放队列
    /**
     * Created eagerly when the class loads, so the constructor, which builds and fills sQueue,
     * runs once.
     */
    private static AudioControlManager sManager = new AudioControlManager();
    private AudioRecordThread mAudioRecordThread;   // 录音线程
    private AudioRecord mAudioRecord;               // Audio录音器
    private AudioTrackThread mAudioTrackThread;     // 播放线程
    private AudioTrack mAudioTrack;                 // Audio播放器
    private Apm mApm;                               // 回声消除

    private AudioControlManager() {
        // 初始化音频等待队列
        sQueue = new SyncQueue<>(QUEUE_SIZE);
        // The queue starts full: 30 arrays of 80 shorts (160 bytes each) are put in as reusable
        // buffers, and the playback thread returns each array after writing it instead of
        // allocating per frame.
        for (int i = 0; i < QUEUE_SIZE; i++) {
            short[] buffer = new short[80];
            sQueue.consumerPut(buffer);    // 初始化实例
        }
    }

    /**
     * 得到Audio控制器
     */
    public static AudioControlManager get() {
        return sManager;
    }

    /**
     * 开启播放
     */
    public void startAudioTrack(int sampleRateInHz, int channelConfig, int audioFormat) {
        if (mAudioTrackThread == null || mAudioTrackThread.isInterrupted()) {
            // 获取最小缓存区大小
            int bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            // Uses the voice-call stream with the minimum buffer size; some construction failures
            // show only through getState, hence the check below.
            mAudioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRateInHz,
                    channelConfig, audioFormat, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                throw new IllegalStateException("uninitialized AudioTrack.");
            }
            // The Apm is attached before startWork so the thread holds it from its first frame.
            mAudioTrackThread = new AudioTrackThread(mAudioTrack, sQueue); // 实例化播放线程
            mAudioTrackThread.setApm(mApm);
            // play() comes before startWork so the thread's first write goes to a track that is
            // already playing.
            mAudioTrack.play();             // 开始播放
            mAudioTrackThread.startWork();  // 启动线程
        }
    }

    /**
     * 停止播放
     */
    public void stopAudioTrack() {
        if (mAudioTrackThread != null) {
            // stopWork joins the thread, and the thread releases the AudioTrack after its loop, so
            // this returns only after the release.
            mAudioTrackThread.stopWork();
            mAudioTrackThread = null;
        }
        // Runs even when no playback thread exists.
        sQueue.reset();
    }

    /**
     * 开始录音
     */
    public void startAudioRecord(Device device, int sampleRateInHz, int channelConfig, int audioFormat) {
        if (mAudioRecordThread == null || mAudioRecordThread.isInterrupted()) {
            // 获取最小缓存区大小
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            // Twice the minimum buffer is requested; Math.max turns a negative error code into 0
            // instead of passing it on, e.g. -2 doubles to -4 and becomes 0.
            int bufferSizeInBytes = Math.max(minBufferSize * 2, 0);

            mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("uninitialized AudioRecord.");
            }
            mAudioRecordThread = new AudioRecordThread(mAudioRecord);
            // setDevice must precede startWork: the thread reads the device's data code when run()
            // begins and uses the device for every batch it sends.
            mAudioRecordThread.setDevice(device);
            mAudioRecordThread.setApm(mApm);
            // Recording starts before the thread so its reads find an active recorder; a short or
            // failed read ends the thread's loop.
            mAudioRecord.startRecording();      // 开始录音
            mAudioRecordThread.startWork();     // 启动线程
        }
    }

    /**
     * 停止录音
     */
    public void stopAudioRecord() {
        if (mAudioRecordThread != null) {
            // Joins the thread, which releases the AudioRecord after its loop, so the recorder is
            // freed by the time this returns.
            mAudioRecordThread.stopWork();
            mAudioRecordThread = null;
        }
    }

    /**
     * 设置录音回调
     */
    public void setRecordCallback(RecordCallback recordCallback) {
        // Reaches only an existing recording thread; a callback set before startAudioRecord is not
        // kept, and each new thread starts without one.
        if (mAudioRecordThread != null) {
            mAudioRecordThread.setRecordCallback(recordCallback);
        }
    }

    /**
     * 静音
     */
    public void setSilence(boolean isSilence) {
        if (mAudioTrack != null) {
            if (isSilence) {
                // Volume 0 on both channels mutes; unmuting restores the maximum volume, not the
                // level in use before muting.
                mAudioTrack.setStereoVolume(0, 0);
            } else {
                mAudioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
            }
        }
    }

    /**
     * 获取音频等待队列
     */
    public SyncQueue<short[]> getQueue() {
        return sQueue;
    }

    /**
     * 初始化Apm回声消除，建议在Activity启动时初始化
     */
    public void initApm(final Context context) {
        // The boolean flags go to Apm unchanged; the settings below apply only when apmEnabled
        // reports true, and the threads check apmEnabled again before using it.
        mApm = new Apm(context, true, true, false, false, false, true, true);

        if (mApm.apmEnabled()) {

            // 高通滤波
            mApm.HighPassFilter(true);

            // 声音掩盖
            mApm.AECMSetSuppressionLevel(Apm.AECM_RoutingMode.Speakerphone);

            mApm.AECM(true);

            // 降噪级别
            mApm.NSSetLevel(Apm.NS_Level.High);

            mApm.NS(true);

            // 模拟增益 0 - 255
            mApm.AGCSetAnalogLevelLimits(0, 255);
            // 数字增益
            mApm.AGCSetMode(Apm.AGC_Mode.FixedDigital);
            // 目标级别
            mApm.AGCSetTargetLevelDbfs(6);
            // 压缩增益
            mApm.AGCSetcompressionGainDb(11);
            // 限制器
            mApm.AGCEnableLimiter(true);

            // AGC总开，在AGC参数设置后打开
            mApm.AGC(true);

            // VAD
            mApm.VADSetLikeHood(Apm.VAD_Likelihood.LowLikelihood);

            mApm.VAD(true);
        }
    }

    /**
     * 关闭Apm回声消除，建议在Activity退出时关闭
     */
    public void closeApm() {
        // Does nothing when called twice or before initApm.
        if (mApm != null) {
            mApm.close();
            mApm = null;
        }
    }
}
