/*
 * Turns touch events into gesture state for a video view: a pinch zoom factor clamped between
 * MIN_SCALE and MAX_SCALE, a cumulative drag offset, and a pan-tilt direction from a one-finger
 * swipe. Each gesture runs as a start, update and end sequence: preScale, updateScale, stopScale;
 * preDrag, drag, saveLastDragPoint; preStartPTZ, updatePTZ, stopPTZ. Zoom and drag results go out
 * through the listener's onDragAndScale, and pan-tilt commands go out through onPTZCtrl. The mode
 * field is only stored here: the caller picks which sequence to run, and stopScale and stopPTZ
 * reset it to 0.
 */
package com.velravik.player.window;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.utils.LogUtil;

/**
 * 触屏事件处理帮助类
 */
public class TouchEventHandler {

    public static final int MODE_SCALE = 1;

    public static final int MODE_PTZ = 2;

    /**
     * Pixels one axis of a swipe must exceed, measured from the touch start, before any pan-tilt
     * direction is produced.
     */
    public static final int MIN_DISTANCE = 180;
    /**
     * 最小缩放比例
     */
    public static float MIN_SCALE = 1.0f;
    /**
     * 最大缩放比例
     */
    public static float MAX_SCALE = 2.0f;

    /**
     * Finger spacing when the pinch began; updateScale measures the change in spacing against this
     * value.
     */
    private float mStartDistance;

    private PointF mMidPoint;

    private float updateScale; // 上一次绘制的最新缩放值
    private float lastScale = 1.0f;// 上一次保存的缩放值

    /**
     * Start point of a pan-tilt swipe. A value of 0 marks no active swipe, so updatePTZ also does
     * nothing for a touch that starts exactly at x or y 0.
     */
    private float mStartX0;

    private float mStartY0;

    /**
     * 记录上次拖动的坐标
     */
    private PointF lastDragPoint;

    /**
     * Touch position when the current drag began; each move subtracts it to get the movement so
     * far.
     */
    private PointF startDragPoint;
    /**
     * 记录当前拖动的坐标
     */
    private PointF dragPoint;

    /**
     * Scale change per pixel of spacing change, so fingers spreading 50 px further apart add 0.5
     * to the scale.
     */
    private float factor = 0.01f;


    /**
     * Holds MODE_SCALE, MODE_PTZ, or 0 for no gesture.
     */
    private int mode;

    /**
     * Time of the last pan-tilt evaluation, used to limit updatePTZ to one pass per 100 ms.
     */
    private long lastUpdateTimeMillis;

    private OnScreenTouchListener mOnScreenTouchListener;

    public TouchEventHandler() {
    }

