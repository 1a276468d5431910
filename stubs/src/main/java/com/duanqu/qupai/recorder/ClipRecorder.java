package com.duanqu.qupai.recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.duanqu.qupai.android.app.QupaiDraftManager;
import com.duanqu.qupai.editor.EditorResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Stand-in for the short-video SDK's recorder and the camera behind it. While recording, the camera
 * gives a grey SIZE x SIZE frame (one byte a pixel, its shade the frame number) every FRAME_MS, at most
 * maxMs worth, into the draft folder. stop() writes the clip (the raw frames) and a .png thumbnail
 * beside it and returns the SDK's result Intent; cancel() returns one that names only the draft.
 */
public class ClipRecorder {
    public static final int FRAME_MS = 100;
    public static final int SIZE = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File draft;
    private final File clip;
    private final int maxFrames;
    private int frames;
    private OutputStream out;

    public ClipRecorder(Context context, int maxMs) {
        String name = "clip-" + System.currentTimeMillis();
        draft = new File(context.getCacheDir(), "qupai/" + name);
        clip = new File(context.getFilesDir(), "qupai/" + name + ".raw");
        maxFrames = maxMs / FRAME_MS;
    }

    private final Runnable frame = new Runnable() {
        public void run() {
            if (frames >= maxFrames) return;
            byte[] pixels = new byte[SIZE * SIZE];
            Arrays.fill(pixels, (byte) frames);
            try {
                out.write(pixels);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            frames++;
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public void start() {
        try {
            draft.mkdirs();
            out = new FileOutputStream(new File(draft, "frames"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        handler.post(frame);
    }

    public Intent stop() {
        Intent data = cancel();
        try {
            clip.getParentFile().mkdirs();
            try (FileInputStream in = new FileInputStream(new File(draft, "frames"));
                 FileOutputStream o = new FileOutputStream(clip)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
            }
            Bitmap thumb = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            thumb.eraseColor(Color.BLACK); // the first frame (shade 0)
            try (FileOutputStream o = new FileOutputStream(clip.getPath() + ".png")) {
                thumb.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data.putExtra(EditorResult.PATH, clip.getPath());
    }

    public Intent cancel() {
        handler.removeCallbacks(frame);
        try {
            out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Intent().putExtra(QupaiDraftManager.DRAFT, draft.getPath());
    }
}
