/*
 * Contract for a per-device registry of callbacks of type T, with removal by device or all at
 * once.
 */
package com.velravik.sdk.device;

/**
 * 按设备 id 管理回调
 */
public interface ICallback<T> {
    void register(String devId, T cb);

    void unregister(String devId, T cb);

    void unregisterAll(String devId);

    int getCallbacksCount(String devId);

    void unregisterEveryThing();

    boolean containCallback(String devId, T cb);
}
