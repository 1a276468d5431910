/*
 * Runs a ClipRecorder for at most the requested time and ends on whichever comes first: the timer,
 * a tap or back. All three go through finishWith, which sets the result from the recorder exactly
 * once.
 */
package com.brinedex.yxt.ui.plugin.ShortVideo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.duanqu.qupai.recorder.ClipRecorder;

/**
 * 短视频录制: records at most "maxtime" seconds, then finishes RESULT_OK with the SDK's result.
 * A tap stops early; back cancels (RESULT_CANCELED, the result still names the draft).
 */
public class LauncherActivity extends Activity {
    private final Handler handler = new Handler();
    private ClipRecorder recorder;
    private final Runnable timeUp = new Runnable() {
        public void run() {
            finishWith(RESULT_OK);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seconds to milliseconds, e.g. maxtime 15 gives 15000; a missing extra gives 0, so the
        // timer is posted with no delay.
        int maxMs = getIntent().getIntExtra("maxtime", 0) * 1000;
        TextView view = new TextView(this);
        view.setText("录制中，点击结束");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishWith(RESULT_OK);
            }
        });
        setContentView(view);
        recorder = new ClipRecorder(this, maxMs);
        recorder.start();
        handler.postDelayed(timeUp, maxMs);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED);
    }

    private void finishWith(int resultCode) {
        // Whichever trigger comes first wins and later ones return here, so the recorder is
        // stopped or cancelled only once.
        if (isFinishing()) return;
        handler.removeCallbacks(timeUp);
        // OK takes the recorder's stop() result, any other code its cancel() result.
        setResult(resultCode, resultCode == RESULT_OK ? recorder.stop() : recorder.cancel());
        finish();
    }
}
