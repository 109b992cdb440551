/*
 * Connects a single-item media UI to the cast session: it listens to CastController, casts the
 * selected item, and keeps a bound play button and progress bar in step with media events from the
 * TV. connect binds the app's MusicService so local playback can be stopped when casting starts,
 * and unregisters the service's own cast listener; disconnect registers it again. Callers pair
 * connect with disconnect and bindViews with unbindViews. playbackState, currentItem and
 * toggleFlag decide what a repeat selection of the same item does.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.Device;

import app.options.Options;

public class CastManager implements CastControllerListener, ServiceConnection {

    private final CastController castController;

    /**
     * Updated only from TV media events and connection changes, except that selecting a different
     * item resets it to Stopped.
     */
    private State playbackState = State.Stopped;

    protected ProgressBar progressBar;

    /**
     * When set, the next selection of the current item only clears it and restores the pause icon
     * instead of sending a playback command.
     */
    private boolean toggleFlag;

    MusicService musicService;

    public ApiConfigManager apiConfigManager;

    /**
     * Counts successful bindService calls so unbindService is called only while a binding is
     * counted; onServiceDisconnected resets it to zero.
     */
    private int bindCount = 0;

    MediaDescriptionItem currentItem;

    private ActivityLauncher2 activityLauncher;

    protected Context context;

    ImageView imageView;

    protected Options options;

    /**
     * Instantiates a new Cast manager.
     *  @param castController    the cast controller
     * @param apiConfigManager the api config manager
     * @param options             the options
     * @param activityLauncher the activity launcher
     * @param applicationContext the application context
     */
    public CastManager(final CastController castController,
                       final ApiConfigManager apiConfigManager,
                       final Options options,
                       final ActivityLauncher2 activityLauncher,
                       final Context applicationContext) {
        this.castController = castController;
        this.apiConfigManager = apiConfigManager;
        this.activityLauncher = activityLauncher;
        this.options = options;
        // The application context keeps the bind and unbind calls on one context whatever context
        // the caller passes.
        this.context = applicationContext.getApplicationContext();
    }

    private void startPlayback(final MediaDescriptionItem item) {
        currentItem = item;
        // Local MusicService playback is stopped only once a TV is connected, so selecting an item
        // while disconnected leaves local playback running.
        if (musicService != null && castController.isConnected()) {
            musicService.stopPlaybackAndNotify();
        }
        // currentItem is set even when castItem does nothing for lack of a connection, so
        // onAppConnectionStatusChanged can cast it once APP_CONNECTED arrives.
        castController.castItem(item);
    }

    @Override
    public void onTVStatusChanged(final TVStatus statusFound) {
    }

    @Override
    public void onError(final com.verizon.smartview.event.SmartViewError error) {

    }

    @Override
    public void onMediaEvent(final MediaEvent event, final Device device) {
        Log.d("CastGalleryManager", event.getType());
        switch (event.getType()) {
            case "canplaythrough":
                if (imageView != null) {
                    imageView.setClickable(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case "pause":
                updatePlayButton(R.drawable.asset_thumbnail_play_video, State.Paused);
                break;
            case "play":
                updatePlayButton(R.drawable.asset_button_fab_pause, State.Playing);
                break;
            case "ended":
                updatePlayButton(R.drawable.asset_thumbnail_play_video, State.Stopped);
                break;
            case "playing":
                // Tizen devices get one stopPlayback call on the first playing event for the
                // current item; clearing initialPlayback keeps later playing events from repeating
                // it.
                if (Device.Type.TIZEN == device.getType() && currentItem.initialPlayback) {
                    currentItem.initialPlayback = false;
                    castController.stopPlayback();
                }
                break;
            // A media error undoes the loading UI the same way as canplaythrough, but
            // playbackState is left unchanged.
            case "error":
                if (imageView != null) {
                    imageView.setClickable(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Connect.
     */
    public void connect() {
        castController.addListener(this);
        bindMusicService();
    }

    public void bindMusicService() {
        if (context.bindService(new Intent(context, MusicService.class), this, Context.BIND_AUTO_CREATE)) {
            bindCount++;
        }
    }

    /**
     * Sets media item.
     *
     * @param item the item
     */
    public void setMediaItem(MediaDescriptionItem item) {
        // Null and the item already current are ignored, so setting the same item again does not
        // cast it again.
        if (item != null && !item.equals(currentItem)) {
            startPlayback(item);
        }
    }

    public void onItemSelected(MediaDescriptionItem item) {
        if (item == null) {
            return;
        }
        // A repeat selection of the current item controls playback; a different item is cast from
        // scratch with the state reset to Stopped.
        if (item.equals(currentItem)) {
            if (toggleFlag) {
                toggleFlag = !toggleFlag;
                if (State.Playing == playbackState && imageView != null) {
                    imageView.setImageResource(R.drawable.asset_button_fab_pause);
                }
            } else {
                if (State.Playing == playbackState) {
                    castController.resumeCasting();
                } else {
                    // The size is divided by 1024 with integer division and compared with the KB
                    // limit using >=; with a limit of 5120, a size of 5,243,904 gives 5121 and
                    // 5,243,903 gives 5120, so both are refused.
                    final boolean sizeExceedsThreshold =
                            currentItem.getSize() / 1024L >= apiConfigManager.getCastMaxFileSizeKb();
                    if (sizeExceedsThreshold) {
                        activityLauncher.showSongTooLargeError(currentItem);
                    } else {
                        // The thumbnail is locked and the spinner shown only when starting from
                        // Stopped, not when resuming from Paused; canplaythrough or error undoes
                        // this.
                        if (State.Stopped == playbackState) {
                            if (imageView != null) {
                                imageView.setClickable(false);
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                        castController.stopPlayback();
                    }
                }
            }
        } else {
            playbackState = State.Stopped;
            startPlayback(item);
        }
    }

    /**
     * Is casting boolean.
     *
     * @return the boolean
     */
    public boolean isCasting() {
        return castController.isConnected();
    }

    /**
     * Is movie boolean.
     *
     * @return the boolean
     */
    public boolean isMovie() {
        return currentItem instanceof MovieDescriptionItem;
    }

    /**
     * Handle key boolean.
     *
     * @param keyCode the key code
     * @return the boolean
     */
    public boolean handleKey(final int keyCode) {
        return castController.onKeyCode(keyCode);
    }

    /**
     * Unbinds at most one binding per call, and registers the service's cast listener again if a
     * service reference is still held, undoing onServiceConnected.
     */
    public void disconnect() {
        castController.removeListener(this);
        if (bindCount > 0) {
            context.unbindService(this);
            bindCount--;
        }
        if (musicService != null) {
            musicService.registerCastListener();
        }
    }

    /**
     * Bind views.
     *
     * @param imageView   the image view
     * @param progressBar the progress bar
     */
    public void bindViews(final ImageView imageView, final ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Unbind views.
     */
    public void unbindViews() {
        imageView = null;
        progressBar = null;
    }

    void updatePlayButton(int resourceId, State state) {
        playbackState = state;
        if (imageView != null) {
            imageView.setImageResource(resourceId);
        }
    }

    /**
     * Refresh playback.
     */
    public void refreshPlayback() {
        if (musicService != null && castController.isConnected()) {
            musicService.stopPlaybackAndNotify();
        }
    }

    /**
     * Toggle flag.
     */
    public void toggleFlag() {
        toggleFlag = !toggleFlag;
    }

    /**
     * Unbind music service.
     */
    public void unbindMusicService() {
        if (bindCount > 0) {
            context.unbindService(this);
            bindCount--;
        }
    }

    @Override
    public void onAppConnectionStatusChanged(final AppStatus statusConnected) {
        // On connect the remembered item is cast again, since castItem ignored it while
        // disconnected; on disconnect the button shows play and the image view is dropped, so no
        // later event touches it until bindViews; APP_ERROR is ignored.
        if (AppStatus.APP_CONNECTED == statusConnected) {
            if (currentItem != null) {
                startPlayback(currentItem);
            }
        } else if (AppStatus.APP_DISCONNECTED == statusConnected) {
            playbackState = State.Stopped;
            if (imageView != null) {
                updatePlayButton(R.drawable.asset_button_fab_play, State.Stopped);
                imageView = null;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // Casting to LocalBinder throws ClassCastException for any other binder; the service's own
        // cast listener stays switched off while this manager holds it.
        MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
        musicService = binder.getService();
        if (musicService != null) {
            musicService.unregisterCastListener();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        if (musicService != null) {
            musicService = null;
        }
        // Zeroing the counter makes later disconnect and unbindMusicService calls skip
        // unbindService.
        bindCount = 0;
    }

    enum State {Stopped, Playing, Paused}
}
