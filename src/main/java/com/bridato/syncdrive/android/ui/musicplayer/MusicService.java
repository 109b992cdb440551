/*
 * Plays music as a foreground Android service. Each song is resolved to a cached local file or a
 * streaming URL and played through CastAwareMediaPlayer, and its state is mirrored to registered
 * listeners, a status notification and a lock-screen RemoteControlClient. A song flows through
 * playNextSong, a cache lookup answered by ThumbnailLoadListener, then startPlayback, prepareAsync
 * and onPrepared, which calls configAndStartMediaPlayer; onCompletion and onError feed back into
 * the queue through fetchAndPlayQueue. Queue moves are PlayNowTask instances made by taskFactory
 * with a numeric kind, and every creation site first calls cancelPendingTask, so only the latest
 * task stays in currentTask. playerState is the shared state every path checks, and it must be
 * changed through setPlayerState so the progress thread and the listeners follow it.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.musicplayer.AudioFocusHandler;
import com.bridato.syncdrive.android.model.musicplayer.MusicArtwork;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.model.musicplayer.PlaybackController;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.Device;

import app.graphics.bitmap.BitmapConverter;
import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import app.toast.ToastMaker;

import javax.inject.Provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Media player, telephony, cache validator and cast callbacks all arrive on this one instance and
 * act on the same fields. The dependency fields below are never assigned in this class, so they
 * must be filled in before onCreate runs.
 */
public class MusicService extends ForegroundService implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, PlaybackController, TelephonyState.TelephonyStateListener, LocalCacheValidator.ValidatorListener, CastControllerListener {

    /**
     * Used to post and cancel the status notification, and passed to the notification builder.
     */
    public static final int        SERVICE_NOTIFICATION_ID = 6564096;

    private static final String LOG_TAG = "MusicService";
    /**
     * Volume applied to both channels while focus is lost but ducking is allowed. With full focus
     * the volume is 1.0, and without ducking the player is paused instead.
     */
    private static final float DUCK_VOLUME = 0.1f;

    /**
     * The progress thread iterates this collection, so every add, remove and iteration here
     * synchronizes on the collection itself. Listener callbacks run while that lock is held.
     */
    protected final Collection<MusicPlayerListener> listeners = new ArrayList<MusicPlayerListener>();
    /**
     * Bound to the looper of the thread that constructs the service. It only delays and replaces
     * notificationUpdater runs.
     */
    protected final Handler handler = new Handler(Looper.myLooper());
    private final IBinder binder = new LocalBinder();

    /**
     * The single outstanding queue task. cancelPendingTask cancels it and nulls it before the next
     * one is created.
     */
    protected PlayNowTask currentTask;
    /**
     * Validator for the current song's album art. It is created in onPrepared and nulled again
     * when onValidated or onNotCached answers.
     */
    protected LocalCacheValidator thumbnailRequest;
    /**
     * Placeholder artwork put into the remote-control metadata. It stays null if loading it in
     * onCreate failed.
     */
    Bitmap placeholderAlbumArt;
    /**
     * Created lazily by prepareMediaPlayer and set to null by releasePlayer(true). Most readers
     * null-check it, but configAndStartMediaPlayer expects it to be set.
     */
    protected CastAwareMediaPlayer mediaPlayer;
    PlaybackProgressUpdater playbackProgressUpdater;
    /**
     * Volatile because the progress thread reads it. A null value means nothing is loaded, and
     * notifications and several callbacks then do nothing.
     */
    protected volatile PlayNowDescriptionItem currentItem;
    /**
     * When false, updateNotification shows a toast instead of posting. It is changed only through
     * setNotificationEnabled.
     */
    protected boolean notificationEnabled;

    /**
     * Volatile because the progress thread polls it. Change it only through setPlayerState so that
     * thread and the listeners see every transition.
     */
    volatile MusicPlayerListener.State playerState = MusicPlayerListener.State.Stopped;
    /**
     * Guarded by the synchronized setCastLoading and getCastState. It is true from a cast-side
     * prepare until a matching loadcomplete event or handleCastLoadComplete.
     */
    boolean castLoading;
    protected Notification notification;
    /** Whether the service is currently alive */
    volatile boolean serviceActive;
    /**
     * Built in startPlayback as the title plus " - author" when an author exists, for example
     * "Song - Band". It is used in the paused, playing and loading notification texts.
     */
    String currentTitle = "";
    /**
     * Set in startPlayback from the URL scheme. Only streaming playback holds the wifi lock.
     */
    boolean streaming;
    /**
     * Repeat-one flag: when it is set, fetchAndPlayQueue replays currentItem instead of asking the
     * queue. onError and cast connection turn it off.
     */
    private boolean loopMode;
    private boolean shuffleEnabled;
    /**
     * Decides whether a finished or failed track moves on through the queue at all. It is separate
     * from loopMode.
     */
    protected boolean loopEnabled = true;
    AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;
    /**
     * Set when shuffle is switched on. The next queue task runs with only the shuffle flag,
     * without currentItem, and the flag is then cleared.
     */
    boolean firstShuffleLoad;
    /**
     * When true, launchPlayerActivity adds it as the private_folder extra.
     */
    boolean privateFolder;
    protected PermissionController permissionController;

    AudioFocusHandler audioFocusHelper;

    ApiConfigManager apiConfigManager;
    LocalFileDao localFileDao;
    OpenItemActionCreator openItemActionCreator;
    PreferencesStore preferencesStore;
    WifiManager.WifiLock wifiLock;
    protected CastController castController;
    ComponentName mediaButtonReceiver;
    RemoteControlClient remoteControlClient;
    AppFeedbackManager appFeedback;
    WifiManager wifiManager;
    AudioManager audioManager;
    TelephonyState telephonyState;
    AuthTokenStorage authTokenStorage;
    WifiStatusProvider connectivityChecker;
    Logger logger;
    PlayNowTaskFactory taskFactory;
    ThumbnailRetryHash thumbnailRetryHash;

    NotificationController notificationManager;
    AtpAuthService atpAuthService;
    Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    LooperUtils looperUtils;
    AnalyticsService analytics;

    BackupManager backupManager;
    PictureHelper bitmapLoader;
    private String shareUid;
    private boolean familyShare;
    AdHocDownloader adHocDownloader;
    ItemBundleHelper itemBundleHelper;
    ServiceLevelSource serviceLevelSource;
    Provider<ItemBundleHelper> bundleHelperProvider;
    LocalCacheValidatorFactory localCacheValidatorFactory;
    Options options;
    BitmapConverter bitmapConverter;
    ToastMaker toaster;
    ActivityRuntimeState activityRuntimeState;

    protected MusicArtwork albumArt;

    /**
     * Runs 500 ms after setNotificationEnabled. If notifications are enabled it promotes the
     * service and reposts the notification, but only while playing or paused. If they are disabled
     * it drops foreground status and removes the notification.
     */
    protected final Runnable notificationUpdater = new Runnable() {
        @Override
        public void run() {
            if (notificationEnabled) {
                if (isActivelyPlaying()) {
                    startForegroundNotification(null);
                    updateNotification(null);
                }
            } else {
                stopForeground(true);
                notificationManager.cancelNotification(SERVICE_NOTIFICATION_ID);
            }
        }
    };

    /**
     * Handles album-art downloads. The args bundle from buildAlbumArtBundle carries path and
     * localPath, and the result URI is passed on so onAlbumArtDownloaded can decode the image. A
     * failure is ignored.
     */
    private AdHocDownloader.DownloadCallback<Path> albumArtDownloadCallback = new AdHocDownloader.DownloadCallback<Path>() {
        @Override
        public void onComplete(final Path result, final Bundle args) {
            final String localPath = args.getString("localPath");
            final String path = args.getString("path");
            onAlbumArtDownloaded(path, localPath, result.getUri());
        }

        @Override
        public boolean onFailure(final Exception exception, final Bundle args) {
            return false;
        }
    };

