/*
 * Activity that plays a stream URL with Vitamio's VideoView. onCreate loads the layout, then
 * initView finds the video view and the network-state label. initData reads the "murl" extra and
 * attaches the URI and listeners to the video view. While the stream plays, onInfo pauses playback
 * and shows the label when buffering starts. It then restarts playback and hides the label when
 * buffering ends.
 */
package com.brinedex.yxt.ui.plugin.vlc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedex.yxt.ui.R;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

public class VideoStreamPlayer extends Activity implements
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    private VideoView mVideoView;
    private String videoUrl = "";
    private long exitTime = 0;

    private Uri uri;
    private TextView networkstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.lz_video_stream_player);
        initView();
        // initData must run after initView because it uses mVideoView.
        initData();
    }

    private void initView() {
        Toast.makeText(VideoStreamPlayer.this, "视频加载中，请稍候...", Toast.LENGTH_LONG).show();
        mVideoView = findViewById(R.id.mVideoView);
        networkstate = findViewById(R.id.networkstate);
    }

    private void initData() {
        Intent it = getIntent();
        if (it != null) {
            videoUrl = it.getStringExtra("murl");
            // An empty URL shows a toast and closes the activity without setting any video source.
            if(!videoUrl.equals("")){
                uri = Uri.parse(videoUrl);
                mVideoView.setVideoURI(uri);
                mVideoView.requestFocus();
                mVideoView.setOnInfoListener(this);
                mVideoView.setOnBufferingUpdateListener(this);
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Sets normal speed once the player is prepared.
                        mediaPlayer.setPlaybackSpeed(1.0f);
                    }
                });
            }else {
                Toast.makeText(this, "视频地址有误", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Toast.makeText(this, "视频地址有误", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Pausing only while playing means the label appears only when active playback is
                // interrupted.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    networkstate.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Restarts playback whenever buffering ends, even if nothing was paused.
                mVideoView.start();
                networkstate.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning true reports every info event as handled, including the ignored ones.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
