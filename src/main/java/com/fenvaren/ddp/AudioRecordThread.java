/*
 * Recording thread that reads 80-sample frames from a started AudioRecord, optionally runs them
 * through Apm, and sends them to the device in batches of four. Each kept frame is written
 * little-endian into a 160-byte buffer, copied into the next 160-byte slot of a 640-byte batch,
 * and passed to the record callback; every fourth kept frame triggers a send through SdkManager.
 * setDevice and setApm must be called before startWork, since run() reads the data code at start
 * and the device and Apm on every frame.
 */
package com.fenvaren.ddp;

import android.media.AudioRecord;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.platform.entity.device.Device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 录音线程
 */
public class AudioRecordThread extends Thread {
    private volatile boolean mRunning;
    private AudioRecord mAudioRecord;        // 录音器
    private RecordCallback mRecordCallback;  // 录音回调
    private Device mDevice;                  // 设备实例
    private DataCode mDataCode = DataCode.PCM;
    private Apm mApm;

    public AudioRecordThread(AudioRecord audioRecord) {
        mAudioRecord = audioRecord;
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        mRecordCallback = recordCallback;
    }

    public void setDevice(Device device) {
        mDevice = device;
        if (mDevice != null) {
            // 设置音频编码
            DataCode dataCode = mDevice.getAudioRecordExtendData().getDataCode();
            // Only PCM_NOT_CONVERT_G711A overrides the PCM default; any other code, or a null
            // device, keeps PCM.
            if (dataCode == DataCode.PCM_NOT_CONVERT_G711A) {
                mDataCode = DataCode.PCM_NOT_CONVERT_G711A;
            }
        }
    }

    public void setApm(Apm apm) {
        this.mApm = apm;
    }

    public void startWork() {
        mRunning = true;
        start();
    }

    /**
     * Clears the flag and waits for run() to finish, so the current blocking read completes first;
     * an interrupt during join returns without waiting.
     */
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

        int N = 4;  //4*160 = 640
        // n is the index of the next free 160-byte slot in audioData, cycling from 0 to N - 1.
        int n = 0;

        short[] apmbuffer = new short[80]; // 每次读取80个采样
        byte[] buffer = new byte[160];
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);

        byte[] audioData = new byte[160 * N];
        // One AvData and one request are built once and reused for every send; only the data and
        // size are set again.
        AvData avData = new AvData();
        avData.setData_type(DataType.AUDIO_DATA);
        avData.setData_code(mDataCode);
        avData.setCh_no(1);

        SendMediaDataRequest request = new SendMediaDataRequest();

        while (mRunning) {
            int bufferReadResult = mAudioRecord.read(apmbuffer, 0, apmbuffer.length);

            // A read returning fewer than 80 samples, or an error code, stops the loop, which then
            // releases the recorder.
            if (bufferReadResult == apmbuffer.length) {


                if (mApm != null && mApm.apmEnabled()) {
                    // 延时设置
                    mApm.SetStreamDelay(500);

                    mApm.ProcessCaptureStream(apmbuffer, 0);
                    // Frames without detected voice are dropped entirely: they neither fill a
                    // batch slot nor reach the callback.
                    if (!mApm.VADHasVoice()) {
                        continue;
                    }
                }

                // asShortBuffer views the byte array from position 0 each time, so the 80 shorts
                // always fill bytes 0 to 159 in little-endian order.
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(apmbuffer);

                System.arraycopy(buffer, 0, audioData, n * 160, 160);

                // Example: kept frames fill slots 0, 1 and 2; the fourth fills slot 3, n resets to
                // 0 and all 640 bytes are sent, then the next batch overwrites the same array.
                if (n < N - 1) {
                    n++;
                } else {
                    n = 0;
                    avData.setData(audioData);
                    avData.setSize(audioData.length);
                    request.setData(avData);
                    SdkManager.get().command().sendMediaDataDirect(mDevice.getCmdDeviceInfo(true), request);
                }

                // 数据外部回调
                if (mRecordCallback != null) {
                    // The callback gets every kept 160-byte frame, not the 640-byte batches, and
                    // runs on this audio thread.
                    mRecordCallback.onRead(buffer, buffer.length);
                }
            } else {
                // 读取失败
                mRunning = false;
            }
        }
        mAudioRecord.release(); // 释放录音器
    }


}
