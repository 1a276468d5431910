/*
 * Two bounded queues pass the same buffers round in a loop. producerGet takes a buffer from the
 * free pool and producerPut moves it, filled, to the data queue; consumerGet takes it out and
 * consumerPut returns it to the pool. Both queues start empty, so buffers enter the loop only when
 * a caller first puts them in the pool with consumerPut; until then producerGet just times out.
 */
package com.fenvaren.ddp;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 有界同步缓冲池：空闲缓冲由生产者取出填充后放入数据队列，消费者取出使用后放回空闲池，
 * 缓冲重复使用，不为每帧分配。
 */
public class SyncQueue<T> {
    private final BlockingQueue<T> mFree;   // 空闲缓冲
    private final BlockingQueue<T> mData;   // 待消费数据

    public SyncQueue(int capacity) {
        mFree = new ArrayBlockingQueue<>(capacity);
        mData = new ArrayBlockingQueue<>(capacity);
    }

    /**
     * 取一个空闲缓冲用于填充，超时(毫秒)返回null
     */
    public T producerGet(long timeoutMs) {
        return poll(mFree, timeoutMs);
    }

    /**
     * 放入填充好的数据，队列满时返回false
     */
    public boolean producerPut(T data) {
        // offer never waits: with a full data queue the buffer is refused and stays with the
        // caller.
        return mData.offer(data);
    }

    /**
     * 取出待消费数据，超时(毫秒)返回null
     */
    public T consumerGet(long timeoutMs) {
        return poll(mData, timeoutMs);
    }

    /**
     * 用完的缓冲放回空闲池，池满时返回false
     */
    public boolean consumerPut(T data) {
        return mFree.offer(data);
    }

    /**
     * 丢弃未消费的数据，其缓冲回到空闲池，下次启动可继续使用
     */
    public void reset() {
        T data;
        while ((data = mData.poll()) != null) {
            // A buffer the full free pool refuses is dropped from both queues.
            mFree.offer(data);
        }
    }

    private static <T> T poll(BlockingQueue<T> queue, long timeoutMs) {
        try {
            return queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller can still see it; the caller gets
            // null, the same as on a timeout.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
