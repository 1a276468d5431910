/*
 * Keeps items in a list where write inserts at the head and read removes from the tail, so items
 * come out in write order. A state flag adds hysteresis: a read that finds fewer than the minimum
 * items switches to WAIT_TO_WRITE, and every read returns null until writes bring the size to
 * minimum plus stretch. Reaching the maximum only records WAIT_TO_READ; writes are still accepted,
 * and the next read with fewer than maximum items returns to NORMAL.
 */
package com.velravik.sdk.device.buffer;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 实现一个伸缩缓冲区，将接受数据缓存到缓冲区，再从缓冲区依次取出。
 * <p/>
 * 当缓存小于最小容量{@link StretchBuffer#mMinBufferSize}时暂停读取，
 * 直到数据不少于{@link StretchBuffer#mMinBufferSize} + {@link StretchBuffer#mStretchSize}为止。
 */

public class StretchBuffer<T> {

    private enum ReadWriteState {
        WAIT_TO_READ,
        WAIT_TO_WRITE,
        NORMAL
    }

    private static final long READING_DELAY = 10;

    private ReadWriteLock mLock = new ReentrantReadWriteLock();

    /**
     * 缓存模式
     */
    private volatile ReadWriteState mState = ReadWriteState.NORMAL;

    /**
     * 最大缓存
     */
    private final int mMaxBufferSize;

    /**
     * 最小缓存
     */
    private final int mMinBufferSize;

    /**
     * 保存缓存
     */
    private volatile CopyOnWriteArrayList<T> mBuffer;

    /**
     * 记录上次读取的时间
     */
    private long mLastReadTime = -1;

    /**
     * 缓存伸缩大小
     */
    private int mStretchSize;

    /**
     * For sizes above 2 the minimum is 2 and the stretch a quarter of the maximum, capped so
     * minimum plus stretch stays within the maximum: size 10 gives min 2 and stretch 2, so reads
     * pause below 2 items and resume at 4; size 3 gives stretch 0 from 3/4; sizes 1 and 2 use the
     * whole size as minimum.
     */
    public StretchBuffer(int bufferSize) {
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("illegal buffer size "
                    + bufferSize + " <=0 !");
        }
        mBuffer = new CopyOnWriteArrayList<T>();
        mMaxBufferSize = bufferSize;
        if (mMaxBufferSize <= 2) {
            mMinBufferSize = mMaxBufferSize;
            mStretchSize = 0;
        } else {
            mMinBufferSize = 2;
            mStretchSize = mMaxBufferSize / 4;
            if (mMaxBufferSize - mMinBufferSize <= mStretchSize) {
                mStretchSize = mMaxBufferSize - mMinBufferSize;
            }
        }
    }

    public void write(T data) {
        int size = mBuffer.size();

        switch (mState) {
            case NORMAL:
                if (size >= mMaxBufferSize) {// 最大缓存
                    mState = ReadWriteState.WAIT_TO_READ;
                }
                break;
            case WAIT_TO_WRITE:
                // size + 1 counts the item about to be added: with size 10, a write onto 3 items
                // makes 4, which meets 2 + 2 and lets reads resume.
                if (size + 1 >= mMinBufferSize + mStretchSize) {
                    mState = ReadWriteState.NORMAL;
                }
                break;
        }

        Lock lock = mLock.writeLock();
        boolean locked = false;
        try {
            // The add runs whether or not the lock was obtained within one second; only an
            // obtained lock is released.
            locked = lock.tryLock(1, TimeUnit.SECONDS);
            mBuffer.add(0, data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (locked) {
                lock.unlock();
            }
        }
    }

    public T read() {
        if (!isReadingTimePermitted()) {
            return null;
        }
        int size = mBuffer.size();
        switch (mState) {
            case NORMAL:
                // Items may still be present here: with size 10 and one item left, this read
                // returns null and starts the refill wait.
                if (size < mMinBufferSize) {// 最小缓存
                    mState = ReadWriteState.WAIT_TO_WRITE;
                    return null;
                }
                break;
            case WAIT_TO_READ:
                if (size < mMaxBufferSize) {
                    mState = ReadWriteState.NORMAL;
                }
                break;
            case WAIT_TO_WRITE:
                return null;
        }
        T result = null;
        // A read removes an item, so it takes the exclusive lock: two readers could otherwise both
        // pass the size check on the last item.
        Lock lock = mLock.writeLock();
        boolean locked = false;
        try {
            locked = lock.tryLock(1, TimeUnit.SECONDS);
            // Re-checks the size under the lock because the state check above read it earlier.
            if (mBuffer.size() >= 1) {
                result = mBuffer.remove(mBuffer.size() - 1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (locked) {
                lock.unlock();
            }
        }
        return result;
    }

    /**
     * 是否允许读数据，目前总是允许
     *
     * @return true: 允许读数据
     */
    private boolean isReadingTimePermitted() {
        return true;
    }

    public boolean isEmpty() {
        return mBuffer.isEmpty();
    }

    /**
     * Resets to NORMAL; the next read on the empty list then moves back to WAIT_TO_WRITE.
     */
    public void clear() {
        mBuffer.clear();
        mState = ReadWriteState.NORMAL;
    }

    public int size() {
        return mBuffer.size();
    }

    /**
     * @param i     插入位置
     * @param frame 数据
     */
    public void add(int i, T frame) {
        // Skips the state flag and the lock. On a non-empty list an out-of-range index is clamped
        // so the item never lands at the tail: with 3 items, i = 5 inserts at 2, just ahead of the
        // oldest item, and i = -1 inserts at the head.
        if (mBuffer.size() == 0) {
            mBuffer.add(frame);
            return;
        }
        if (i < 0) {
            i = 0;
        } else if (i >= mBuffer.size()) {
            i = mBuffer.size() - 1;
        }
        mBuffer.add(i, frame);
    }
}
