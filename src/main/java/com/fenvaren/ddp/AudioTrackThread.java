/*
 * Playback thread that repeatedly takes a short[] frame from the shared SyncQueue, writes it to
 * the AudioTrack, and returns the same array to the queue for reuse.
 */
package com.fenvaren.ddp;

import android.media.AudioTrack;

/**
 * 播放线程
 */
public class AudioTrackThread extends Thread {
    private volatile boolean mRunning;
    private AudioTrack mAudioTrack;                     // Audio播放器
    private SyncQueue<short[]> mQueue;     // 等待播放的数据队列
    private Apm mApm;

    public void setApm(Apm apm) {
        this.mApm = apm;
    }



    public AudioTrackThread(AudioTrack audioTrack, SyncQueue<short[]> queue) {
        mAudioTrack = audioTrack;
        mQueue = queue;
    }

    // 启动线程
    public void startWork() {
        mRunning = true;
        start();
    }

    // 结束线程
    public void stopWork() {
        mRunning = false;
        try {
            join();
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        while (mRunning) {
            // A null result just sends the loop back to recheck mRunning.
            short[] analyticData = mQueue.consumerGet(50);

            if (analyticData != null) {
                mAudioTrack.write(analyticData, 0, analyticData.length);

                mQueue.consumerPut(analyticData);
            }
        }

        // The thread releases the track itself, so stopWork's join returns only after the release.
        mAudioTrack.release();
    }

}
