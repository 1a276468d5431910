package com.fenvaren.ddp;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 有界同步队列
 */
public class SyncQueue<T> {
    private final ArrayBlockingQueue<T> mQueue;

    public SyncQueue(int capacity) {
        mQueue = new ArrayBlockingQueue<>(capacity);
    }

    /**
     * 放入数据，队列满时丢弃并返回false
     */
    public boolean consumerPut(T data) {
        return mQueue.offer(data);
    }

    /**
     * 取出数据，超时(毫秒)返回null
     */
    public T consumerGet(long timeoutMs) {
        try {
            return mQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * 清空队列，可再次使用
     */
    public void reset() {
        mQueue.clear();
    }
}
