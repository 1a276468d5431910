package io.vov.vitamio;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the video player library's player. It opens the URI (java.net.URL: file, http, ...)
 * and reads it on a thread; the first data prepares it and it plays. When no data comes for STALL_MS
 * it reports MEDIA_INFO_BUFFERING_START, and MEDIA_INFO_BUFFERING_END once data comes again.
 * Listeners are called on the main thread. Nothing is decoded.
 */
public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    static final long STALL_MS = 300;
    private static final String TAG = "MediaPlayer";

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public OnInfoListener onInfo;
    public OnBufferingUpdateListener onBufferingUpdate;
    public OnPreparedListener onPrepared;
    public boolean playing;
    public float speed = 1.0f;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;
    private volatile InputStream in;
    private Thread reader, player;

    public void setPlaybackSpeed(float speed) {
        // Only stored in speed here; unlike Vitamio, it changes no playback rate, since nothing is
        // decoded or paced.
        this.speed = speed;
    }

    public void open(final String uri) {
        final BlockingQueue<byte[]> chunks = new LinkedBlockingQueue<byte[]>();
        final long[] length = {-1};
        reader = new Thread(new Runnable() {
            public void run() {
                try {
                    URLConnection c = new URL(uri).openConnection();
                    length[0] = c.getContentLengthLong();
                    in = c.getInputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while (!released && (n = in.read(buf)) > 0) {
                        chunks.put(Arrays.copyOf(buf, n));
                    }
                    in.close();
                } catch (Exception e) {
                    if (!released) Log.w(TAG, "cannot read " + uri + ": " + e);
                }
                chunks.add(new byte[0]);
            }
        });
        player = new Thread(new Runnable() {
            public void run() {
                try {
                    byte[] chunk = chunks.take();
                    if (chunk.length == 0) return;
                    long got = chunk.length;
                    post(new Runnable() {
                        public void run() {
                            Log.i(TAG, "prepared " + uri);
                            if (onPrepared != null) onPrepared.onPrepared(MediaPlayer.this);
                            // Vitamio plays only once start() is called after preparing; this stub
                            // sets playing by itself as soon as the first data prepares it.
                            playing = true;
                        }
                    });
                    while (true) {
                        chunk = chunks.poll(STALL_MS, TimeUnit.MILLISECONDS);
                        if (chunk == null) {
                            info(MEDIA_INFO_BUFFERING_START);
                            chunk = chunks.take();
                            info(MEDIA_INFO_BUFFERING_END);
                        }
                        if (chunk.length == 0) break;
                        got += chunk.length;
                        if (length[0] > 0) buffered((int) (got * 100 / length[0]));
                    }
                    post(new Runnable() {
                        public void run() {
                            Log.i(TAG, "end of " + uri);
                            playing = false;
                        }
                    });
                } catch (InterruptedException e) {
                    // released
                }
            }
        });
        reader.setDaemon(true);
        player.setDaemon(true);
        reader.start();
        player.start();
    }

    private void info(final int what) {
        post(new Runnable() {
            public void run() {
                Log.i(TAG, what == MEDIA_INFO_BUFFERING_START ? "buffering start" : "buffering end");
                if (onInfo != null) onInfo.onInfo(MediaPlayer.this, what, 0);
            }
        });
    }

    private void buffered(final int percent) {
        post(new Runnable() {
            public void run() {
                if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(MediaPlayer.this, percent);
            }
        });
    }

    private void post(final Runnable r) {
        main.post(new Runnable() {
            public void run() {
                if (!released) r.run();
            }
        });
    }

    public void release() {
        released = true;
        playing = false;
        if (player != null) player.interrupt();
        try {
            if (in != null) in.close();
        } catch (Exception e) {
            // closing only
        }
    }
}