    /**
     * Handles the MIDI downloads queued by tryDownloadMidi. The bundle carries the song under
     * songDescriptionItem, and the downloaded local path is played directly.
     */
    private AdHocDownloader.DownloadCallback<Path> songDownloadCallback = new AdHocDownloader.DownloadCallback<Path>() {
        @Override
        public void onComplete(final Path result, final Bundle args) {
            final String localPath = args.getString("localPath");
            final SongDescriptionItem songDescriptionItem = (SongDescriptionItem) args.getSerializable("songDescriptionItem");

            if (songDescriptionItem != null) {
                startPlayback(MusicService.this, localPath, songDescriptionItem);
            }
        }

        @Override
        public boolean onFailure(final Exception e, final Bundle bundle) {
            return false;
        }
    };

    private ThumbnailLoadListener thumbnailLoadListener = new ThumbnailLoadListener();

    /**
     * True for Playing or Paused, or when the player reports it is playing. For example, Preparing
     * with a player not yet started gives false, so skip and rewind fall back to resumePlayback.
     */
    private boolean isActivelyPlaying() {
        return (MusicPlayerListener.State.Playing == playerState ||
                MusicPlayerListener.State.Paused == playerState ||
                (mediaPlayer != null && mediaPlayer.isPlaying()));
    }

    /**
     * The state is set to Stopped before anything else so the progress thread stops. With
     * loopEnabled, the error flag tells fetchAndPlayQueue whether to release audio focus if the
     * queue lookup fails. Without it, focus is released here only on the error path.
     */
    private void handlePlaybackEnd(boolean onError) {
        setPlayerState(MusicPlayerListener.State.Stopped);
        if (loopEnabled) {
            fetchAndPlayQueue(onError);
        } else {
            notifyPlaybackFinished(false);
            if (onError) {
                releaseAudioFocus();
            }
        }
    }

    /**
     * Matches the extensions "mid" and "midi" exactly, so "MID" gives false. On a match the file
     * is queued for download and played by songDownloadCallback, and true tells callers to skip
     * the streaming fallback.
     */
    static boolean tryDownloadMidi(MusicService service, SongDescriptionItem songDescriptionItem) {
        boolean midi = false;
        if (songDescriptionItem != null &&
                ("mid".equals(songDescriptionItem.getExtension()) ||
                        "midi".equals(songDescriptionItem.getExtension()))) {
            final Bundle downloadBundle = service.itemBundleHelper.buildDownloadBundle(songDescriptionItem);
            downloadBundle.putSerializable("songDescriptionItem", songDescriptionItem);
            service.adHocDownloader.enqueue(downloadBundle, service.songDownloadCallback);
            midi = true;
        }
        return midi;
    }

    /**
     * Plays the first item of a queue result, optionally only when nothing is playing.
     */
    static void handleQueueResult(MusicService service, Object results, boolean onlyIfIdle) {
        // Anything other than a non-empty List whose first element is a PlayNowDescriptionItem is
        // ignored, and only that first element is played.
        if (results instanceof List) {
            List list = (List) results;
            if (!list.isEmpty() && list.get(0) instanceof PlayNowDescriptionItem) {
                PlayNowDescriptionItem playNowDescriptionItem = (PlayNowDescriptionItem) list.get(0);
                // Only playSongInPlaceOf passes true, so a replacement result never interrupts a
                // song that is playing.
                if (onlyIfIdle) {
                    if (service.isPausedOrStopped()) {
                        service.playNextSong(playNowDescriptionItem);
                    }
                } else {
                    service.playNextSong(playNowDescriptionItem);
                }
            }
        }
    }

    /**
     * Loads one song and starts async preparation. It also sets up the title, the notification,
     * media buttons, remote-control metadata, the cast loading state and the wifi lock. A null URL
     * only records the analytics event.
     */
    static void startPlayback(MusicService service, final String playableUrl, SongDescriptionItem songDescriptionItem) {
        androidx.collection.ArrayMap<String, String> analyticsMap = new androidx.collection.ArrayMap<>();
        analyticsMap.put("Media Type","Songs");
        service.analytics.trackEventWithParams(R.string.event_media_play, analyticsMap);
        if (playableUrl != null) {
            try {
                // Creates the player or resets the existing one, which clears its previous data
                // source before a new one is set.
                service.prepareMediaPlayer();
                service.streaming = playableUrl.startsWith("http:") || playableUrl.startsWith("https:");
                if (service.streaming) {
                    service.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    service.mediaPlayer.loadPath(playableUrl, songDescriptionItem);
                } else {
                    FileInputStream fileDescriptor = new FileInputStream(playableUrl);
                    try {
                        service.mediaPlayer.loadFileDescriptor(fileDescriptor.getFD(), songDescriptionItem);
                    } finally {
                        // The stream is closed as soon as loadFileDescriptor returns, so the
                        // player must take everything it needs from the descriptor during that
                        // call.
                        fileDescriptor.close();
                    }
                }
                service.currentTitle = songDescriptionItem.getDisplayedTitle();
                if (!TextUtils.isEmpty(songDescriptionItem.getAuthor())) {
                    service.currentTitle += " - ".concat(songDescriptionItem.getAuthor());
                }
                // The state is set to Preparing before the loading notification is built, so the
                // notification builder sees that state.
                service.setPlayerState(MusicPlayerListener.State.Preparing);
                service.startForegroundNotification(service.getString(R.string.playnow_notification_loading, service.currentTitle));
                service.audioManager.registerMediaButtonEventReceiver(service.mediaButtonReceiver);

                // The client is built and registered once and then reused for every later song.
                // Its pending intent targets the media button receiver.
                if (service.remoteControlClient == null) {
                    // build the PendingIntent for the remote control client
                    Intent mbIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                    mbIntent.setComponent(service.mediaButtonReceiver);
                    PendingIntent mbPendingIntent = PendingIntent.getBroadcast(service, 0,
                            mbIntent, 0);
                    // create and register the remote control client
                    service.remoteControlClient = new RemoteControlClient(mbPendingIntent);
                    service.audioManager.registerRemoteControlClient(service.remoteControlClient);
                }

                service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                service.remoteControlClient.setTransportControlFlags(
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                        RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                        RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
                        RemoteControlClient.FLAG_KEY_MEDIA_STOP);

                // If the length does not parse, duration stays 0. The metadata is written only
                // when currentItem is set, and the artwork is the placeholder, which may be null;
                // the real art arrives later through onAlbumArtDownloaded.
                long duration = 0;
                if (service.currentItem != null) {
                    try {
                        duration = Long.parseLong(songDescriptionItem.getLenghtTime());
                    } catch (Exception e) {
                    }
                    service.remoteControlClient.editMetadata(true)
                            .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST,
                                    songDescriptionItem.getAuthor())
                            .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM,
                                    songDescriptionItem.getCollectionName())
                            .putString(MediaMetadataRetriever.METADATA_KEY_TITLE,
                                    songDescriptionItem.getDisplayedTitle())
                            .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, duration)
                            .putBitmap(MediaMetadataEditor.BITMAP_KEY_ARTWORK, service.placeholderAlbumArt)
                            .apply();
                }

                // Returns at once. Playback continues in onPrepared, or in onError if preparation
                // fails.
                service.mediaPlayer.prepareAsync(); // prepare async to not block main thread
                // While casting, the loading flag and CastLoadStart stay in effect until a
                // matching loadcomplete media event arrives or handleCastLoadComplete runs.
                if (service.castController.isConnected()) {
                    service.setCastLoading(true);
                    service.notifyListeners(MusicPlayerListener.State.CastLoadStart);
                }

