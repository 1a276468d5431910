/*
 * Singleton map from device id to the latest frame timestamp. A device counts as started while it
 * has an entry.
 */
package com.velravik.sdk.device.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SD 卡录像修复: 修复进行中的设备记下收到的最新帧时间戳
 */
public class SdRepairHelper {
    private static final SdRepairHelper INSTANCE = new SdRepairHelper();
    private final Map<String, Long> lastTimeStamps = new ConcurrentHashMap<>();

    public static SdRepairHelper getInstance() {
        return INSTANCE;
    }

    public boolean isStarted(String devId) {
        return lastTimeStamps.containsKey(devId);
    }

    public void handleData(String devId, long timeStamp) {
        // replace only updates a key that is already present, so a device that was never added
        // stays absent.
        lastTimeStamps.replace(devId, timeStamp);
    }
}
