/*
 * Callback through which recorded data is handed over as a byte array with a size.
 */
package com.velravik.player.content;

/**
 * 录音数据回调
 */
public interface RecordCallback {
    void onRead(byte[] data, int size);
}
