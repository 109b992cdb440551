/*
 * Shows the song the bound MusicService is playing, with title, artist, album, album art, a seek
 * bar and a per-song options menu, and forwards user actions back to the service and to
 * file-action dialogs. onResume starts and binds the service through the application context, and
 * onServiceConnected registers the fragment as a player and cast listener. The service then pushes
 * progress through onQueueUpdated and state through onStateChanged, which are marshalled onto the
 * UI thread. Menu choices launch ActionRequests with this fragment as listener, and
 * canStartRequest applies their effects: favorite flags, vault sync marks and queue removal. The
 * visible texts are saved to PreferencesStore in onDestroyView and read back in onCreate, so a new
 * instance shows the last song before the service answers.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.musicplayer.MusicPlayerListener;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.cast.CastAppListener;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandler;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsAction;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentListener;
import com.bridato.syncdrive.android.ui.gui.widget.MusicControlsView;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelper;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PowerAwareService;
import com.bridato.syncdrive.android.ui.util.SuccessCallback;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.share.api.ShareOperations;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;

/**
 * Acts as the service's player listener, the listener for dialog actions, seek bar and clicks, the
 * thumbnail cache validator callback and the cast app listener, so most of its methods are
 * callbacks driven by those sources.
 */
public class MusicPlayerFragment extends BaseFragment implements MusicPlayerListener, ActionListener, SeekBar
        .OnSeekBarChangeListener, View.OnClickListener, LocalCacheValidator.ValidatorListener, CastAppListener {

    /**
     * Carries the latest duration and position from the service thread to the UI thread:
     * setProgressValues stores them, then the same instance is posted with runOnUiThread.
     */
    protected class ProgressUpdater implements Runnable {
        private int duration;

        private String durationText;

        private int progress;

        /**
         * Formats the duration text here, off the UI thread, so run only has to compare and assign
         * strings.
         */
        public void setProgressValues(int duration, int progress) {
            this.duration = duration;
            durationText = String.format("%s", timeFormatter.formatDuration(duration));
            this.progress = progress;
        }

        /**
         * Sets the bar maximum before the position so the position is not clamped against an
         * older, shorter maximum.
         */
        @Override
        public void run() {
            if (seekBar != null) {
                seekBar.setMax(duration);
            }
            // The position is skipped while the user drags the thumb (isSeeking), so service
            // updates do not pull it out from under the finger.
            if (seekBar != null && !isSeeking) {
                seekBar.setProgress(progress);
            }
            // Only rewrites the duration text when it differs, avoiding a text relayout on every
            // progress tick.
            if (durationView != null && !durationView.getText().equals(durationText)) {
                durationView.setText(durationText);
            }
        }
    }

    /**
     * Runs after the backend removal task succeeds and tells MusicService, through a start intent,
     * which song hash codes to drop from its queue.
     */
    static class RemoveSongsCallback extends AbstractTaskCallback {

        Context context;

        DeleteActionHandler deleteDialog;

        MusicPlayerFragment fragment;

        RemoveSongsCallback(Context context, DeleteActionHandler deleteDialog, MusicPlayerFragment fragment) {
            super();
            this.context = context;
            this.deleteDialog = deleteDialog;
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object result) {

            // The hash codes come from the delete dialog that issued the request, read when the
            // task finishes.
            ArrayList<Integer> listHashcodesOfitems = deleteDialog.getSongHashCodes();
            if (fragment == null) {
                throw new NullPointerException();
            }
            // ask the music service to drop the deleted songs from its queue
            Intent intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.REMOVE_SONG_ITEMS");
            intent.setClass(context, MusicService.class);
            intent.putIntegerArrayListExtra("song_items_hashcodes", listHashcodesOfitems);
            // startService delivers the intent to the running service, or starts it if needed, so
            // the removal reaches the queue even when this fragment is no longer bound.
            context.startService(intent);
        }

    }

    protected ImageView albumArtImage;

    /**
     * The last decoded album art; the UI runnable in loadAlbumArt reads this field when it runs,
     * not when it is posted.
     */
    protected Bitmap albumArtBitmap;

    protected TextView artistView;

    protected TextView albumView;

    /**
     * Mirrors of the visible texts, kept so they can be written to and restored from
     * PreferencesStore across view and fragment lifetimes.
     */
    protected String artistText = "";

    protected String albumText = "";

    protected ProgressBar progressBar;

    /**
     * Binds only when no service is held yet; when already bound, it re-registers the listeners
     * that onPause removed, keeping add and remove calls paired per resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (musicService == null && activity != null) {
            // Starting the service before binding keeps it alive after unbind, and the application
            // context is used because onDestroy unbinds through that same context.
            Context context = activity.getApplicationContext();
            context.startService(new Intent(context, MusicService.class));
            context.bindService(new Intent(context, MusicService.class), serviceConnection, 1);
        }
        // Turns the service notification off while this screen is resumed.
        pausePlayback();
        if (musicService != null) {
            musicService.addListener(this);
            castController.addAppListener(this);
            if (controlsView != null) {
                controlsView.setMusicService(musicService);
            }
            // Brings the spinner in line with a cast load that may have started while the fragment
            // was paused.
            applyCastLoadState(musicService.getCastState());
        }
    }

    /**
     * Detaches from the service and cast controller so no callbacks reach a paused fragment; the
     * binding itself is kept until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (musicService != null) {
            musicService.removeListener(this);
            castController.removeAppListener(this);
            if (controlsView != null) {
                controlsView.setMusicService(null);
            }
        }
    }

    /**
     * Subclasses override this to inflate a different layout; onCreateView tolerates several views
     * being absent from it.
     */
    protected int getLayoutResId() {
        return R.layout.music_player;
    }

    protected MusicControlsView controlsView;

    /**
     * Applies the effect of a dialog action before it proceeds, returning true for the three
     * handled action types and false for any other.
     */
    @Override
    public boolean canStartRequest(ActionRequest request) {
        mLog.d("MusicPlayerFragment", "actionPerformed(%s)", request);
        // The delayed-dismiss flag is re-read from every request that carries a bundle, so it
        // reflects the most recent action.
        if (request.getBundle() != null) {
            delayedDismissDialog = request.getBundle().getBoolean("delayed_dismiss_dialog");
        }
        if (request instanceof UpdatePlaylistsAlbumsAction) {

            // Records when album or playlist data changed, as the favorite and delete branches do
            // with their own keys.
            preferenceStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());

            return true;
        } else if (request instanceof FavoriteAction) {
            FavoriteAction favoriteAions = (FavoriteAction) request;
            // Updates the in-memory flag at once so the menu, invalidated just below, shows the
            // new favorite state before the backend task finishes.
            DescriptionItem item = nowPlayingItem != null
                    ? nowPlayingItem.getSongDescriptionItem()
                    : null;
            if (item != null) {
                item.setFavorite(favoriteAions.isFavorite());
            }
            if (getActivity() != null) {
                getActivity().supportInvalidateOptionsMenu();
            }
            if (delayedDismissDialog) {
                progressDialogController.clearDelayedDialog(true);
            }

            // mark the audio as dirty
            vaultSyncManager.markDirty();
            preferenceStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());

            vaultSyncManager.sync(null);

            // set local favorite flag
            if (nowPlayingItem != null && item != null && getActivity() != null) {
                AbstractTaskCallback callback = new AbstractTaskCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // On success the host is told the fragment changed, when the host
                        // implements FragmentListener.
                        Activity hostActivity = getActivity();
                        if (hostActivity instanceof FragmentListener) {
                            ((FragmentListener) hostActivity).onFragmentChanged(MusicPlayerFragment.this);
                        }
                    }

                    @Override
                    public boolean onFailure(Exception e) {
                        // Returning true here reports the failure as handled.
                        return true;
                    }

                };
                taskExecutor.createTask(callback, 6).execute(nowPlayingItem, item);
            }
            return true;
        } else if (request instanceof DeleteActionHandler) {
            // mark the audio as dirty
            if (delayedDismissDialog) {
                progressDialogController.clearDelayedDialog(true);
            }
            vaultSyncManager.markDirty();
            preferenceStore.putLong("data_change_type_delete_timestamp", System.currentTimeMillis());

            // remove from UI
            Message msg = Message.obtain();
            msg.what = 240;
            msg.obj = "music";
            handlerProvider.getHandler().dispatchMessage(msg);

            // move to the next track then try to delete from the backend.
            PlayNowDescriptionItem deletedItem = refreshNowPlaying();
            musicService.skipToNext(null, isRandomOrder());

            if (getActivity() != null) {
                DeleteActionHandler deleteDialog = (DeleteActionHandler) request;
                ArrayList<Integer> listHashcodesOfitems = deleteDialog.getSongHashCodes();

                // Backend removal runs only when the dialog reported at least one song hash code;
                // an empty or null list leaves only the skip and the UI message.
                if (listHashcodesOfitems != null && !listHashcodesOfitems.isEmpty()) {
                    // The task receives the item that was current before the skip, which is the
                    // deleted song.
                    refreshNowPlaying();
                    // Task type 5 is also used by the remove-from-play-now menu action, here given
                    // the captured deleted item.
                    taskExecutor.createTask(new RemoveSongsCallback(getActivity(), deleteDialog, this), 5).execute(deletedItem);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCountChanged(int count) {
    }

    app.options.Options playlistPickerHelper;

    /**
     * The queue item the views currently show; updateSongInfo skips reloading when the service's
     * current item is this same object.
     */
    protected PlayNowDescriptionItem nowPlayingItem;

    protected TextView currentTimeView;

    ConverterUtil timeFormatter;

    protected TextView songTitleView;

    protected TextView durationView;

    protected SeekBar seekBar;

    private SongDescriptionItem currentSong;

    /**
     * Title of a playlist picker to reopen; carried through saved instance state and checked in
     * onStart.
     */
    private String pendingDialogTitle;

    protected boolean isSeeking;

    /**
     * Created only in onServiceConnected, so onQueueUpdated ignores updates until the service is
     * connected.
     */
    protected ProgressUpdater progressUpdater;

    MessageLooperThread handlerProvider;

    javax.inject.Provider<PlayNowHandler> playerStateProvider;

    AnalyticsService analyticsTracker;

    AtpAuthService atpAuthService;

    ConverterUtil converterUtil;

    RequestBuilder requestBuilder;

    PrivateFolderActions privateFolderHelper;

    private boolean delayedDismissDialog;

    /**
     * Called by the service with the current item and its duration and position; it may arrive off
     * the UI thread, hence the runOnUiThread hand-off.
     */
    @Override
    public void onQueueUpdated(PlayNowDescriptionItem item, int duration, int progress) {
        if (progressUpdater == null) {
            return;
        }
        // Items are compared by identity, so the options menu is rebuilt only when the service
        // hands over a different object.
        if (playNowItem != item) {
            playNowItem = item;
            // Refresh the options menu for the new item
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.supportInvalidateOptionsMenu();
            }
        }

        progressUpdater.setProgressValues(duration, progress);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(progressUpdater);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
        isSeeking = true;
    }

    /**
     * The thumb position is in the units of the bar maximum, which ProgressUpdater sets to the
     * service duration, so it can be passed straight to seekTo.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        isSeeking = false;
        if (musicService != null) {
            musicService.seekTo(seek.getProgress());
        }
    }

    /**
     * Fires for both user drags and programmatic updates, keeping the elapsed time text in step
     * with the thumb.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (currentTimeView != null) {
            currentTimeView.setText(String.format("%s", timeFormatter.formatDuration(progress)));
        }
    }

    /**
     * Set as the click listener for the view switcher and song text block but does nothing here,
     * leaving behaviour to subclasses.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Last item received in onQueueUpdated, used only to detect when the menu must be refreshed.
     */
    protected PlayNowDescriptionItem playNowItem;

    protected MusicService musicService;

    javax.inject.Provider<ItemBundleHelper> bundleHelperProvider;

    LocalCacheValidatorFactory thumbnailFactory;

    ThumbnailRetryHash thumbnailRetryHash;

    AdHocDownloader adHocDownloader;

    protected LocalCacheValidator thumbnailLoader;

    ItemBundleHelper bundleHelper;

    OpenItemActionFactory infoDialogFactory;

    OpenItemActionCreator openItemActionCreator;

    DeleteActionHandlerFactory deleteDialogFactory;

    DialogFactory progressDialogController;

    FavoriteActionFactory favoriteDialogFactory;

    ShareOperations shareOperations;

    /**
     * The most recent dialog action launched from the options menu.
     */
    protected ActionRequest activeDialog;

    PlayNowTaskFactory taskExecutor;

    protected PermissionController permissionController;

    PowerAwareService permissionChecker;

    CastController castController;

    /**
     * Set in onCreate from the share id argument; in share mode onCreateView disables the first
     * four control groups.
     */
    protected boolean isShareMode;

    /**
     * Always true here; the result is passed to skipToNext and used as the play-on-click setting
     * of the controls, so subclasses can override it.
     */
    protected boolean isRandomOrder() {
        return true;
    }

    /**
     * Created with the fragment; posting to it moves view updates off service and callback
     * threads.
     */
    protected Handler handler = new Handler();

    // to be saved when the view gets destroyed
    protected String savedPosition = "";

    protected String savedDuration = "";

    protected String songTitleText = "";

    /**
     * The cache holds the art: it is decoded from the item's local file and the one-shot loader
     * reference is dropped.
     */
    @Override
    public void onValidated(int requestId, DescriptionItem item, Object urlObject) {
        loadAlbumArt(albumArtImage, item.getLocalFilePath(), item.getUri());
        thumbnailLoader = null;
    }

    /**
     * The art is not cached: it is downloaded unless the URL is already listed as failing, and
     * either way the loader reference is dropped.
     */
    @Override
    public void onNotCached(int requestId, DescriptionItem item, Object urlObject) {

        String url = (String) urlObject;

        // The callback arg set in updateSongInfo is the art URL or path, which is why it can be
        // cast to String.
        if (!thumbnailRetryHash.containsUrl(url, 400)) {
            // See if we should download the thumbnail.
            Bundle args = bundleHelper.buildAlbumArtBundle(item, url);
            // The download's completion is handled by downloadCallback, which loads the art from
            // the downloaded local path.
            adHocDownloader.enqueue(args, downloadCallback);
        } else {
            mLog.d("MusicPlayerFragment", "bad url already, %s", urlObject);
        }
        thumbnailLoader = null;
    }

    DownloadAction downloadAction;

    FontCache typefaceFactory;

    FontNames fontNames;

    PictureHelper imageLoader;

    VaultSyncManager vaultSyncManager;

    /**
     * Tracks the binding: on connect it creates the progress updater, registers listeners and
     * fills the views, and on disconnect it undoes that and drops the service reference.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mLog.v("MusicPlayerFragment", "MusicService Connected");
            progressUpdater = new ProgressUpdater();

            // The cast to LocalBinder holds because the service is bound in the same process
            // through its local binder.
            musicService = ((MusicService.LocalBinder) service).getService();

            pauseService();
            musicService.addListener(MusicPlayerFragment.this);
            castController.addAppListener(MusicPlayerFragment.this);

            // updateSongInfo needs musicService, which is why it runs only after the reference is
            // set.
            updateSongInfo();
            applyCastLoadState(musicService.getCastState());
            if (controlsView != null) {
                controlsView.setMusicService(musicService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

            mLog.v("MusicPlayerFragment", "MusicService Disconnected");

            if (musicService != null) {
                musicService.removeListener(MusicPlayerFragment.this);
            }
            castController.removeAppListener(MusicPlayerFragment.this);
            // Clearing the reference makes onResume bind again the next time it runs.
            musicService = null;
            if (controlsView != null) {
                controlsView.setMusicService(null);
            }

        }
    };

    PreferencesStore preferenceStore;

    AlbumDialogHelperFactory albumDialogFactory;

    /**
     * Both this and pausePlayback only turn the service notification off and do nothing when no
     * service is bound.
     */
    protected void pauseService() {
        if (musicService != null) {
            musicService.setNotificationEnabled(false);
        }    
    }

    public void pausePlayback() {

        if (musicService != null) {

            musicService.setNotificationEnabled(false);
        }

    }

    /**
     * Records in PreferencesStore whether the mini player should be shown, keyed by
     * MINI_MUSIC_PLAYER_LAST_USED.
     */
    protected void updateMiniPlayerState() {

        if (musicService == null) {
            return;
        }

        // Playing, Preparing or Paused store MINI_MUSIC_PLAYER_SHOWN (2); any other state, such as
        // Stopped, stores MINI_MUSIC_PLAYER_HIDDEN (0) and also turns the notification off.
        if (musicService.playerState == State.Playing || musicService.playerState == State.Preparing || musicService.playerState == State.Paused) {
            preferenceStore.putInt(MINI_MUSIC_PLAYER_LAST_USED, MINI_MUSIC_PLAYER_SHOWN);
        } else {
            preferenceStore.putInt(MINI_MUSIC_PLAYER_LAST_USED, MINI_MUSIC_PLAYER_HIDDEN);
            musicService.setNotificationEnabled(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A non-empty share id switches the screen into share mode; with no arguments, share mode
        // stays false.
        if (getArguments() != null) {
            String shareId = getArguments().getString(SHARE_UID_KEY);
            isShareMode = !TextUtils.isEmpty(shareId);
        }

        // Restore the last shown song details from the preference store
        savedPosition = preferenceStore.getString(KEY_SAVED_CURRENT_POSITION);
        savedDuration = preferenceStore.getString(KEY_SAVED_DURATION);
        songTitleText = preferenceStore.getString(KEY_SONG_TITLE);
        artistText = preferenceStore.getString(KEY_ARTIST_TITLE);
        albumText = preferenceStore.getString(KEY_ALBUM_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment has no UI, so no views are created and the view fields
        // stay as they were.
        if (container == null) {
            return null;
        }
        // Resetting the shown item forces the next updateSongInfo to fill these new views instead
        // of returning early on an identity match.
        nowPlayingItem = null;

        View view = inflater.inflate(getLayoutResId(), null);

        albumArtImage = (ImageView)view.findViewById(R.id.album_art_image);

        setAlbumPlaceholder();

        Typeface latoFont = typefaceFactory.getTypeface(fontNames.getDefaultFont());

        currentTimeView = (TextView)view.findViewById(R.id.current_time_position);
        durationView = (TextView)view.findViewById(R.id.duration);
        songTitleView = (TextView)view.findViewById(R.id.song_title);
        artistView = (TextView)view.findViewById(R.id.artist_title);
        albumView = (TextView)view.findViewById(R.id.album_name);
        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar_music);

        if (currentTimeView != null) {
            currentTimeView.setTypeface(latoFont);
        }
        if (durationView != null) {
            durationView.setTypeface(latoFont);
        }
        // The song title and artist views are used without null checks, so any layout from
        // getLayoutResId must contain them.
        songTitleView.setTypeface(latoFont);
        songTitleView.setText(songTitleText);
        artistView.setText(artistText);
        if (albumView != null) {
            albumView.setTypeface(latoFont);
            albumView.setText(albumText);
        }

        seekBar = (SeekBar)view.findViewById(R.id.seek_bar);
        if (seekBar != null) {
            seekBar.setSplitTrack(false);
            seekBar.setOnSeekBarChangeListener(this);
        }

        controlsView = (MusicControlsView) view.findViewById(R.id.music_controls);
        controlsView.setCastController(castController);
        controlsView.setPlayOnClick(isRandomOrder());
        // The last control group stays enabled even in share mode.
        controlsView.setControlsEnabled(!isShareMode, !isShareMode, !isShareMode, !isShareMode, true);
        updateSeekBarEnabled();
        controlsView.updateCastControls();

        View kf8Container = view.findViewById(R.id.view_switcher);
        if (kf8Container != null) {
            kf8Container.setOnClickListener(this);
        }

        View songInfo = view.findViewById(R.id.song_text_block);
        if (songInfo != null) {
            songInfo.setOnClickListener(this);
        }

        return view;
    }

    /**
     * Seeking is disabled while a cast session is connected and re-enabled when it is not.
     */
    private void updateSeekBarEnabled() {
        if (seekBar != null) {
            if (castController.isConnected()) {
                seekBar.setEnabled(false);
            } else {
                seekBar.setEnabled(true);
            }
        }
    }

    /**
     * Only the two cast load states change the spinner; every other state leaves it as it is.
     */
    private void applyCastLoadState(MusicPlayerListener.State state) {
        if (State.CastLoadStart == state) {
            setProgressVisibility(View.VISIBLE);
        } else if (State.CastLoadComplete == state) {
            setProgressVisibility(View.GONE);
        }
    }

    private static final String KEY_SONG_TITLE = "music_player_song_title";

    private static final String KEY_ARTIST_TITLE = "music_player_artist_title";

    private static final String KEY_ALBUM_TITLE = "music_player_album_title";

    protected static final String KEY_SAVED_CURRENT_POSITION = "music_player_saved_current_position";

    protected static final String KEY_SAVED_DURATION = "music_player_saved_duration";

    /**
     * Values written under MINI_MUSIC_PLAYER_LAST_USED by updateMiniPlayerState.
     */
    public static final int MINI_MUSIC_PLAYER_HIDDEN = 0;

    public static final int MINI_MUSIC_PLAYER_SHOWN = 2;

    public static final String MINI_MUSIC_PLAYER_LAST_USED = "MiniMusicPlayerFragment";

    protected static final String SHARE_UID_KEY = "share_uid";

    /**
     * Cancels the pending album art download, releases helpers and listeners, records mini player
     * visibility and unbinds, in that order before the base class tears down.
     */
    @Override
    public void onDestroy() {

        if (nowPlayingItem != null) {
            SongDescriptionItem songItem = nowPlayingItem.getSongDescriptionItem();
            if (songItem != null) {
                // Rebuilds the same bundle that updateSongInfo used as the download key, so
                // cancelDownload matches the pending request.
                String url = songItem.getAlbumArtPath(mApiConfigManager);
                Bundle args = bundleHelper.buildAlbumArtBundle(songItem, url);
                if (adHocDownloader != null) {
                    adHocDownloader.cancelDownload(args, downloadCallback);
                }
            }
        }
        
        if (permissionController != null) {
            permissionController.clearContext();
            permissionController = null;
        }

        // Clears any delayed progress dialog with false, where the action handlers pass true.
        progressDialogController.clearDelayedDialog(false);

        if (musicService != null) {
            musicService.removeListener(this);
        }
        if(albumArtImage != null) {
            albumArtImage.setImageBitmap(null);
        }
        albumArtBitmap = null;
        // Must run before unbinding, because it reads the state of the still-referenced service.
        updateMiniPlayerState();

        final Activity activity = getActivity();
        if (activity != null && musicService != null) {

            // Unbinds from the application context that bound in onResume; any exception from
            // unbinding is ignored.
            try {
                Context application = activity.getApplicationContext();
                application.unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }

        super.onDestroy();
    }

    /**
     * Album art is decoded at twice the album_art_icon_size dimension in pixels; for example, 120
     * px gives 240 by 240.
     */
    protected int getAlbumArtSize() {
        return getResources().getDimensionPixelSize(R.dimen.album_art_icon_size) * 2;
    }

    /**
     * Captures the texts the views show now and writes them under the keys that onCreate reads
     * back.
     */
    @Override
    public void onDestroyView() {

        if (currentTimeView != null) {
            savedPosition = currentTimeView.getText().toString();
        }
        if (durationView != null) {
            savedDuration = durationView.getText().toString();
        }
        if (songTitleView != null) {
            songTitleText = songTitleView.getText().toString();
        }
        if (artistView != null) {
            artistText = artistView.getText().toString();
        }
        if (albumView != null) {
            albumText = albumView.getText().toString();
        }

        preferenceStore.setString(KEY_SAVED_CURRENT_POSITION, savedPosition);
        preferenceStore.setString(KEY_SAVED_DURATION, savedDuration);
        preferenceStore.setString(KEY_SONG_TITLE, songTitleText);
        preferenceStore.setString(KEY_ARTIST_TITLE, artistText);
        preferenceStore.setString(KEY_ALBUM_TITLE, albumText);

        super.onDestroyView();
    }

    /**
     * Handles the playlist picker result for request code 4 with any result code, or request code
     * 5 only with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (4 == requestCode || (5 == requestCode && Activity.RESULT_OK == resultCode)) {
            if (data == null) {
                return;
            }

            // playlist_name gives the initial collection name; a collection_name extra, when
            // present, replaces it.
            SongGroupsDescriptionItem playlistItem = new SongGroupsDescriptionItem<>("PLAYLISTS");
            playlistItem.setCollectionName(data.getStringExtra("playlist_name"));
            if (data.hasExtra("repos_path")) {
                ArrayList<String> pathList = data.getStringArrayListExtra("repos_path");
                playlistItem.setReposPath(pathList);
            }
            if (data.hasExtra("collection_name")) {
                playlistItem.setCollectionName(data.getStringExtra("collection_name"));
            }
            if (data.hasExtra("group_number")) {
                playlistItem.setGroupUID(data.getStringExtra("group_number"));
            }
            // currentSong was stored by onOptionsItemSelected when the picker was launched, so the
            // dialog targets the song chosen then.
            if (currentSong != null && this.currentSong != null) {
                AlbumDialogHelper albumDialogHelper = albumDialogFactory.create(getActivity());
                if (mApiConfigManager == null) {
                    throw new NullPointerException();
                }
                albumDialogHelper.launchItemDialog(null, this.currentSong, playlistItem, 50, this);
            }
        }
    }

    /**
     * Takes the service's current item as the shown item and returns it, or null when no service
     * is bound.
     */
    public PlayNowDescriptionItem refreshNowPlaying() {
        nowPlayingItem = musicService != null ? musicService.currentItem : null;
        return nowPlayingItem;
    }

    /**
     * Runs permission checks on the now-playing song, then dispatches by menu id; a true return
     * means the selection was consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean needIgnoreClick = false;
        int resourceId = item.getItemId();
        // Without a shown item, or in the mini player subclass, selections are not handled here
        // and false is returned.
        if (nowPlayingItem == null) {
            return needIgnoreClick;
        } else if (this instanceof MiniMusicPlayerFragment) {
            return needIgnoreClick;
        }
        SongDescriptionItem currentSong = nowPlayingItem.getSongDescriptionItem();
        // Stored in the field because sendSongLink and onActivityResult act on it after this
        // method returns.
        this.currentSong = currentSong;

        if (currentSong == null) {
            return true;
        }
        // Created lazily on first use and released in onDestroy.
        if (permissionController == null) {
            permissionController = new PermissionController(getActivity(), mLog);
        }
        // NOT_PERMITTED consumes the click without any action; NOT_TRANSCODED opens the item
        // through the open action instead; any other type falls through to the per-id handling.
        PermissionController.PermissionType itemPermissionType = permissionController.getItemPermissions(app.ContextActions.fromMenuItemId(resourceId), currentSong);
        if (itemPermissionType == PermissionController.PermissionType.NOT_PERMITTED) {
            needIgnoreClick = false;
        } else if (itemPermissionType == PermissionController.PermissionType.NOT_TRANSCODED) {

            openItemActionCreator.create(getActivity(), currentSong, resourceId)
                    .execute(bundleHelperProvider.get().buildDetailsBundle(currentSong, false, currentSong.getFileType()), this);
            needIgnoreClick = false;
        } else {
            needIgnoreClick = true;
        }

        if (!needIgnoreClick) {
            return true;
        }

        ItemBundleHelper itemBundleHelper = bundleHelperProvider.get();

        // Sharing and copying a link share one path, separated by the copyShareLink flag, and run
        // only once the permission check succeeds.
        if ((resourceId == R.id.context_share) || (resourceId == R.id.context_copy_share_link)) {

            final boolean copyShareLink = (resourceId == R.id.context_copy_share_link);
            permissionChecker.runWithPermission(getActivity(), new SuccessCallback() {

                @Override
                public void onSuccess() {
                    sendSongLink(MusicPlayerFragment.this, copyShareLink);
                }
            });


        } else if (resourceId == R.id.context_remove_from_play_now) {

            // move to the next track before removing the queued item
            musicService.skipToNext(null, isRandomOrder());
            AbstractTaskCallback removeFromPlayNowCallback = new AbstractTaskCallback() {

                @Override
                public void onSuccess(Object result) {
                    Activity activity = getActivity();
                    if (activity instanceof FragmentListener) {
                        ((FragmentListener)activity).onFragmentChanged(MusicPlayerFragment.this);
                    }
                }

                @Override
                public boolean onFailure(Exception e) {
                    return true;
                }

            };
            if (getActivity() != null) {
                taskExecutor.createTask(removeFromPlayNowCallback, 5).execute(nowPlayingItem);
            }
        } else if (resourceId == R.id.context_download) {
            // Analytics receives the media type and a count of one before the download starts.
            androidx.collection.ArrayMap<String, String> downloadParam = new androidx.collection.ArrayMap<>();
            downloadParam.put("Media Type", "Song");
            downloadParam.put("Count", "1");
            analyticsTracker.trackEventWithParams(R.string.event_media_download, downloadParam);

            downloadAction.downloadItem(currentSong, false, false);
        } else if (resourceId == R.id.context_info) {
            Bundle args = itemBundleHelper.buildDetailsBundle(currentSong, false, currentSong.getFileType());
            OpenItemAction infoDialog = infoDialogFactory.create(getActivity());
            activeDialog = infoDialog;
            infoDialog.execute(args, this);
        } else if (resourceId == R.id.context_add_to) {
            // The picker is titled with the menu item's title.
            PickerSongsActivity.startPlaylistPicker(playlistPickerHelper, getActivity(), item.getTitle().toString());
        } else if ((resourceId == R.id.context_favorite) || (resourceId == R.id.context_unfavorite)) {

            ArrayList<DescriptionItem> selectedItems = new ArrayList<>();
            selectedItems.add(currentSong);

            // The favorite id adds the flag and the unfavorite id removes it; the result reaches
            // canStartRequest because this fragment is the listener.
            FavoriteAction favoriteDialog = favoriteDialogFactory.create(getActivity(), selectedItems, (resourceId == R.id.context_favorite), atpAuthService, converterUtil, requestBuilder, mApiConfigManager);

            activeDialog = favoriteDialog;
            favoriteDialog.execute(bundleHelperProvider.get().buildDismissBundle(false), this);
        } else if (resourceId == R.id.context_delete) {
            // The delete dialog's outcome also reaches canStartRequest, which skips to the next
            // track and starts the backend removal.
            Bundle args = itemBundleHelper.buildItemBundle(currentSong, "SONG", 1, true);
            DeleteActionHandler deleteDialog = deleteDialogFactory.create(getActivity());
            activeDialog = deleteDialog;
            deleteDialog.execute(args, this);
        } else if (resourceId == R.id.context_make_private) {
            if (currentSong == null) {
                mLog.d("MusicPlayerFragment", "performMakePrivate, mSongDescriptionItem is null!");
            } else {
                ArrayList itemList = new ArrayList<>();
                itemList.add(currentSong);
                privateFolderHelper.moveItemsToPrivateFolder(itemList, getActivity());
            }
            needIgnoreClick = true;
        } else {
            // Unknown ids go to the base class.
            return super.onOptionsItemSelected(item);
        }

        return needIgnoreClick;
    }

    /**
     * Shares the player's currentSong as a one-item list under a PLAYLISTS list query, or copies
     * its link when isCopyToClipBoard is true.
     */
    static void sendSongLink(MusicPlayerFragment musicPlayer, boolean isCopyToClipBoard) {
        if (musicPlayer == null) {
            throw new NullPointerException();
        }
        ArrayList items = new ArrayList<>();
        items.add(musicPlayer.currentSong);
        musicPlayer.shareOperations.shareItems(musicPlayer.getActivity(), items, new ListQueryDto("PLAYLISTS"), isCopyToClipBoard, true, null);
    }

    /**
     * Keeps a pending picker title across recreation so onStart can reopen the picker.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(pendingDialogTitle)) {
            outState.putString("dialog_title", pendingDialogTitle);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The key is removed after reading, so the picker is restored once per saved state.
        if (savedInstanceState != null && savedInstanceState.containsKey("dialog_title")) {
            pendingDialogTitle = (String) savedInstanceState.get("dialog_title");
            savedInstanceState.remove("dialog_title");
        }
    }

    @Override
    public void onError(com.verizon.smartview.event.SmartViewError event) {

    }

    @Override
    public void onItemSelected(PlayNowDescriptionItem item) {

    }

    @Override
    public void onRequestProgress(ActionRequest request, int progress) {

    }

    @Override
    public boolean canCancelRequest(ActionRequest request) {
        return false;
    }

    /**
     * On disconnect the spinner is hidden, because a cast load may not report completion, and
     * seeking is enabled again; on connect seeking is disabled.
     */
    @Override
    public void onAppConnectionStatusChanged(CastControllerListener.AppStatus status) {
        if (CastControllerListener.AppStatus.APP_DISCONNECTED == status) {
            setProgressVisibility(View.GONE);
            updateSeekBarEnabled();
        } else if (CastControllerListener.AppStatus.APP_CONNECTED == status) {
            updateSeekBarEnabled();
        }
    }

    /**
     * Refreshes the song details on every start, then reopens a picker restored from saved state.
     */
    @Override
    public void onStart() {
        super.onStart();
        // update the song info whenever this fragment is started
        updateSongInfo();

        if (!TextUtils.isEmpty(pendingDialogTitle)) {
            PickerSongsActivity.startPlaylistPicker(playlistPickerHelper, getActivity(), pendingDialogTitle);
        }
    }

    /**
     * Updates the cast spinner, and for Playing and Stopped posts an InvalidateMenuRunnable to the
     * fragment's handler.
     */
    @Override
    public void onStateChanged(State newState) {
        applyCastLoadState(newState);
        if ((State.Playing == newState) || (State.Stopped == newState)) {
            handler.post(new InvalidateMenuRunnable(this));
        }
    }

    /**
     * Fills the views from the service's current item; it does nothing until the service is bound
     * and the provider is injected.
     */
    protected void updateSongInfo() {

        if (musicService == null) {
            return;
        }
        if (playerStateProvider == null) {
            return;
        }
        PlayNowDescriptionItem currentItem = musicService.currentItem;
        // With no current item, the views are cleared first; when the play-now queue still holds
        // songs, the saved texts from the last session are shown again.
        if (currentItem == null) {
            if (songTitleView != null) {
                songTitleView.setText(null);
            }
            if (artistView != null) {
                artistView.setText(null);
            }
            if (albumView != null) {
                albumView.setText(null);
            }
            if (currentTimeView != null) {
                currentTimeView.setText(null);
            }
            if (durationView != null) {
                durationView.setText(null);
            }
            if (seekBar != null) {
                seekBar.setProgress(0);
                seekBar.setMax(0);
            }


            if (!playerStateProvider.get().isPlayNowEmpty()) {

                if (songTitleView != null) {
                    songTitleView.setText(songTitleText);
                }
                if (artistView != null) {
                    artistView.setText(artistText);
                }
                if (albumView != null) {
                    albumView.setText(albumText);
                }
                if (currentTimeView != null) {
                    currentTimeView.setText(savedPosition);
                }
                if (durationView != null) {
                    durationView.setText(savedDuration);
                }
                setAlbumPlaceholder();
                if (seekBar != null) {
                    seekBar.setProgress(0);
                    seekBar.setMax(0);
                }
            } else {
                setAlbumPlaceholder()
                ;
            }

            return;
        }
        // The same object as already shown means the views and art are current, so nothing is
        // reloaded.
        if (currentItem == nowPlayingItem) {
            return;
        }
        setAlbumPlaceholder();
        nowPlayingItem = currentItem;
        SongDescriptionItem songItem = currentItem.getSongDescriptionItem();
        if (songItem == null) {
            return;
        }
        // The artist text changes only when the song has an author; otherwise it keeps its
        // previous text.
        if (songItem.getAuthor() != null) {
            if (songTitleView != null) {
                songTitleText = songItem.getDisplayedTitle();
                songTitleView.setText(songTitleText);
            }
            if (artistView != null) {
                artistText = songItem.getAuthor();
                artistView.setText(artistText);
            }

        } else if (songTitleView != null) {
            songTitleText = songItem.getDisplayedTitle();
            songTitleView.setText(songTitleText);
        }
        if (albumView != null) {
            albumText = songItem.getCollectionName();
            albumView.setText(albumText);
        }

        // Create item to be used by thumbnailLoader
        SongDescriptionItem albumItem = new SongDescriptionItem();

        String urlOrPath = songItem.getAlbumArtPath(mApiConfigManager);

        // The cache key is the decimal string of the URL's hashCode, so the same URL always maps
        // to the same cached file; for example, "abc" becomes "96354".
        albumItem.setFileName(String.valueOf(urlOrPath.hashCode()));
        albumItem.setContentToken(albumItem.getFileName());
        albumItem.setAlbumArtPath(urlOrPath);
        albumItem.setMediaImageFactory(songItem.getMediaImageFactory());
        Bundle argsKey = bundleHelper.buildAlbumArtBundle(songItem, urlOrPath);
        // Cancel any pending downloaders using this key.
        if (adHocDownloader != null) {
            adHocDownloader.cancelDownload(argsKey, downloadCallback);
        }
        // The result arrives in onValidated or onNotCached, with the URL as the callback argument.
        thumbnailLoader = thumbnailFactory.create(this, -1, localFileDao);
        thumbnailLoader.setCallbackArg(urlOrPath);
        thumbnailLoader.validateItem(albumItem, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);

    }

    protected void setAlbumPlaceholder() {
        if (albumArtImage != null) {
            albumArtImage.setImageResource(R.drawable.asset_placeholder_song);
        }
    }

    /**
     * Completes an album art download by decoding the file at the localPath argument; on failure
     * it only drops the held bitmap.
     */
    private AdHocDownloader.DownloadCallback<Path> downloadCallback = new AdHocDownloader.DownloadCallback() {

        @Override
        public void onComplete(Object aitemOrError, Bundle args) {
            Path item = (Path) aitemOrError;
            loadAlbumArt(albumArtImage, args.getString("localPath"), item.getUri());
        }

        @Override
        public boolean onFailure(Exception error, Bundle args) {
            albumArtBitmap = null;
            return false;
        }
    };

    /**
     * Decodes on the calling thread, which keeps decoding off the UI thread when called from a
     * download or cache callback, and only the view assignment is posted to the UI thread.
     */
    protected void loadAlbumArt(final ImageView imageView, final String url, final Uri uri) {

        try {

            // A null image view or an empty path skips loading and leaves the placeholder.
            if (imageView != null && !TextUtils.isEmpty(url)) {
                int size = getAlbumArtSize();
                albumArtBitmap = imageLoader.createPicture(getContext().getContentResolver(), url, uri, size, size, true);
                if (albumArtBitmap != null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                imageView.setImageBitmap(albumArtBitmap);
                            }

                        });
                    }
                }

            }

        } catch (Exception e) {
            // Any decoding error is logged with the path and the placeholder stays.
            mLog.d("MusicPlayerFragment", "Error setImageToIcon: %s, e: %s", url, e);
        }

    }

    /**
     * Posts the change so callers on any thread, including service callbacks, can toggle the
     * spinner.
     */
    protected void setProgressVisibility(final int visible) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(visible);
                }
            }

        });
    }

}
