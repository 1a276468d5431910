/*
 * Custom view that converts I420 frames to ARGB bitmaps on the caller's thread, then asks for a
 * redraw so onDraw scales the latest bitmap to fill the view. It also stores a playback state and
 * logs each change with the running frame count. When init gives a positive ratio, the height
 * follows the width.
 */
package com.velravik.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.utils.LogUtil;

/**
 * 播放视图: 显示给它的 I420 视频帧, 并记录当前播放状态
 */
public class SPlayer extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private float ratio;
    /**
     * volatile, because setState and getState may run on different threads.
     */
    private volatile MediaState state;
    /**
     * Replaced whole on each frame and never changed in place, so readers see a complete bitmap.
     */
    private volatile Bitmap frame;
    private volatile int frames;

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ratio 为宽高比, 视图高度按宽度算出
     */
    public void init(ScreenType screenType, float ratio) {
        this.ratio = ratio;
        // Remeasures, so onMeasure applies the new ratio.
        requestLayout();
    }

    public MediaState getState() {
        return state;
    }

    public void setState(MediaState state) {
        this.state = state;
        LogUtil.i("SPlayer", "state " + state + ", " + frames + " frames shown");
        postInvalidate();
    }

    /**
     * 当前显示的画面
     */
    public Bitmap getFrame() {
        return frame;
    }

    /**
     * 可在任意线程调用
     */
    public void showFrame(AvData data) {
        int w = data.getWidth();
        int h = data.getHeight();
        byte[] yuv = data.getData();
        int[] argb = new int[w * h];
        // Plane offsets in I420. For a 4x2 frame, Y takes bytes 0-7, U starts at 8 and V at 8 +
        // 8/4 = 10.
        int uStart = w * h;
        int vStart = uStart + uStart / 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each 2x2 block of pixels shares one U and one V sample. For a width of 4, pixel
                // (3,1) reads chroma index 0*2 + 1 = 1.
                int c = (y / 2) * (w / 2) + x / 2;
                int l = (yuv[y * w + x] & 0xff) - 16;
                int u = (yuv[uStart + c] & 0xff) - 128;
                int v = (yuv[vStart + c] & 0xff) - 128;
                // Integer BT.601 conversion scaled by 256, where +128 rounds. White (Y=235,
                // U=V=128) gives l=219 and r = (65262+128)>>8 = 255.
                int r = clamp((298 * l + 409 * v + 128) >> 8);
                int g = clamp((298 * l - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * l + 516 * u + 128) >> 8);
                argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        // Assigning the new bitmap to the volatile field publishes it to the UI thread's onDraw.
        frame = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        frames++;
        postInvalidate();
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height comes from the width. For example, 1080 wide at ratio 16/9 gives (int) 607.5
            // = 607.
            setMeasuredDimension(width, (int) (width / ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read once into a local, so a concurrent showFrame can't swap the bitmap during the draw.
        Bitmap b = frame;
        if (b != null) {
            dst.set(0, 0, getWidth(), getHeight());
            // A null source rect draws the whole frame, stretched to the view's full bounds.
            canvas.drawBitmap(b, null, dst, paint);
        }
    }
}