                // The wifi lock is held only for network streams. A local file releases any lock
                // still held from a previous streamed song.
                if (service.streaming) {
                    service.wifiLock.acquire();
                } else {
                    if (service.wifiLock.isHeld()) {
                        service.wifiLock.release();
                    }
                }
                service.appFeedback.sendFeedback("MUSIC_PLAYBACK");
            } catch (IllegalStateException e) {
                service.logger.error(LOG_TAG, "IllegalStateException playing next song", e);
            } catch (IOException ex) {
                service.logger.error(LOG_TAG, "IOException playing next song", ex);
            }
        }
    }

    /**
     * Just let user know we're done.
     *
     * @param checkMediaPlayer whether to show the finished message
     */
    private void notifyPlaybackFinished(boolean checkMediaPlayer) {
        // Does nothing when no item is loaded. Listeners get duration equal to position, so
        // progress shows at the end, and currentItem is cleared afterwards.
        if (currentItem != null) {
            int maxDuration;
            if (checkMediaPlayer) {
                updateNotification(getString(R.string.play_now_finished));
            }
            // With a player, its duration is used, falling back to the item's length. Without one,
            // the item's length string is parsed, for example "215000" gives 215000 for both
            // values; if parsing fails the -1 sentinel stays and no update is sent.
            if (mediaPlayer != null) {
                synchronized (listeners) {
                    for (MusicPlayerListener l : listeners) {
                        l.onQueueUpdated(currentItem, getDurationMillis(), getDurationMillis());
                    }
                }
            } else if (currentItem != null) {
                maxDuration = -1;
                if (currentItem.getSongDescriptionItem() != null) {
                    String songMaxDuration = currentItem.getSongDescriptionItem().getLenghtTime();
                    try {
                        maxDuration = Integer.parseInt(songMaxDuration);
                    } catch (Exception e) {
                    }
                }
                if (-1 != maxDuration) {
                    synchronized (listeners) {
                        for (MusicPlayerListener l : listeners) {
                            l.onQueueUpdated(currentItem, maxDuration, maxDuration);
                        }
                    }
                }
            }
            currentItem = null;
        }
    }

    /**
     * Prefers the player's duration when it is positive. Otherwise it parses the item's length
     * string, for example -1 from the player and "180000" on the item gives 180000. It returns 0
     * when both are missing or unparseable.
     */
    private int getDurationMillis() {
        if (mediaPlayer != null) {
            int playerDuration = mediaPlayer.getDuration();
            if (playerDuration > 0) {
                return playerDuration;
            }
        }
        int duration = 0;
        String maxDuration;
        if (currentItem != null && currentItem.getSongDescriptionItem() != null) {
            maxDuration = currentItem.getSongDescriptionItem().getLenghtTime();
            if (maxDuration != null) {
                try {
                    duration = Integer.parseInt(maxDuration);
                } catch (Exception e) {
                }
            }
        }
        return duration;
    }

    /**
     * Art that finishes downloading after the song changed is discarded by the path comparison
     * below.
     */
    private void onAlbumArtDownloaded(String path, String localPath, Uri uri) {
        if (currentItem == null) {
            return;
        }
        //if the downloaded image is for the currently playing item, we should use it in the UI now
        if (path.equals(currentItem.getSongDescriptionItem().getAlbumArtPath(apiConfigManager))) {
            // The previous artwork is released before being replaced, so only one decoded bitmap
            // is held at a time.
            if (albumArt != null) {
                albumArt.release();
                albumArt = null;
            }

            if (!TextUtils.isEmpty(localPath)) {
                // Decodes to the size of the large notification icon. If decoding gives null,
                // albumArt stays null and the notification is not refreshed.
                int dimension = getResources().getDimensionPixelSize(R.dimen.notifications_album_art_icon_size_big_content);
                Bitmap artwork = bitmapLoader.createPicture(getContentResolver(), localPath, uri, dimension, dimension, true);
                if (artwork != null) {
                    albumArt = new MusicArtwork(path, artwork);
                    updateNotification(null);
                }
            }
        }
    }

    /**
     * Also true when the player exists but is not playing, for example during Preparing. Preparing
     * with no player gives false, which makes requestPlay and the queue-changing intents ignore
     * the request.
     */
    private boolean isPausedOrStopped() {
        return MusicPlayerListener.State.Paused == playerState ||
                MusicPlayerListener.State.Stopped == playerState ||
                (mediaPlayer != null && !mediaPlayer.isPlaying());
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    /**
     * Runs on the calling thread while holding the listeners lock, so listeners must not block.
     */
    protected void notifyListeners(MusicPlayerListener.State state) {
        synchronized (listeners) {
            for (MusicPlayerListener listener : listeners) {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * Restarts output only when the state is Playing. A focus loss that paused playback left the
     * state as Paused, so regaining focus does not resume on its own.
     */
    public void onGainedAudioFocus() {
        logger.debug(LOG_TAG, "onGainedAudioFocus(), state: %s, mCurrentPlayNowDescriptionItem: %s", playerState, currentItem);
        this.audioFocus = AudioFocus.Focused;
        if (MusicPlayerListener.State.Playing == playerState) {
            configAndStartMediaPlayer();
        }
    }

    /**
     * If the player is running, configAndStartMediaPlayer applies the new mode: it ducks to
     * DUCK_VOLUME, or pauses and sets Paused. The notification is updated only on a real change
     * into Paused; for example canDuck=true only lowers the volume.
     */
    public void onLostAudioFocus(boolean canDuck) {
        logger.debug(LOG_TAG, "onLostAudioFocus(%b), state: %s, mCurrentPlayNowDescriptionItem: %s", canDuck, this.playerState, this.currentItem);
        MusicPlayerListener.State previousState = this.playerState;
        this.audioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        if (playing) {
            configAndStartMediaPlayer();
        }
        //if we already paused and got this call now, do not update notification...
        if (currentItem != null) {
            if (MusicPlayerListener.State.Paused == playerState && MusicPlayerListener.State.Paused != previousState) {
                updateNotification(getString(R.string.playnow_notification_paused, currentTitle));
            }
        }
    }

    /**
     * Stops the current song, keeping the player object and notification, and then either routes
     * an untranscoded item to the open-item flow or looks up a cached copy. The cache answer
     * arrives in thumbnailLoadListener, tagged with the song, and that listener starts playback.
     */
    void playNextSong(PlayNowDescriptionItem playNowDescriptionItem) {
        if (playNowDescriptionItem == null || playNowDescriptionItem.getSongDescriptionItem() == null) {
            return;
        }
        currentItem = playNowDescriptionItem;
        SongDescriptionItem songDescriptionItem = currentItem.getSongDescriptionItem();
        logger.debug(LOG_TAG, "playNextSong(%s, %s, %s, %s)",
                songDescriptionItem.getTitle(),
                songDescriptionItem.getAuthor(),
                songDescriptionItem.getCollectionName(),
                songDescriptionItem.getLenghtTime());

        // The state is set to Stopped before the release so the progress thread stops and
        // listeners see the switch.
        setPlayerState(MusicPlayerListener.State.Stopped);
        releasePlayer(false);

        // check the open permission
        if (null == permissionController){
            // Created lazily and cleared in onDestroy, so it is rebuilt on first use after a
            // restart.
            permissionController = new PermissionController(this, logger);
        }
        PermissionController.PermissionType permission = permissionController.getOpenPermission(songDescriptionItem);
        if (PermissionController.PermissionType.NOT_TRANSCODED == permission) {
            // Captured into a final local because currentItem can change before
            // PlayNowPermissionListener runs.
            final PlayNowDescriptionItem playNowDescriptionItemForHandler = this.currentItem;
            final PlayNowPermissionListener playNowPermissionListener = new PlayNowPermissionListener(this, playNowDescriptionItemForHandler);
            final SongDescriptionItem songDescriptionItemForDialog = playNowDescriptionItemForHandler.getSongDescriptionItem();
            openItemActionCreator.create(getApplicationContext(), songDescriptionItemForDialog, R.id.context_play)
                    .execute(bundleHelperProvider.get().buildDetailsBundle(songDescriptionItemForDialog, false, songDescriptionItemForDialog.getFileType()), playNowPermissionListener);
        } else {
            final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode valueRequestMode = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET;
            final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG;
            final String key = songDescriptionItem.getItemUid();
            final ThumbnailCacheManagerImpl.BaseThumbnailRequest thumbnailRequest = new ThumbnailCacheManagerImpl.ValueLoadRequest(key, valueType, valueRequestMode, null,
                    songDescriptionItem.getSize(), thumbnailLoadListener, localFileDao);
            thumbnailRequest.setTag(songDescriptionItem);

            // Read into a local because onDestroy nulls the field. After destruction nothing is
            // enqueued.
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider = this.thumbnailCacheManagerProvider;
            if (null != thumbnailCacheManagerProvider) {
                thumbnailCacheManagerProvider.get().enqueue(thumbnailRequest);
            }
        }
    }

    /**
     * Focus is requested before loading. A request made while Preparing with no player is dropped;
     * see isPausedOrStopped.
     */
    public void requestPlay(PlayNowDescriptionItem playNowDescriptionItem) {
        if (MusicPlayerListener.State.Playing == playerState || isPausedOrStopped()) {
            requestAudioFocus();
            playNextSong(playNowDescriptionItem);
        }
    }

    /**
     * If the queue lookup fails, listeners are told playback finished, and audio focus is released
     * when the flag is set. Task kind 3 receives the shuffle flag plus currentItem so the next
     * entry is found relative to it, except on the first load after shuffle was enabled.
     */
    protected void fetchAndPlayQueue(final boolean releaseAudioOnFailure) {
        // if loop is enabled, simply replay the current item
        if (loopMode && currentItem != null) {
            requestPlay(currentItem);
        } else {
            final AbstractTaskCallback<Object> playCallback = new AbstractTaskCallback<Object>() {
                @Override
                public void onSuccess(final Object results) {
                    handleQueueResult(MusicService.this, results, false);
                }

                @Override
                public boolean onFailure(Exception ex) {
                    notifyPlaybackFinished(true);
                    if (releaseAudioOnFailure) {
                        releaseAudioFocus();
                    }
                    return true;
                }
            };
            cancelPendingTask();
            currentTask = taskFactory.createTask(playCallback, 3);

            if (firstShuffleLoad) {
                currentTask.execute((Boolean) shuffleEnabled);
                firstShuffleLoad = false;
            } else {
                currentTask.execute((Boolean) shuffleEnabled, currentItem);
            }
        }
    }

    /**
     * Only flips repeat-one. It reaches listeners as LoopStatusChanged and is shown to the user as
     * a toast.
     */
    public void toggleLoop() {
        loopMode = !loopMode;
        notifyListeners(MusicPlayerListener.State.LoopStatusChanged);
        Toast resultMessage = toaster.makeToastText(getString(loopMode ? R.string.play_now_loop_on : R.string.play_now_loop_off), Toast.LENGTH_SHORT);
        resultMessage.show();

    }

    /**
     * Pause the playback
     */
    public void pausePlayback() {
        // Only the Playing state pauses. releasePlayer(false) then drops foreground status and the
        // wifi lock but keeps the player and its position, so resumePlayback can continue.
        if (MusicPlayerListener.State.Playing == playerState) {
            // if we are playing, we need to just temporarily pause it (user is able to resume it)
            setPlayerState(MusicPlayerListener.State.Paused);
            if (null != mediaPlayer) {
                mediaPlayer.pause();
            }
            releasePlayer(false);
            updateNotification(getString(R.string.playnow_notification_paused, currentTitle));
        }
        // The lock-screen state is set to paused even when nothing was playing.
        if (null != remoteControlClient) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        }
    }

    /**
     * Stopped asks the queue for an item to start, task kind 3, and may open the player screen.
     * Paused continues the existing player. In any other state only focus and the lock-screen
     * state are updated.
     */
    void resumePlayback(final boolean startPlayerActivity) {
        requestAudioFocus();
        // if we're completely stopped, request play of entire queue from start
        if (MusicPlayerListener.State.Stopped == playerState) {
            final AbstractTaskCallback<Object> playCallback = new AbstractTaskCallback<Object>() {
                @Override
                public void onSuccess(final Object results) {
                    MusicService.handleQueueResult(MusicService.this, results, false);
                    if (startPlayerActivity) {
                        launchPlayerActivity();
                    }
                }

                @Override
                public boolean onFailure(final Exception ex) {
                    // On failure while casting, currentItem is dropped so the next request starts
                    // fresh.
                    if (castController.isConnected()) {
                        currentItem = null;
                    }
                    return true;
                }
            };
            cancelPendingTask();
            currentTask = taskFactory.createTask(playCallback, 3);

            if (firstShuffleLoad) {
                currentTask.execute((Boolean) shuffleEnabled);
                firstShuffleLoad = false;
            } else {
                currentTask.execute((Boolean) shuffleEnabled, currentItem);
            }
        } else if (MusicPlayerListener.State.Paused == playerState) {
            setPlayerState(MusicPlayerListener.State.Playing);
            startForegroundNotification(getString(R.string.playnow_notification_playing, currentTitle));
            configAndStartMediaPlayer();
        }
        if (null != remoteControlClient) {
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onValidated(final int token, final DescriptionItem validated, final Object callbackArg) {
        // callbackArg is the album-art path set in onPrepared. It is compared in
        // onAlbumArtDownloaded against the current item before the art is used.
        final String artPath = (String) callbackArg;
        onAlbumArtDownloaded(artPath, validated.getLocalFilePath(), validated.getUri());
        thumbnailRequest = null;
    }

    /**
     * While playing or paused this asks the queue for the previous entry using task kind 10.
     * Otherwise it behaves like resume.
     */
    public void rewind(final boolean startPlayerActivity) {
        if (this.isActivelyPlaying()) {
            requestAudioFocus();
            final AbstractTaskCallback<Object> rewindCallback = new AbstractTaskCallback<Object>() {
                @Override
                public void onSuccess(final Object results) {
                    MusicService.handleQueueResult(MusicService.this, results, false);
                }

                @Override
                public boolean onFailure(final Exception ex) {
                    // A failure without an exception is reported as finished, and while casting it
                    // also ends the cast session through handleCastLoadComplete, which stops the
                    // service.
                    if (ex == null) {
                        if (castController.isConnected()) {
                            handleCastLoadComplete();
                        }
                        updateNotification(getString(R.string.play_now_finished));
                    }
                    return true;
                }
            };
            cancelPendingTask();
            currentTask = taskFactory.createTask(rewindCallback, 10);

            if (firstShuffleLoad) {
                currentTask.execute((Boolean) shuffleEnabled);
                firstShuffleLoad = false;
            } else {
                currentTask.execute((Boolean) shuffleEnabled, currentItem);
            }
        } else {
            resumePlayback(startPlayerActivity);
        }
    }

    /**
     * The position is in milliseconds, as for MediaPlayer.seekTo. It is applied only in Playing or
     * Paused, and errors are logged rather than thrown.
     */
    public void seekTo(final int position) {
        if (mediaPlayer != null) {
            try {
                if (MusicPlayerListener.State.Playing == playerState ||
                        MusicPlayerListener.State.Paused == playerState) {
                    mediaPlayer.seekTo(position);
                }
            } catch (final Exception e) {
                logger.debug(LOG_TAG, "ERROR processSeekRequest(), e: %s", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Turning shuffle off only flips the flag. Turning it on also runs task kind 9 with
     * currentItem, whose result is ignored, and marks the next queue request as the first shuffled
     * load.
     */
    public void toggleShuffle() {
        shuffleEnabled = !shuffleEnabled;
        notifyListeners(MusicPlayerListener.State.ShuffleStatusChanged);
        final Toast resultMessage = toaster.makeToastText(getString(shuffleEnabled ? R.string.play_now_shuffle_on : R.string.play_now_shuffle_off),
                Toast.LENGTH_SHORT);
        resultMessage.show();

        if (!shuffleEnabled) {
            return;
        }

        firstShuffleLoad = true;
        final NoOpCallback queueLoadCallback = new NoOpCallback(this);
        cancelPendingTask();
        currentTask = taskFactory.createTask(queueLoadCallback, 9);
        currentTask.execute(currentItem);
    }

    /**
     * The same queue request as fetchAndPlayQueue. The optional listener is told on both success
     * and failure, so a caller waiting on it is always released.
     */
    public void skipToNext(final PlayNowTask.PlayNowListener listener, final boolean startPlayerActivity) {
        if (this.isActivelyPlaying()) {
            requestAudioFocus();
            final AbstractTaskCallback<Object> taskCallback = new AbstractTaskCallback<Object>() {
                @Override
                public void onSuccess(final Object results) {
                    MusicService.handleQueueResult(MusicService.this, results, false);
                    if (listener != null) {
                        listener.onTaskComplete();
                    }
                }

                @Override
                public boolean onFailure(final Exception ex) {
                    // An exception-free failure is reported as finished, and locally, not while
                    // casting, the service is stopped.
                    if (ex == null) {
                        updateNotification(getString(R.string.play_now_finished));
                        if (!castController.isConnected()) {
                            stopPlayback(true);
                        }
                    }
                    if (listener != null) {
                        listener.onTaskComplete();
                    }
                    return true;
                }
            };
            cancelPendingTask();
            currentTask = taskFactory.createTask(taskCallback, 3);
            if (firstShuffleLoad) {
                currentTask.execute((Boolean) shuffleEnabled);
                firstShuffleLoad = false;
            } else {
                currentTask.execute((Boolean) shuffleEnabled, currentItem);
            }
        } else {
            resumePlayback(startPlayerActivity);
        }
    }

    public void stopPlaybackAndNotify() {
        stopPlayback(true);
    }

    /**
     * Full teardown and stopSelf happen when playing, paused, player running or destroy is true.
     * The notification cancel and the preference reset to 0 run in every case.
     */
    void stopPlayback(final boolean destroy) {
        if (MusicPlayerListener.State.Playing == playerState ||
                MusicPlayerListener.State.Paused == playerState ||
                destroy ||
                (mediaPlayer != null && mediaPlayer.isPlaying())) {
            setPlayerState(MusicPlayerListener.State.Stopped);
            releasePlayer(true);
            releaseAudioFocus();
            if (remoteControlClient != null) {
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
            }
            currentItem = null;
            stopSelf();
        }
        notificationManager.cancelNotification(SERVICE_NOTIFICATION_ID);
        preferencesStore.putInt("MiniMusicPlayerFragment", 0);
    }

    /**
     * The same as playOrPause(true): resuming also opens the player screen.
     */
    public void togglePlayback() {
        if (isPausedOrStopped()) {
            resumePlayback(true);
        } else {
            pausePlayback();
        }
    }

    public void playOrPause(final boolean startPlayerActivity) {
        if (isPausedOrStopped()) {
            resumePlayback(startPlayerActivity);
        } else {
            pausePlayback();
        }
    }

    /**
     * Task kind 6 replaces item with the given song. The result is played only if nothing is
     * playing at that moment.
     */
    void playSongInPlaceOf(final PlayNowDescriptionItem item, final SongDescriptionItem songDescriptionItem) {
        if (MusicPlayerListener.State.Playing == playerState || isPausedOrStopped()) {
            requestAudioFocus();
            final AbstractTaskCallback<Object> replaceCallback = new AbstractTaskCallback<Object>() {
                @Override
                public void onSuccess(final Object results) {
                    MusicService.handleQueueResult(MusicService.this, results, true);
                }

                @Override
                public boolean onFailure(final Exception ex) {
                    return true;
                }
            };
            cancelPendingTask();
            currentTask = taskFactory.createTask(replaceCallback, 6);
            currentTask.execute(item, songDescriptionItem);
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Also called with null by the cast "ended" event, so the parameter is not used.
        handlePlaybackEnd(false);
    }

    /**
     * wifiManager, audioManager, bitmapConverter, telephonyState and castController must already be
     * set when this runs. An out-of-memory error or null pointer while loading the placeholder art
     * is logged and leaves placeholderAlbumArt null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // A full-mode wifi lock, held only while streaming. See startPlayback and releasePlayer.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "music_service_lock");
        audioFocusHelper = new AudioFocusHandler(audioManager, this);

        try { //avoid crash if low on memory
            placeholderAlbumArt = bitmapConverter.loadBitmap(this, R.drawable.asset_placeholder_song);
        } catch (OutOfMemoryError oome) {
            logger.error(LOG_TAG, "Error loading dummy album art: %s", oome);
        } catch (NullPointerException npe) {
            logger.error(LOG_TAG, "nullPointerException loading dummy album art: %s", npe, npe);
        }

        // Receiver for media button events
        mediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);

        playbackProgressUpdater = new PlaybackProgressUpdater();

        // Reported through isListening, so listeners can tell whether the service is alive.
        serviceActive = true;

        // Registered here and removed in onDestroy, which keeps the registrations paired for the
        // service's lifetime.
        telephonyState.addListener(this);
        castController.addListener(this);
    }

    /**
     * The state is set to Stopped first so the progress thread exits. The player and focus are
     * then released before listeners are unregistered and cleared.
     */
    @Override
    public void onDestroy() {
        setPlayerState(MusicPlayerListener.State.Stopped);
        releasePlayer(true);
        releaseAudioFocus();
        castController.removeListener(this);
        listeners.clear();
        serviceActive = false;
        telephonyState.removeListener(this);
        if (null != permissionController) {
            permissionController.clearContext();
            permissionController = null;
        }
        // Nulled so that cache callbacks arriving after destruction skip enqueueing; see
        // playNextSong and requestSongArt.
        thumbnailCacheManagerProvider = null;
        super.onDestroy();
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     * Loop is switched off through toggleLoop, which also shows its toast.
     */
    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        logger.error(LOG_TAG, "onError: what=%d, extra=%d", what, extra);
        setPlayerState(MusicPlayerListener.State.Stopped);
        //by force disable loop if loop is active
        if (loopMode) {
            toggleLoop();
        }
        boolean hasConnection = connectivityChecker.hasConnectedNetwork();
        // Without a network everything is released. A warning screen opens only when the activity
        // state allows it, and the queue does not advance.
        if (!hasConnection) {
            releasePlayer(true);
            releaseAudioFocus();
            //--> show warning
            if(activityRuntimeState.isConnectivityWarningAllowed()){
                Bundle params = new Bundle();
                params.putInt("TITLE", R.string.warning);
                params.putInt("HEAD", R.string.warning_list_fail_head);
                params.putInt("BODY", R.string.warning_list_fail_body);
                params.putBoolean("SEND_TO_LOCALYTICS", true);
                Intent intent = new Intent (getBaseContext(), WarningActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(params);
                startActivity(intent);
            }
            return true;
        }
        // For MEDIA_ERROR_UNKNOWN, extra 401, or an IO extra when the token check with argument 2
        // succeeds, runs PreparePlaybackTask. Extra 403 or 404 skips to the next queue entry
        // without releasing focus on failure.
        if(MediaPlayer.MEDIA_ERROR_UNKNOWN == what) {
            if (401 == extra) {
                new PreparePlaybackTask(this, logger, looperUtils).execute();
                return true;
            } else if (403 == extra || 404 == extra) {
                fetchAndPlayQueue(false);
                return true;
            } else if (MediaPlayer.MEDIA_ERROR_IO == extra && authTokenStorage.isTokenExpired(2)) {
                new PreparePlaybackTask(this, logger, looperUtils).execute();
                return true;
            }
        }
        // Any other error does a full release and ends any cast load, then follows the normal
        // end-of-track path with the error flag set.
        releasePlayer(true);
        if (castController.isConnected()) {
            handleCastLoadComplete();
        }
        handlePlaybackEnd(true);
        return true; // indicate to the OS that we handled the error
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPrepared(final MediaPlayer mp) {
        setPlayerState(MusicPlayerListener.State.Playing);
        updateNotification(getString(R.string.playnow_notification_playing, currentTitle));
        configAndStartMediaPlayer();
        SongDescriptionItem songDescriptionItem = null;
        if (currentItem != null) {
            songDescriptionItem = currentItem.getSongDescriptionItem();
            // The art is described by a synthetic item whose file name and content token are the
            // hash of the art path, for example "abc" gives "96354". Its result arrives in
            // onValidated or onNotCached with the path as callbackArg.
            thumbnailRequest = localCacheValidatorFactory.create(this, -1, localFileDao);
            //Build thumbnail descriptionItem
            SongDescriptionItem art = new SongDescriptionItem();
            final String apiAlbumArtPath = songDescriptionItem.getAlbumArtPath(apiConfigManager);
            art.setFileName(String.valueOf(apiAlbumArtPath.hashCode()));
            art.setContentToken(art.getFileName());
            art.setAlbumArtPath(apiAlbumArtPath);
            thumbnailRequest.setCallbackArg(apiAlbumArtPath);
            thumbnailRequest.validateItem(art, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        }
    }

    /**
     * Only unfinished tasks are cancelled, with interruption, and the field is cleared in every
     * case, so callers can assign a new task right away.
     */
    protected void cancelPendingTask() {
        if (null != currentTask) {
            if (AsyncTask.Status.FINISHED != currentTask.getStatus()) {
                currentTask.cancel(true);
            }
            currentTask = null;
        }
    }

    /**
     * With notifications enabled it rebuilds and posts, and posts nothing when there is no current
     * item. When disabled, a non-empty text becomes a short toast, so updateNotification(null)
     * then does nothing.
     */
    void updateNotification(String text) {
        if (notificationEnabled) {
            notification = buildNotification(text);
            if (notification != null) {
                notificationManager.postNotification(SERVICE_NOTIFICATION_ID, notification);
            }
        } else if (!TextUtils.isEmpty(text)) {
             Toast t = toaster.makeToastText(text, Toast.LENGTH_SHORT);
            t.show();
        }
    }

    /**
     * Applies the focus mode: no focus without ducking pauses a running player and sets Paused;
     * ducking lowers the volume; full focus gives full volume. mediaPlayer must not be null. The
     * player is started only if it is not already running.
     */
    void configAndStartMediaPlayer() {
        if (AudioFocus.NoFocusNoDuck == audioFocus) {
            // If we don't have audio focus and can't duck, we have to pause, even if mState is State.Playing
            if (mediaPlayer.isPlaying()) {
                logger.debug(LOG_TAG, "configAndStartMediaPlayer(), pause");
                mediaPlayer.pause();
                setPlayerState(MusicPlayerListener.State.Paused);
            }
            return;
        } else if (AudioFocus.NoFocusCanDuck == audioFocus) {
            mediaPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f); // we can be loud
        }
        if (!mediaPlayer.isPlaying()) {
            logger.debug(LOG_TAG, "configAndStartMediaPlayer(), start");
            mediaPlayer.start();
            setPlayerState(MusicPlayerListener.State.Playing);
        }
    }

    /**
     * Listeners are attached only when the player is created. Later calls just reset it to the
     * idle state so a new source can be set.
     */
    void prepareMediaPlayer() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new CastAwareMediaPlayer(castController); // the media player holds the wakelock
            this.mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
        } else {
            this.mediaPlayer.reset();
        }
    }

    public synchronized MusicPlayerListener.State getCastState() {
        // If cast is not actively loading we assume that the current media item has been loaded.
        return castLoading ? MusicPlayerListener.State.CastLoadStart : MusicPlayerListener.State.CastLoadComplete;
    }

    /**
     * @param text the text to display
     */
    Notification buildNotification(String text) {
        if (null == currentItem) {
            return null;
        }
        // Art is used only when it matches the current item's art path, otherwise the notification
        // gets null art rather than an older song's picture.
        SongDescriptionItem songDescriptionItem = currentItem.getSongDescriptionItem();
        Bitmap albumArt = null;
        MusicArtwork musicArt = this.albumArt;
        if (musicArt != null && musicArt.matchesId(songDescriptionItem.getAlbumArtPath(apiConfigManager))) {
            albumArt = musicArt.getArtwork();
        }
        return notificationManager.buildNotification(SERVICE_NOTIFICATION_ID, text, playerState, songDescriptionItem, albumArt);
    }

    /**
     * A call is handled as a focus loss without ducking, so a running player is paused.
     */
    @Override
    public void onCalling() {
        onLostAudioFocus(false);
    }

    public MusicPlayerListener.State getPlayerState() {
        return playerState;
    }

    /**
     * Focus is dropped only when held and the abandon succeeds. If it fails, or the mode was
     * ducking, audioFocus is left as it was.
     */
    void releaseAudioFocus() {
        if (AudioFocus.Focused == audioFocus && audioFocusHelper != null &&
                audioFocusHelper.abandonFocus()) {
            audioFocus = AudioFocus.NoFocusNoDuck;
        }
    }

    public boolean isLooping() {
        return loopMode;
    }

    @Override
    public void onNotCalling() {
    }

    @Override
    public void onRoaming() {
    }

    @Override
    public void onNotRoaming() {
    }

    @Override
    public void onError(final com.verizon.smartview.event.SmartViewError error) {
    }

    /**
     * Cast-side events drive the state while casting. With no current item they are ignored, and a
     * message containing either marker substring stops everything.
     */
    @Override
    public void onMediaEvent(final MediaEvent mediaEvent, Device device) {
        if (currentItem == null) {
            return;
        }
        if (mediaEvent.getMessage().contains("thumbnail") || mediaEvent.getMessage().contains("MPEG4w480f20h360AAC")) {
            stopPlayback(true);
            return;
        }
        switch (mediaEvent.getType()) {
            case "pause":
                updateStateAndNotify(MusicPlayerListener.State.Paused);
                break;
            case "play":
                updateStateAndNotify(MusicPlayerListener.State.Playing);
                break;
            case "error":
                handleCastLoadComplete();
                break;
            // Runs the normal end-of-track path, which may start the next queue lookup, and then
            // forces Stopped again.
            case "ended":
                onCompletion(null);
                setPlayerState(MusicPlayerListener.State.Stopped);
                break;
            // For one device type, the first "playing" event of an item still marked
            // initialPlayback clears the mark and stops cast playback.
            case "playing":
                if (Device.Type.TIZEN == device.getType() && currentItem.initialPlayback) {
                    currentItem.initialPlayback = false;
                    castController.stopPlayback();
                }
                break;
            case "loadcomplete":
                // Only an event whose message contains the current item's content token ends the
                // loading state. Events for other items are ignored.
                if (mediaEvent.getMessage().contains(currentItem.getContentToken())) {
                    notifyListeners(MusicPlayerListener.State.CastLoadComplete);
                    updateStateAndNotify(MusicPlayerListener.State.Playing);
                    setCastLoading(false);
                }
                break;
        }
    }

    /**
     * full=false drops foreground status but keeps the notification and the player, which is what
     * pause needs. full=true also removes the notification and destroys the player. The wifi lock
     * is released in both cases.
     */
    void releasePlayer(boolean full) {
        stopForeground(full);
        if (full) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // we can also release the Wifi lock, if we're holding it
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    public void unregisterCastListener() {
        castController.removeListener(this);
    }

    /**
     * When the last listener leaves, the service stops unless a song is Playing or Preparing; in
     * that case the notification is switched on after the 500 ms delay.
     */
    public void removeListener(MusicPlayerListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
            if (listeners.isEmpty()) {
                if (MusicPlayerListener.State.Playing != playerState && MusicPlayerListener.State.Preparing != playerState) {
                    stopSelf();
                } else {
                    setNotificationEnabled(true);
                }
            }
        }
    }

    /**
     * Every path returns START_NOT_STICKY, and a null intent or action does nothing. The share
     * extras are stored on every command, before the action check, and are later used by
     * launchPlayerActivity.
     */
    @Override
    public int handleStartCommand(final Intent startIntent, int flags, int startId) {
        if (startIntent == null) {
            return Service.START_NOT_STICKY;
        }

        shareUid = startIntent.getStringExtra("share_uid");
        familyShare = startIntent.getBooleanExtra("family_share", false);

        final String action = startIntent.getAction();
        if (action == null) {
            return Service.START_NOT_STICKY;
        }

        switch (action) {
            case "com.bridato.syncdrive.android.ui.musicplayer.action.TOGGLE_PLAYBACK":
                togglePlayback();
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY":
                resumePlayback(true);
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE":
                pausePlayback();
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.SKIP":
                skipToNext(null, true);
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_FROM_NOTIFICATION":
                // Casting is paused before the local stop, so the cast device does not keep
                // playing.
                castController.pauseCasting();
                stopPlayback(true);
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP":
                stopPlayback(true);
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.STOP_IF_PAUSED":
                if (MusicPlayerListener.State.Paused == playerState) {
                    stopPlayback(true);
                }
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.REWIND":
                rewind(true);
                break;
            // Task kind 2 adds the song, with AddToPlayNowCallback handling the result. Like the
            // next two cases, it is skipped while Preparing with no player.
            case "com.bridato.syncdrive.android.ui.musicplayer.action.ADD_TO_PLAY_NOW_QUEUE": {
                if (MusicPlayerListener.State.Playing == playerState || isPausedOrStopped()) {
                    requestAudioFocus();
                    final SongDescriptionItem songDescriptionItem = (SongDescriptionItem) startIntent.getExtras().getSerializable("songDescriptionItem");
                    AddToPlayNowCallback playCallback = new AddToPlayNowCallback(this, songDescriptionItem);
                    cancelPendingTask();
                    currentTask = taskFactory.createTask(playCallback, 2);
                    currentTask.execute(songDescriptionItem);
                }
                break;
            }
            // Task kind 4 with PrivateItemPlayCallback.
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_THIS_SONG_ONLY": {
                if (MusicPlayerListener.State.Playing == playerState || isPausedOrStopped()) {
                    requestAudioFocus();
                    final SongDescriptionItem songDescriptionItem = (SongDescriptionItem) startIntent.getExtras().getSerializable("songDescriptionItem");
                    PrivateItemPlayCallback playCallback = new PrivateItemPlayCallback(this, songDescriptionItem);
                    cancelPendingTask();
                    currentTask = taskFactory.createTask(playCallback, 4);
                    currentTask.execute(songDescriptionItem);
                }
                break;
            }
            // Task kind 11 finds a queue entry by the given hash code, and ServiceRefreshCallback
            // handles the result.
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE":
                if (MusicPlayerListener.State.Playing == playerState || isPausedOrStopped()) {
                    requestAudioFocus();
                    final String hashcode = startIntent.getExtras().getString("playNowHashCode");
                    ServiceRefreshCallback playCallback = new ServiceRefreshCallback(this);
                    cancelPendingTask();
                    currentTask = taskFactory.createTask(playCallback, 11);
                    currentTask.execute(hashcode);
                }
                break;
            // Task kind 7 removes entries by hash code. Unlike the cases above it runs in any
            // state.
            case "com.bridato.syncdrive.android.ui.musicplayer.action.REMOVE_SONG_ITEMS": {
                final ArrayList<Integer> songsToRemove = startIntent.getIntegerArrayListExtra("song_items_hashcodes");
                RemovePlaylistItemsCallback playCallback = new RemovePlaylistItemsCallback(this, songsToRemove);
                cancelPendingTask();
                currentTask = taskFactory.createTask(playCallback, 7);
                currentTask.execute(songsToRemove);
                break;
            }
            // Clearing currentItem and forcing Stopped makes resumePlayback take the queue path,
            // so the task gets a null item and returns the queue's first entry.
            case "com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_QUEUE_FROM_START":
                currentItem = null;
                pausePlayback();
                setPlayerState(MusicPlayerListener.State.Stopped);
                resumePlayback(true);
                break;
            case "com.bridato.syncdrive.android.ui.musicplayer.action.CONNECTION_LOST":
                updateNotification(getString(R.string.warning_unable_to_connect));
                break;
        }
        return Service.START_NOT_STICKY;
    }

    public synchronized void setCastLoading(final boolean castLoading) {
        this.castLoading = castLoading;
    }

    /**
     * Does nothing without a local player. Otherwise the cast-aware player and the service state
     * are set together.
     */
    protected void updateStateAndNotify(final MusicPlayerListener.State state) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlayerState(state);
            setPlayerState(state);
        }
    }

    /**
     * Debounced: each call removes the pending run and schedules a new one in 500 ms. For example,
     * enabling and then disabling within that window gives a single run with notifications off.
     */
    public void setNotificationEnabled(final boolean isNotificationEnable) {
        logger.debug(LOG_TAG, "setNotificationEnable(%b)", isNotificationEnable);
        handler.removeCallbacks(notificationUpdater);
        this.notificationEnabled = isNotificationEnable;
        handler.postDelayed(notificationUpdater, 500L);
    }

    @Override
    public void onAppConnectionStatusChanged(final CastControllerListener.AppStatus status) {
        // On connect with a loaded item, listeners see Stopped and then CastLoadStart, loop and
        // shuffle are turned off without toasts, and the same item is requested again so it plays
        // on the cast device.
        if (CastControllerListener.AppStatus.APP_CONNECTED == status) {
            if (null != currentItem) {
                // We are in Cast Mode - ensure cast listeners know about start of controlling the Cast
                setPlayerState(MusicPlayerListener.State.Stopped);
                notifyListeners(MusicPlayerListener.State.CastLoadStart);
                loopMode = false;
                shuffleEnabled = false;
                notifyListeners(MusicPlayerListener.State.LoopStatusChanged);
                notifyListeners(MusicPlayerListener.State.ShuffleStatusChanged);
                if (currentItem == null) {
                    resumePlayback(true);
                } else {
                    requestPlay(currentItem);
                }
            }
        } else if (CastControllerListener.AppStatus.APP_DISCONNECTED == status) {
            // A disconnect ends any cast load and stops the service.
            handleCastLoadComplete();
        }
    }

    /**
     * Entering Playing starts the progress thread and any other state stops it. Listeners are then
     * told on the calling thread.
     */
    protected void setPlayerState(MusicPlayerListener.State state) {
        playerState = state;
        if (MusicPlayerListener.State.Playing == playerState) {
            // running in background
            playbackProgressUpdater.start();
        } else {
            // so thread can exit
            playbackProgressUpdater.stop();
        }
        notifyListeners(state);
    }

    @Override
    public void onTVStatusChanged(final CastControllerListener.TVStatus status) {

    }

    /**
     * This method setups the service to be a foreground service with a notification built from the
     * parameters passed into it.
     *
     * @param text The tickertext of the notification.
     */
    void startForegroundNotification(String text) {
        logger.debug(LOG_TAG, "setUpAsForeground(%s), isNotificationEnable: %b", text, notificationEnabled);
        // Promotes only when notifications are enabled or the app is in the background. With no
        // current item the notification is null and nothing happens.
        if (notificationEnabled || !backupManager.isAppInForeground()) {
            notification = buildNotification(text);
            if (notification != null) {
                startForegroundNotification(41, notification);
                logger.debug(LOG_TAG, "setUpAsForeground(%s)", text);
            } else {
                logger.debug(LOG_TAG, "startForeground not called due to null notification");
            }
        }
    }

    /**
     * Downloads the album art unless its URL is already known to fail.
     *
     * @param artBundle the album art path of the item.
     */
    @Override
    public void onNotCached(final int event, DescriptionItem tag, Object artBundle) {
        // The cast to String relies on the art path that onPrepared set as callbackArg. URLs
        // already recorded as failing, checked with the value 400, are not downloaded again.
        if(!thumbnailRetryHash.containsUrl((String)artBundle, 400)){
            Bundle downloadArgs = itemBundleHelper.buildAlbumArtBundle(tag, (String) artBundle);
            adHocDownloader.enqueue(downloadArgs, albumArtDownloadCallback);
        } else {
            logger.debug(LOG_TAG, "bad url already, %s", artBundle);
        }
        thumbnailRequest = null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context. The share
     * extras come from the last start command.
     */
    protected void launchPlayerActivity() {
        final Intent playIntent = new Intent(getBaseContext(), PlayNowActivity.class);
        playIntent.putExtra("showPlayer", true);
        playIntent.putExtra("share_uid", shareUid);

        if (privateFolder) {
            playIntent.putExtra("private_folder", privateFolder);
        }
        playIntent.putExtra("family_share", familyShare);

        playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(playIntent);
    }

    /**
     * After telling listeners the load finished, this does a full stopPlayback, so it ends the
     * whole service, not only the cast load.
     */
    protected void handleCastLoadComplete() {
        notifyListeners(MusicPlayerListener.State.CastLoadComplete);
        setCastLoading(false);
        stopPlayback(true);
    }

    /**
     * Asks only when focus is not already held. If the request is denied the mode is unchanged,
     * and configAndStartMediaPlayer will then pause rather than play.
     */
    void requestAudioFocus() {
        if (AudioFocus.Focused != this.audioFocus && audioFocusHelper != null
                && audioFocusHelper.requestFocus()) {
            this.audioFocus = AudioFocus.Focused;
        }
    }

    public void registerCastListener() {
        castController.addListener(this);
    }

    @Override
    public boolean isListening() {
        return serviceActive;
    }

    /**
     * Duplicates are ignored. A new listener that joins while a song is playing or paused with a
     * player gets the current duration, position and item right away.
     */
    public void addListener(MusicPlayerListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (currentItem != null && (MusicPlayerListener.State.Playing == playerState || MusicPlayerListener.State.Paused == playerState)) {
                if (mediaPlayer != null) {
                    // update listener with current data
                    int duration = getDurationMillis();
                    int position = mediaPlayer.getCurrentPosition();
                    listener.onQueueUpdated(currentItem, duration, position);
                    listener.onItemSelected(currentItem);
                }
            }
        }
    }

    /**
     * Returned by onBind so in-process clients can call the service directly.
     */
    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    enum AudioFocus {
        NoFocusNoDuck, // we don't have audio focus, and can't duck
        NoFocusCanDuck, // we don't have focus, but can play at a low volume ("ducking")
        Focused    // we have full audio focus
    }

    /**
     * Polls the player on its own thread: every 500 ms while Playing with a player it pushes
     * duration and position to listeners, otherwise it sleeps 1000 ms. Each start call creates a
     * new thread, and stop only clears the flag, so the thread ends within one sleep.
     */
    class PlaybackProgressUpdater implements Runnable {
        private final AtomicBoolean running = new AtomicBoolean(true);

        public void start() {
            running.set(true);
            new Thread(this).start();
        }

        public void stop() {
            running.set(false);
        }

        @Override
        public void run() {
            while (running.get()) {
                if (MusicPlayerListener.State.Playing == playerState && mediaPlayer != null) {
                    synchronized (listeners) {
                        for (MusicPlayerListener l : listeners) {
                            l.onQueueUpdated(currentItem, getDurationMillis(), mediaPlayer.getCurrentPosition());
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                    }
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                }
                Thread.yield();
            }
        }
    }

    /**
     * Receives the cache lookup made in playNextSong. Each callback ends in exactly one of: local
     * playback, a MIDI download, streaming, or nothing.
     */
    public class ThumbnailLoadListener implements ThumbnailCacheManager.ThumbnailCallback {

        @Override
        public void onLoaded(ThumbnailCacheManager.CacheRequest cacheRequest, String playableUrl) {
            // A null URL, or a tag that is not a song, is only logged, and the song does not
            // start.
            if (playableUrl == null || !(cacheRequest.getTag() instanceof SongDescriptionItem)) {
                logger.warn(LOG_TAG, "onLoadResponse, r.key: %s, value: %s", cacheRequest.getKey(), playableUrl);
                return;
            }

            SongDescriptionItem songDescriptionItem = (SongDescriptionItem) cacheRequest.getTag();

            File fs = new File(playableUrl);
            boolean playableURLIsValid = fs.exists();
            // A cached file that still exists is played locally. Otherwise MIDI goes to download,
            // and other files stream when online; offline, nothing plays.
            if (playableURLIsValid) {
                logger.debug(LOG_TAG, "native, key: %s, playableURL: %s", cacheRequest.getKey(), playableUrl);
                startPlayback(MusicService.this, playableUrl, songDescriptionItem);
            } else if (!tryDownloadMidi(MusicService.this, songDescriptionItem) && !apiConfigManager.isOfflineMode()) {
                requestSongArt(songDescriptionItem);
            }
        }

        @Override
        public void onError(ThumbnailCacheManager.CacheRequest cacheRequest, Throwable e) {
            // Errors from other request types, or with other tags, are only logged. For song
            // requests the same fallback as onLoaded applies.
            if (!(cacheRequest instanceof ThumbnailCacheManagerImpl.ValueLoadRequest) || !(cacheRequest.getTag() instanceof SongDescriptionItem)) {
                logger.debug(LOG_TAG, "onLoadError, r.key: %s, r.tag: %s", cacheRequest.getKey(), cacheRequest.getTag());
                return;
            }

            SongDescriptionItem songDescriptionItem = (SongDescriptionItem) cacheRequest.getTag();
            if (!tryDownloadMidi(MusicService.this, songDescriptionItem) && !apiConfigManager.isOfflineMode()) {
                requestSongArt(songDescriptionItem);
            }
        }

        /**
         * Builds a streaming link for the song and plays it, using the token from the item's own
         * image factory when present and otherwise the short-lived token. It then enqueues an
         * IGNORE-mode request for the same UID, whose answer also comes back to this listener.
         */
        private void requestSongArt(SongDescriptionItem songDescriptionItem) {
            String playableUrl;
            final MediaImageFactory imageFactory = songDescriptionItem.getMediaImageFactory();
            Provider<String> providerImage = (null != imageFactory) ? imageFactory.getTokenProvider() : null;
            final String providedToken = (providerImage != null) ? providerImage.get() : authTokenStorage.getShortLivedToken();
                // calculate url
            playableUrl = songDescriptionItem.getLinkItem().getOriginalResourceLink(providedToken, serviceLevelSource.getServiceLevel());
            startPlayback(MusicService.this, playableUrl, songDescriptionItem);
            ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(songDescriptionItem.getItemUid(),
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE, null,
                    songDescriptionItem.getSize(), this, localFileDao);
            if (null != thumbnailCacheManagerProvider) {
                thumbnailCacheManagerProvider.get().enqueue(request);
            }
        }
    }
}
