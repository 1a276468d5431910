package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in for the video player library's VideoView: setVideoURI opens the URI in a MediaPlayer
 * stand-in, which calls the listeners set here (it draws no picture). Leaving the window releases it.
 */
public class VideoView extends View {
    private final MediaPlayer player = new MediaPlayer();

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        player.open(uri.toString());
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        player.onInfo = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        player.onBufferingUpdate = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        player.onPrepared = l;
    }

    public boolean isPlaying() {
        return player.playing;
    }

    /**
     * Only sets a flag, even before the player is prepared, unlike the library's VideoView, which
     * starts the real player once it is prepared.
     */
    public void start() {
        player.playing = true;
    }

    public void pause() {
        player.playing = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        player.release();
        super.onDetachedFromWindow();
    }
}
