/*
 * Plays the demo video from the configured URL on each resume, and finishes when the video
 * completes. Pausing music depends on two events that can arrive in either order. onPrepared
 * pauses if the service is already bound, and onServiceConnected pauses if prepared is already
 * set. The music binding is made once and released in onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.tracfone.simple.cloud.R;

import app.registry.RegistryItem;

/**
 * Activity to display the help guide for story album. It displays a video in a VideoView object
 * and pauses the music playing service while the music service is playing.
 */
public class StoryDemoActivity extends InjectableActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    protected ProgressBar progressBar;
    /**
     * Read by MusicServiceConnection so that a service connecting after the video is ready still
     * gets paused.
     */
    public boolean prepared;

    MusicService musicService;

    private MusicServiceConnection musicServiceConnection;

    RegistryItem registryItem;

    ApiConfigManager apiConfigManager;

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        prepared = true; //the mediaPlayer instance is prepared
        pauseMusicService();
    }

    /**
     * Toggles only while the player is Playing, so a paused service is never started by this call.
     */
    public void pauseMusicService() {
        if (this.musicService != null && MusicPlayerListener.State.Playing == this.musicService.getPlayerState()) {
            eventLogger.v("demoActivity", "MusicService Paused");
            this.musicService.togglePlayback();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The activity closes itself as soon as the video ends.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_demo_video_play);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoView myVideoView = (VideoView) findViewById(R.id.myvideoview);
        // Shown until onPrepared hides it.
        progressBar = (ProgressBar)findViewById(R.id.progress_bar); //to show the progress bar till the video is prepared
        progressBar.setVisibility(View.VISIBLE);
        registryItem.getClass();
        MediaController mediaController = new MediaController(this);
        myVideoView.setOnPreparedListener(this);
        myVideoView.setOnCompletionListener(this);
        mediaController.setAnchorView(myVideoView);
        myVideoView.setMediaController(mediaController);
        String videoURL = this.apiConfigManager.getStoryDemoVideoUrl();
        myVideoView.setVideoPath(videoURL);
        myVideoView.start();  // play the video

        // Start and bind only while no binding is held. The service is started as well as bound,
        // so it is not tied only to this binding.
        if(this.musicServiceConnection==null) {
            final Context ctx = getApplicationContext();
            Intent intent = new Intent(ctx, MusicService.class);
            ctx.startService(intent);
            this.musicServiceConnection = new MusicServiceConnection(this);
            ctx.bindService(new Intent(ctx, MusicService.class), this.musicServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds only a connection that was bound, then clears both fields so the activity keeps
        // no reference to the service.
        if (this.musicServiceConnection != null) {
            getApplicationContext().unbindService(this.musicServiceConnection);
            this.musicServiceConnection = null;
            this.musicService = null;
        }
        super.onDestroy();
    }

    /**
     * Holds the activity directly, so callbacks write musicService and read prepared on that
     * instance.
     */
    public static class MusicServiceConnection implements ServiceConnection {
        public StoryDemoActivity activity;

        public MusicServiceConnection(final StoryDemoActivity storyDemoActivity) {
            this.activity = storyDemoActivity;
        }

        public void onServiceConnected(final ComponentName componentName, final IBinder service) {
            this.activity.eventLogger.v("demoActivity", "MusicService Connected");
            final MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            this.activity.musicService = binder.getService();
            // Covers the case where the video became ready before the binding completed.
            if(activity.prepared) {
                activity.pauseMusicService();
            }
        }

        public void onServiceDisconnected(final ComponentName componentName) {
            this.activity.eventLogger.v("demoActivity", "MusicService Disconnected");
            this.activity.musicService = null;
        }
    }
}
