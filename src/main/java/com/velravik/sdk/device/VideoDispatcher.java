/*
 * Takes video frames from a callback registered with the device manager at construction, wraps
 * each as a packet in a bounded queue, and has a loop on a single-thread executor drain that queue
 * and hand each frame to the listeners registered for its device id. Frames are queued only while
 * the listener map has at least one device entry. The first such frame creates the executor and
 * the loop, and every frame calls start, which submits the loop only when its running flag is
 * clear. Listener changes are synchronized, while the incoming callback and the dispatch loop rely
 * on the concurrent collections.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.util.LogTool;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDispatcher implements ICallback<OnVideoDataCallback> {
    /**
     * Maps a device id to its listeners; a device stays in the map with an empty list after
     * unregister removes its last listener, which keeps frames flowing into the queue.
     */
    private volatile Map<String, List<OnVideoDataCallback>> videoCache = new ConcurrentHashMap<>();
    private DispatchThread mThread;
    /**
     * Holds at most 5 packets in fair order; once 5 are waiting, put blocks the calling thread
     * until the loop takes one, so a slow listener holds up the producer instead of losing frames.
     */
    private ArrayBlockingQueue<MediaDataPacket> mBuffer = new ArrayBlockingQueue<MediaDataPacket>(5, true);
    private ExecutorService mPool;

    VideoDispatcher(DeviceManager deviceManager){
        // mCallback is already set here because field initializers run before the constructor
        // body.
        deviceManager.native_registerVideoDataCallback(mCallback);
    }

    private OnVideoDataCallback mCallback = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String devId, MsgType type, AvData data) {
            // A frame for any device is queued while any device is registered; dispatchVideoCb
            // later drops frames whose device has no listeners.
            if (videoCache != null && !videoCache.isEmpty()) {
                if (mPool == null) {
                    mPool = Executors.newSingleThreadExecutor();
                }
                if (mThread == null) {
                    mThread = new DispatchThread(mPool, mBuffer);
                }
                mThread.start();
                try {
                    mBuffer.put(new MediaDataPacket(devId, type, data));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public synchronized void register(String devId, OnVideoDataCallback cb) {
        if (videoCache == null) {
            videoCache = new ConcurrentHashMap<>();
        }
        List<OnVideoDataCallback> cbList = videoCache.get(devId);
        if (cbList == null) {
            cbList = new CopyOnWriteArrayList<OnVideoDataCallback>();
            videoCache.put(devId, cbList);
        }
        if (!cbList.contains(cb)) {
            cbList.add(cb);
        }
        LogTool.logCmd("VideoDispatcher register :" + devId);
    }

    @Override
    public synchronized void unregister(String devId, OnVideoDataCallback cb) {
        if (videoCache != null) {
            List<OnVideoDataCallback> cbList = videoCache.get(devId);
            if (cbList != null && !cbList.isEmpty()) {
                int t = -1;
                for (int i = 0; i < cbList.size(); i++) {
                    OnVideoDataCallback call = cbList.get(i);
                    if (call == cb) {
                        t = i;
                        break;
                    }
                }

                if (t != -1) {
                    cbList.remove(t);
                }
            }
        }
    }

    @Override
    public synchronized void unregisterAll(String devId) {
        if (videoCache != null) {
            List<OnVideoDataCallback> cbList = videoCache.remove(devId);
            if (cbList != null && !cbList.isEmpty()) {
                cbList.clear();
            }
            // With no device left the loop stops; the next frame for a new listener starts it.
            if (videoCache.isEmpty() && mThread != null) {
                mThread.stop();
            }
        }
    }

    @Override
    public synchronized int getCallbacksCount(String devId) {
        int result = 0;
        if (videoCache != null && !videoCache.isEmpty()) {
            List<OnVideoDataCallback> cbList = videoCache.get(devId);
            if (cbList != null) {
                result = cbList.size();
            }
        }
        return result;
    }

    @Override
    public synchronized void unregisterEveryThing() {
        // Iterating the key set while unregisterAll removes keys works because ConcurrentHashMap
        // iterators are weakly consistent, and the nested synchronized call re-enters the same
        // monitor; the last removal stops the loop.
        Set<String> set = videoCache.keySet();
        for (String devid : set) {
            unregisterAll(devid);
        }
    }

    @Override
    public boolean containCallback(String devId, OnVideoDataCallback callback) {
        if (videoCache != null) {
            List<OnVideoDataCallback> cbList = videoCache.get(devId);
            if (cbList != null && !cbList.isEmpty()) {
                for (int i = 0; i < cbList.size(); i++) {
                    OnVideoDataCallback call = cbList.get(i);
                    if (call == callback) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void dispatchVideoCb(String devId, MsgType type, AvData data) {
        Map<String, List<OnVideoDataCallback>> cache = videoCache;
        if (cache != null){
            List<OnVideoDataCallback> cbList = cache.get(devId);
            if (null != cbList && !cbList.isEmpty()) {
                for (OnVideoDataCallback cb : cbList) {
                    if (null != cb) {
                        // When SdRepairHelper reports the device as started, handleData gets the
                        // frame timestamp once per listener before that listener runs, so with two
                        // listeners it sees the same timestamp twice.
                        if (SdRepairHelper.getInstance().isStarted(devId)){
                            SdRepairHelper.getInstance().handleData(devId, data.getTime_stamp());
                            cb.onRecieve(devId, type, data);
                        }else{
                            cb.onRecieve(devId, type, data);
                        }
                    }
                }
            }
        }
    }

    /**
     * A Runnable rather than a Thread: start submits it to the shared single-thread executor, and
     * the volatile isAlive flag, set by start and stop from other threads, controls how long run
     * keeps looping.
     */
    private class DispatchThread implements Runnable {

        ArrayBlockingQueue<MediaDataPacket> buffer;
        private ExecutorService mPool;
        private volatile boolean isAlive;

        public DispatchThread(ExecutorService pool, ArrayBlockingQueue<MediaDataPacket> buffer) {
            this.mPool = pool;
            this.buffer = buffer;
        }

        public void start() {
            if (!isAlive) {
                isAlive = true;
                mPool.execute(this);
            }
        }

        public void stop() {
            isAlive = false;
        }

        @Override
        public void run() {
            while (isAlive) {
                // Polls with a 1 ms sleep when empty instead of blocking on take, so a cleared
                // flag is seen once the current frame or sleep ends.
                if (!buffer.isEmpty()){
                    MediaDataPacket packet = buffer.poll();
                    try {
                        dispatchVideoCb(packet.devId, packet.type, packet.data);
                    } catch (RuntimeException e) {
                        // A listener that throws loses this frame but does not end the loop.
                        e.printStackTrace();
                    }
                }else{
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop keeps running while isAlive is
                        // true.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