    public TouchEventHandler(OnScreenTouchListener l) {
        this.mOnScreenTouchListener = l;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 缩放改变监听器
     *
     * @param l
     */
    public void setOnScreenTouchListener(
            OnScreenTouchListener l) {
        this.mOnScreenTouchListener = l;
    }

    public float getLastScale() {
        return lastScale;
    }
    public float getUpdateScale() {
        return updateScale;
    }

    public PointF getMidPoint(){
        return mMidPoint;
    }

    /**
     * 准备缩放的手势
     *
     * @param mEvent
     */
    public void preScale(MotionEvent mEvent) {
        // Must run before updateScale; otherwise mStartDistance keeps the previous pinch's
        // spacing, or 0.
        mStartDistance = getPointersDistance(mEvent);
        LogUtil.d("TouchEventHandler", "preScale");
        // 通过监听器获取缩放中点
        if (null != mOnScreenTouchListener) {
            // The zoom midpoint comes only from the listener; with no listener, mMidPoint keeps
            // its earlier value.
            mMidPoint = mOnScreenTouchListener.preScale(mEvent, this);
            LogUtil.d("MidPoint", "MidPoint x:" + mMidPoint.x + "\t y:" + mMidPoint.y);
        }
    }

    /**
     * 计算两点之间距离
     *
     * @param event
     * @return
     */
    public float getPointersDistance(MotionEvent event) {
        float x, y;
        float spacing = 0;
        // Only pointer indexes 0 and 1 are used; any further fingers are ignored.
        if (event.getPointerCount() > 1) {
            LogUtil.d("DistanceXY", "x=(" + event.getX(0) + "," + event.getX(1) + ")"
                    + "\ny=(" + event.getY(0) + "," + event.getY(1) + ")");
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            // 此为两指间的距离
            spacing = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            return spacing;
        } else { // 单指时距离为0
            return spacing;
        }
    }

    /**
     * 手势缩放
     *
     * @param mEvent
     */
    public float updateScale(MotionEvent mEvent) {
        // Starts from lastScale so that successive pinches add up. Example: lastScale 1.0, start
        // spacing 300, current spacing 400 gives 1.0 + 100 * 0.01 = 2.0; a spacing of 500 gives
        // 3.0, which is clamped to MAX_SCALE 2.0.
        updateScale = lastScale + (getPointersDistance(mEvent) - mStartDistance) * factor;
        updateScale = updateScale < MIN_SCALE ? MIN_SCALE : updateScale;
        updateScale = updateScale > MAX_SCALE ? MAX_SCALE : updateScale;

        LogUtil.d("updateScale", updateScale);
        // 调用缩放监听器，每次缩放变化进行回调
        if (null != mOnScreenTouchListener) {
            // Runs on every move; the listener reads the new scale and midpoint back through this
            // handler's getters.
            mOnScreenTouchListener.onDragAndScale(mEvent, this);
        }
        return updateScale;
    }

    /**
     * 通过TouchEvent获取双指的中间点
     *
     * @param event
     * @return
     */
    public PointF getMidPoint(MotionEvent event) {
        // Requires at least two pointers in the event.
        PointF point = new PointF();
        float addX = event.getX(0) + event.getX(1);
        float addY = event.getY(0) + event.getY(1);
        float x = addX / 2;
        float y = addY / 2;
        point.set(x, y);
        return point;
    }

    /**
     * 记录上次缩放的比率
     */
    public void saveLastScale() {
        // The next pinch resumes from this value instead of from 1.
        lastScale = updateScale;
    }

    /**
     * 缩放结束，缩放比例恢复为1时重置模式与拖动坐标
     */
    public void stopScale() {
        saveLastScale();
        // An exact float compare; it usually holds only when the clamp set the value to MIN_SCALE.
        // At scale 1 the drag offsets are dropped, so the picture returns to its origin.
        if (updateScale == 1) {
            setMode(0);
            dragPoint = null;
            lastDragPoint = null;
        }
    }

    public PointF getDragPoint() {
        return dragPoint;
    }
    public void clearDrag(){
        dragPoint = null;
        lastDragPoint = null;
        startDragPoint = null;
    }
    /**
     * 准备拖动手势
     *
     * @param mEvent
     */
    public void preDrag(MotionEvent mEvent) {
        LogUtil.d("TouchEventHandler", "preDrag");

        // dragPoint and startDragPoint are new for each drag. lastDragPoint is kept, so offsets
        // add up across drags; it is created only after clearDrag or stopScale has removed it.
        dragPoint = new PointF();
        startDragPoint = new PointF();

        if (lastDragPoint == null)
            lastDragPoint = new PointF();
        startDragPoint.x = mEvent.getX();
        startDragPoint.y = mEvent.getY();
    }

    /**
     * 手势拖动
     *
     * @param mEvent
     */
    public PointF drag(MotionEvent mEvent) {
        // drag called before preDrag, or after the offsets were cleared, returns null and does not
        // notify the listener.
        if (dragPoint == null) {
            return null;
        }
        // Offset equals movement since preDrag plus the saved offset. Example: start x 100,
        // current x 160, lastDragPoint.x 40 gives 100.
        dragPoint.x = mEvent.getX() - startDragPoint.x + lastDragPoint.x;
        dragPoint.y = mEvent.getY() - startDragPoint.y + lastDragPoint.y;

        LogUtil.d("dragPoint", dragPoint.x + "\t" + dragPoint.y + "\t" + "lastDragPoint" + lastDragPoint.x + "\t" + lastDragPoint.y);
        if (null != mOnScreenTouchListener) {
            mOnScreenTouchListener.onDragAndScale(mEvent, this);
        }
        return dragPoint;
    }

    /**
     * 记录上次拖动的坐标点
     */
    public void saveLastDragPoint(MotionEvent mEvent) {
        // Stores the current offset as the base for the next drag; preDrag creates dragPoint and
        // lastDragPoint together.
        if (lastDragPoint != null)
        {
            lastDragPoint.x = dragPoint.x;
            lastDragPoint.y = dragPoint.y;
            LogUtil.e("saveLastDragPoint", lastDragPoint.x + "\t" + lastDragPoint.y);
        }
    }

    /**
     * 准备云台控制手势，记录起始触点
     *
     * @param mEvent
     */
    public void preStartPTZ(MotionEvent mEvent) {
        LogUtil.e("OnTouch", "preStartPTZ");
        // Direction is always measured from this fixed start, not from the previous move.
        mStartX0 = mEvent.getX();
        mStartY0 = mEvent.getY();
    }

    /**
     * 实时锁定位置计算方向
     *
     * @param mEvent
     */
    public PTZ updatePTZ(MotionEvent mEvent) {
        PTZ ptz = null;// 返回的云台控制参数
        long curTimeMillis = System.currentTimeMillis();
        // 间隔100毫秒以上才进行回调
        if ((curTimeMillis - lastUpdateTimeMillis) >= 100 && mStartX0 != 0 && mStartY0 != 0) {
            float drawX = mEvent.getX() - mStartX0;
            float drawY = mEvent.getY() - mStartY0;
            LogUtil.e("OnTouch", "move distanceXY:" + drawX + "\t" + drawY);
            // Early check; calculatePTZ_RT applies the threshold again, on the dominant axis only.
            if (Math.abs(drawX) > MIN_DISTANCE || Math.abs(drawY) > MIN_DISTANCE) {
                ptz = calculatePTZ_RT(drawX, drawY);
            }
            if (mOnScreenTouchListener != null && ptz != null) {
                mOnScreenTouchListener.onPTZCtrl(ptz);
            }
            // Updated even when no command is sent, so the next evaluation waits another 100 ms.
            lastUpdateTimeMillis = System.currentTimeMillis();
        }
        return ptz;

    }


    /**
     * 停止云台动作，置空初始的位置触点，重置手势模式
     */
    public void stopPTZ() {
        if (null != mOnScreenTouchListener) {
            // STOP is sent on every stop, whether or not a direction was sent before.
            mOnScreenTouchListener.onPTZCtrl(PTZ.STOP);
        }
        mStartX0 = 0;
        mStartY0 = 0;
        setMode(0);
    }

    /**
     * 计算偏移量对应云台方向
     *
     * @param drawX
     * @param drawY
     * @return
     */
    public static PTZ calculatePTZ_RT(float drawX, float drawY) {
        PTZ horizontal = null;
        PTZ vertical = null;
        // The larger offset picks the axis, and ties go to vertical. Example: drawX 200, drawY -50
        // is horizontal, and 200 > 180 gives MOVE_LEFT. Example: drawX 150, drawY 150 is vertical,
        // and 150 is not above 180, so the result is null.
        if (Math.abs(drawX) > Math.abs(drawY)) {
            // 偏移量需超过MIN_DISTANCE
            if (drawX > MIN_DISTANCE) {
                horizontal = PTZ.MOVE_LEFT;
            } else if (drawX < -MIN_DISTANCE) {
                horizontal = PTZ.MOVE_RIGHT;
            }
        } else {
            // 偏移量需超过MIN_DISTANCE
            if (drawY > MIN_DISTANCE) {
                vertical = PTZ.MOVE_UP;
            } else if (drawY < -MIN_DISTANCE) {
                vertical = PTZ.MOVE_DOWN;
            }
        }

        PTZ ptz = null;
        // 仅有一个方向有效时返回该方向，否则返回空
        if (horizontal != null && vertical == null) {
            ptz = horizontal;
        } else if (horizontal == null && vertical != null) {
            ptz = vertical;
        }
        return ptz;
    }

    /**
     * 针对显示画面翻转后，需要把发送的PTZ转换方向
     *
     * @param ptz
     * @param cameraOrientation
     * @return
     */
    public static PTZ transformPTZ_AB(PTZ ptz, FlipType cameraOrientation) {
        // HORIZONTAL swaps left and right in every direction, VERTICAL swaps up and down, and
        // TURN180 swaps both. UPRIGHT, any other FlipType, and directions not listed, such as
        // STOP, are returned unchanged.
        if (cameraOrientation != FlipType.UPRIGHT) {
            if (cameraOrientation == FlipType.HORIZONTAL) {
                if (ptz == PTZ.MOVE_LEFT) {
                    ptz = PTZ.MOVE_RIGHT;
                } else if (ptz == PTZ.MOVE_RIGHT) {
                    ptz = PTZ.MOVE_LEFT;
                } else if (ptz == PTZ.MOVE_DOWNRIGHT) {
                    ptz = PTZ.MOVE_DOWNLEFT;
                } else if (ptz == PTZ.MOVE_DOWNLEFT) {
                    ptz = PTZ.MOVE_DOWNRIGHT;
                } else if (ptz == PTZ.MOVE_UPRIGHT) {
                    ptz = PTZ.MOVE_UPLEFT;
                } else if (ptz == PTZ.MOVE_UPLEFT) {
                    ptz = PTZ.MOVE_UPRIGHT;
                }
            } else if (cameraOrientation == FlipType.VERTICAL) {
                if (ptz == PTZ.MOVE_UP) {
                    ptz = PTZ.MOVE_DOWN;
                } else if (ptz == PTZ.MOVE_DOWN) {
                    ptz = PTZ.MOVE_UP;
                } else if (ptz == PTZ.MOVE_DOWNRIGHT) {
                    ptz = PTZ.MOVE_UPRIGHT;
                } else if (ptz == PTZ.MOVE_DOWNLEFT) {
                    ptz = PTZ.MOVE_UPLEFT;
                } else if (ptz == PTZ.MOVE_UPRIGHT) {
                    ptz = PTZ.MOVE_DOWNRIGHT;
                } else if (ptz == PTZ.MOVE_UPLEFT) {
                    ptz = PTZ.MOVE_DOWNLEFT;
                }
            } else if (cameraOrientation == FlipType.TURN180) {
                if (ptz == PTZ.MOVE_LEFT) {
                    ptz = PTZ.MOVE_RIGHT;
                } else if (ptz == PTZ.MOVE_RIGHT) {
                    ptz = PTZ.MOVE_LEFT;
                } else if (ptz == PTZ.MOVE_UP) {
                    ptz = PTZ.MOVE_DOWN;
                } else if (ptz == PTZ.MOVE_DOWN) {
                    ptz = PTZ.MOVE_UP;
                } else if (ptz == PTZ.MOVE_DOWNRIGHT) {
                    ptz = PTZ.MOVE_UPLEFT;
                } else if (ptz == PTZ.MOVE_DOWNLEFT) {
                    ptz = PTZ.MOVE_UPRIGHT;
                } else if (ptz == PTZ.MOVE_UPRIGHT) {
                    ptz = PTZ.MOVE_DOWNLEFT;
                } else if (ptz == PTZ.MOVE_UPLEFT) {
                    ptz = PTZ.MOVE_DOWNRIGHT;
                }
            }
        }
        return ptz;
    }
}
