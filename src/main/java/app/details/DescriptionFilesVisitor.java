/*
 * Turns a chosen description item into the screen or action that fits its type. Grouped items such
 * as song groups, video collections and albums are first registered with the group manager and
 * then opened in new activities. Folders and repositories open a file list, either as a fragment
 * in a launcher host or as a new grid or list activity. Pictures pass through a local-cache check
 * before the viewer opens. Movies open the internal viewer when the current query is gallery-like;
 * otherwise the thumbnail cache resolves a local file, or the code falls back to a stream URI, and
 * an external player is started. Picker mode comes from the host's extras, is copied into every
 * launched screen, and changes the request code.
 */
package app.details;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.widget.ZoomableImageView;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.cache.MediaImage;
import com.minonia.syncdrive.android.image.util.UriPreviewBitmapTarget;
import com.minonia.syncdrive.android.image.util.PhotoPreviewBitmapTarget;
import com.tracfone.simple.cloud.R;
import app.album.cache.GalleryIntentBuilder;
import app.toast.ToastMaker;

import java.io.File;
import java.util.List;

/**
 * Each show method is the visit for one item type; the host calls it on the UI side, and the
 * setters below must run first so that group, view mode and filter text reach the intents that are
 * built.
 */
public class DescriptionFilesVisitor implements DescriptionVisitor {
    /**
     * Set by setViewMode and passed unchanged to the picture and movie viewer intents.
     */
    protected int viewMode;
    private final QueryHost activityProvider;
    private final ToastMaker toastMaker;
    private final GalleryIntentBuilder intentFactory;
    /**
     * Captured once in the constructor from activityProvider; result-returning launches instead
     * re-read activityProvider.getActivity() at call time.
     */
    protected Activity activity;
    /**
     * Set by setAutoPlay; showSong reads this field when it builds the song intent.
     */
    protected boolean autoPlay;
    private final ActivityLauncher2 activityLauncher2;
    private ImageLoader imageLoader;
    /**
     * Adapter or listener handed to the viewer intents; showMovie also checks whether it is a
     * SlidesViewAdapter to pick the query key.
     */
    private DescriptionListener<? extends AbstractDescriptionItem> dataSource;
    private final int requestId;
    /**
     * Optional current group; when null, the group key sent to the viewer and song intents is null
     * too.
     */
    protected GroupDescriptionItem group;
    protected String filterText;
    protected String sourceName;
    private final LocalCacheValidatorFactory pictureViewerFactory;
    private final AppFeedbackManager analyticsTracker;
    /**
     * Holds the validator while a picture check runs; both listener callbacks reset it to null
     * once the viewer has been launched.
     */
    private LocalCacheValidator pictureValidator;
    private final LocalFileDao localFileDao;

    private final ConverterUtil stringEncoder;
    private final AuthTokenStorage accessTokenProvider;
    private ServiceLevelSource serviceLevelSource;
    private final ApiConfigManager apiConfigManager;
    private FileUriHelper fileUriProvider;
    private final Logger logger;

    /**
     * Package-visible and not final, because onDestroy sets it to null; any method that builds
     * group keys must run before that.
     */
    GroupDescriptionItemManager groupDescriptionItemManager;
    /**
     * Cleared by onDestroy; loadFallbackThumbnail checks for null so that late cache callbacks
     * return quietly.
     */
    javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider;

    /**
     * Receives the result of the cache check started in showPicture. A cached picture opens the
     * viewer with its local path, and an uncached one opens it with a null path.
     */
    private LocalCacheValidator.ValidatorListener pictureActionListener = new LocalCacheValidator.ValidatorListener() {
        @Override
        public void onValidated(int id, DescriptionItem item, Object token) {
            launchPictureViewer(DescriptionFilesVisitor.this, (PictureDescriptionItem) item, item.getLocalFilePath());
            pictureValidator = null;
        }

        @Override
        public void onNotCached(int id, DescriptionItem item, Object token) {
            launchPictureViewer(DescriptionFilesVisitor.this, (PictureDescriptionItem) item, null);
            pictureValidator = null;
        }
    };

    private FileContentMapper fileContentMapper;
    /**
     * Callback for the VIDEO value requests. showMovie enqueues one tagged with the movie, and the
     * tag is how onLoaded and onError find the item again.
     */
    private ThumbnailCacheManager.ThumbnailCallback thumbnailListener = new ThumbnailCacheManager.ThumbnailCallback() {

        // Streams the movie from its original resource link when no local file could be used. It
        // does nothing in offline mode or once onDestroy has cleared the provider.
        private void loadFallbackThumbnail(MovieDescriptionItem movie) {
            if (apiConfigManager.isOfflineMode() || thumbnailCacheProvider == null) {
                return;
            }
            // The title falls back to the file name. A title with no dot gets the extension added,
            // so "Holiday" with extension "mp4" becomes "Holiday.mp4" before it is URL-encoded
            // into the link's "title" parameter.
            String title = movie.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = movie.getFileName();
            }
            if (!TextUtils.isEmpty(title)) {
                if (!title.contains(".")) {
                    title = title + "." + movie.getExtension();
                }
                movie.getLinkItem().getParameters().put("title", stringEncoder.encodeUrl(title));
            }
            // Uses the item's own token provider when it has one, and the short-lived access token
            // otherwise; the service level is included in the resource link.
            javax.inject.Provider<String> tokenProvider = movie.getMediaImageFactory().getTokenProvider();
            String tokenStr = tokenProvider == null ?
                    accessTokenProvider.getShortLivedToken() : tokenProvider.get();
            Uri mediaUri = Uri.parse(movie.getLinkItem().getOriginalResourceLink(tokenStr, serviceLevelSource.getServiceLevel()));
            // The player is given the plain, unencoded title, while only the link parameter
            // carries the encoded form.
            playVideo(mediaUri, title);

            // After playback starts, another VIDEO request is enqueued in IGNORE mode with this
            // same callback; showMovie uses GET mode.
            ThumbnailCacheManagerImpl.ValueLoadRequest lr = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                    movie.getItemUid(), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO,
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE, null, movie.getSize(), this, localFileDao);
            thumbnailCacheProvider.get().enqueue(lr);
        }

        @Override
        public void onLoaded(ThumbnailCacheManager.CacheRequest r, String value) {
            // A null value, or a tag that is not a movie, means there is nothing to play, so the
            // response is only logged.
            if (value == null || !(r.getTag() instanceof MovieDescriptionItem)) {
                logger.warn("DescriptionFilesVisitor", "onLoadResponse, r.key:%s, value: %s", r.getKey(), value);
                return;
            }
            MovieDescriptionItem movie = (MovieDescriptionItem) r.getTag();
            // The value is treated as a file path; existence is checked on disk, not trusted from
            // the cache entry.
            if (new File(value).exists()) {
                // The video is available as a local file: play it directly
                Uri mediaUri = fileUriProvider.pathToUri(value);
                playVideo(mediaUri, movie.getTitle());
                logger.debug("DescriptionFilesVisitor", "onLoadResponse, native, %s", String.valueOf(mediaUri));
            } else {
                // Otherwise stream it from the cloud
                loadFallbackThumbnail(movie);
            }
        }

        @Override
        public void onError(ThumbnailCacheManager.CacheRequest r, Throwable t) {
            // Only failed VALUE loads tagged with a movie fall back to streaming; all other
            // failures are only logged.
            if (r instanceof ThumbnailCacheManagerImpl.ValueLoadRequest
                    && r.getTag() instanceof MovieDescriptionItem) {
                loadFallbackThumbnail((MovieDescriptionItem) r.getTag());
            } else {
                logger.debug("DescriptionFilesVisitor", "onLoadError, r.key: %s, r.tag: %s", r.getKey(), r.getTag());
            }
        }
    };

    /**
     * Stores collaborators only, and no work starts here. activityProvider must already have an
     * activity, because it is read right away.
     */
    public DescriptionFilesVisitor(Logger logger,
                                   GroupDescriptionItemManager groupDescriptionItemManager,
                                   javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider,
                                   LocalCacheValidatorFactory pictureViewerFactory,
                                   ApiConfigManager apiConfigManager,
                                   ConverterUtil stringEncoder, ToastMaker toastMaker,
                                   ActivityLauncher2 activityLauncher2,
                                   AppFeedbackManager analyticsTracker,
                                   AuthTokenStorage accessTokenProvider,
                                   FileUriHelper fileUriProvider,
                                   ImageLoader imageLoader,
                                   FileContentMapper fileContentMapper,
                                   ServiceLevelSource serviceLevelSource,
                                   QueryHost activityProvider, int requestId,
                                   DescriptionListener<? extends AbstractDescriptionItem> dataSource,
                                   GalleryIntentBuilder intentFactory, LocalFileDao localFileDao) {
        this.logger = logger;
        this.groupDescriptionItemManager = groupDescriptionItemManager;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.pictureViewerFactory = pictureViewerFactory;
        this.apiConfigManager = apiConfigManager;
        this.stringEncoder = stringEncoder;
        this.toastMaker = toastMaker;
        this.activityLauncher2 = activityLauncher2;
        this.localFileDao = localFileDao;
        this.analyticsTracker = analyticsTracker;
        this.activityProvider = activityProvider;
        this.activity = activityProvider.getActivity();
        this.imageLoader = imageLoader;
        this.requestId = requestId;
        this.dataSource = dataSource;
        this.intentFactory = intentFactory;
        this.accessTokenProvider = accessTokenProvider;
        this.fileUriProvider = fileUriProvider;
        this.fileContentMapper = fileContentMapper;
        this.serviceLevelSource = serviceLevelSource;

    }

    /**
     * Static so the anonymous validator listener can call it with the visitor instance. It builds
     * the picture viewer intent from the visitor's current group key, view mode and filter text,
     * then starts it for a result.
     */
    static void launchPictureViewer(DescriptionFilesVisitor _this, PictureDescriptionItem item, String itemPath) {
        // With no group set, the viewer gets a null group id instead of a key.
        String id = _this.group != null ? _this.groupDescriptionItemManager.buildKey(_this.group) : null;
        Intent i = _this.intentFactory.pictureIntent(_this.activityProvider, _this.dataSource, item, itemPath, false, _this.viewMode, _this.filterText, id);
        // Picker state is read from the host extras on every launch, not cached, so it always
        // matches the current host screen.
        boolean isPicker = _this.isPickerMode();
        if (isPicker) {
            i.putExtra("is_picker_for_get_content", true);
        }
        _this.activityProvider.getActivity().startActivityForResult(i, _this.getRequestCode(isPicker));
    }

    // True when the host screen was opened as a content picker
    private boolean isPickerMode() {
        Bundle extras = activityProvider.getExtras();
        return extras != null && extras.getBoolean("is_picker_for_get_content", false);
    }

    /**
     * Converts the item to a cloud preview image through fileContentMapper and loads it into the
     * zoomable view at the requested size and rotation. Conversion failures are logged and
     * swallowed, so the listener may never be called.
     */
    public void loadPhotoPreview(Context context, DescriptionItem item, int w, int h,
                                 int rotationAngle, ZoomableImageView imageView, PhotoPreviewBitmapTarget listener) {
        try {
            MediaImage fullUrl = item.toCloudPreviewPhoto(context, fileContentMapper);
            imageLoader.loadItemWithListener(context, w, h, fullUrl, rotationAngle, imageView, listener);
        } catch (Exception e) {
            logger.error("DescriptionFilesVisitor", "The DescriptionItem could not be parsed to MediaImage.",
                    e);
        }
    }

    /**
     * Hands straight to the image loader; targetUid identifies the load, and no checks are done
     * here.
     */
    public void loadUriPreview(Context context, String targetUid, Uri uri, int w, int h,
                               int rotationAngle, ZoomableImageView imageView, UriPreviewBitmapTarget listener) {
        imageLoader.loadWithOptions(context, targetUid, uri, rotationAngle, w, h, imageView, listener);

    }


    /**
     * Starts an external player for the URI with the configured video MIME type; the title goes
     * under both the standard title extra and a plain "title" key.
     */
    protected void playVideo(Uri mediaUri, String title) {
        PackageManager packageManager = activity.getPackageManager();
        Intent i = new Intent(android.content.Intent.ACTION_VIEW);
        String mime = apiConfigManager.getVideoMimeType();
        i.setDataAndType(mediaUri, mime);
        i.putExtra("android.intent.extra.TITLE", title);
        i.putExtra("title", title);
        i.putExtra("treat-up-as-back", true);
        try {
            // Installed handlers are queried first. An empty result skips the launch and falls
            // through to the toast, as a thrown ActivityNotFoundException does.
            List<ResolveInfo> list = packageManager.queryIntentActivities(
                    i, 0);
            if (!list.isEmpty()) {
                // The read grant lets the player open content URIs; excluding the player from
                // recents keeps it out of the task list.
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The music service is paused before the video starts so that two audio streams
                // never overlap.
                Intent stop = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PAUSE").setClass(
                        activity, MusicService.class);
                activity.startService(stop);
                activity.startActivity(i);
                analyticsTracker.sendFeedback("VIDEO_PLAYBACK");
                return;
            }
        } catch (ActivityNotFoundException exc) {
            logger.verbose("DescriptionFilesVisitor", "ActivityNotFoundException: %s", exc.getMessage());
        }
        // The toast is posted through runOnUiThread, because this method can also be reached from
        // thumbnail cache callbacks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastMaker.makeToastText(activity.getString(R.string.error_no_media_player), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loading state is not shown by this visitor.
     */
    @Override
    public void setLoading(boolean b) {

    }

    public void setGroup(GroupDescriptionItem group) {
        this.group = group;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public void showSongGroups(SongGroupsDescriptionItem songGroupItem, ContentViewHolder viewHolder, boolean autoPlay) {
        logger.debug("DescriptionFilesVisitor", "visit(SongGroupsDescriptionItem)");
        // The item is stored under the key that is also passed to the intent factory, so the key
        // must be built and registered before the intent is made.
        String id = groupDescriptionItemManager.buildKey(songGroupItem);
        this.groupDescriptionItemManager.add(id, songGroupItem);
        Intent i = intentFactory.songGroupsIntent(songGroupItem, activity, requestId, id);
        boolean isPicker = isPickerMode();
        if (isPicker) {
            i.putExtra("is_picker_for_get_content", true);
        }
        activityProvider.getActivity().startActivityForResult(i, getRequestCode(isPicker));
    }

    @Override
    public void showVideoCollections(VideoCollectionsDescriptionItem item,
                                     ContentViewHolder contentViewHolder) {
        logger.debug("DescriptionFilesVisitor", "visit(VideoCollectionsDescriptionItem)");
        // Same register-then-launch order as the other group screens, with the picker flag copied
        // into the intent.
        String id = groupDescriptionItemManager.buildKey(item);
        this.groupDescriptionItemManager.add(id, item);
        Intent intent = intentFactory.videoCollectionsIntent(activity, item, id);
        boolean isPicker = isPickerMode();
        if (isPicker) {
            intent.putExtra("is_picker_for_get_content", true);
        }
        activityProvider.getActivity().startActivityForResult(intent, getRequestCode(isPicker));

    }

    @Override
    public void showGalleryAlbums(GalleryAlbumsDescriptionItem galleryAlbumsItem,
                                  ContentViewHolder contentViewHolder) {
        logger.debug("DescriptionFilesVisitor", "visit(GalleryAlbumsDescriptionItem)");
        // The requestId given to the constructor is forwarded to the gallery albums intent, as it
        // is for song groups.
        String id = groupDescriptionItemManager.buildKey(galleryAlbumsItem);
        this.groupDescriptionItemManager.add(id, galleryAlbumsItem);
        Intent i = intentFactory.galleryAlbumsIntent(activity, galleryAlbumsItem, id, requestId);
        boolean isPicker = isPickerMode();
        if (isPicker) {
            i.putExtra("is_picker_for_get_content", true);
        }
        activityProvider.getActivity().startActivityForResult(i, getRequestCode(isPicker));
    }

    @Override
    public void showDescription(DescriptionItem item, ContentViewHolder holder) {
        // Plain description items have no screen; the visit is only logged.
        logger.debug("DescriptionFilesVisitor", "visit(DescriptionItem)");

    }

    @Override
    public void showPicture(PictureDescriptionItem item, ContentViewHolder holder) {
        logger.debug("DescriptionFilesVisitor", "visit(PictureDescriptionItem)");
        // A fresh validator is made for each tap with id -1; the holder is passed along as the
        // callback argument, and the viewer launch happens in pictureActionListener.
        pictureValidator = pictureViewerFactory.create(pictureActionListener, -1, localFileDao);
        pictureValidator.setCallbackArg(holder);
        pictureValidator.validateItem(item);
        // The feedback event is sent when validation starts, before the viewer has opened.
        analyticsTracker.sendFeedback("VIEW_PICTURE");
    }

    @Override
    public void showPictureAlbums(PictureAlbumsDescriptionItem item,
                                  ContentViewHolder contentViewHolder) {
        logger.debug("DescriptionFilesVisitor", "visit(PictureAlbumsDescriptionItem)");
        String id = groupDescriptionItemManager.buildKey(item);
        this.groupDescriptionItemManager.add(id, item);
        Intent intent = intentFactory.pictureAlbumsIntent(activity, item, id);
        boolean isPicker = isPickerMode();
        if (isPicker) {
            intent.putExtra("is_picker_for_get_content", true);
        }
        activityProvider.getActivity().startActivityForResult(intent, getRequestCode(isPicker));
    }

    @Override
    public void showNotSupported(NotSupportedDescriptionItem item, ContentViewHolder contentViewHolder) {
        logger.debug("DescriptionFilesVisitor", "visit(NotSupportedDescriptionItem)");
        // Unsupported items and documents both open the same warning screen, with no result
        // expected.
        Intent intent = intentFactory.warningIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void showFolder(FolderDescriptionItem folder, ContentViewHolder contentViewHolder) {
        logger.debug("DescriptionFilesVisitor", "visit(FolderDescriptionItem)");
        // The path is normalised to end with a separator before the mode is applied.
        String currentPath = folder.getParentPath();
        if (!currentPath.endsWith(File.separator)) {
            currentPath = currentPath + File.separator;
        }
        // Mode 1 enters the folder, mode 2 goes back to the parent
        if (1 == folder.getMode()) {
            currentPath = currentPath + folder.getTitle() + File.separator;
        } else if ((2 == folder.getMode()) && (!File.separator.equals(currentPath))) {
            while (currentPath.endsWith("/")) {
                currentPath = currentPath.substring(0, currentPath.length() - 1);
            }

            int pos = currentPath.lastIndexOf('/');
            if (-1 != pos) {
                currentPath = currentPath.substring(0, pos);
            }
            if (currentPath.isEmpty()) {
                currentPath = "/";
            }
        }

        // The bundle starts as a general file list with the files menu; the mode branches below
        // may replace the adapter type, the menu and the name.
        Bundle b = new Bundle();
        b.putString("adapter_type", "ALL");

        b.putInt("options_menu_res_id", R.menu.files_options_menu);
        // The displayed title uses the handset folder prefix and the configured title format;
        // desktop folders may replace it with the device label in mode 2.
        String name = folder.getDisplayedTitle(this.activity.getString(R.string.handset_folder_prefix), apiConfigManager.getFolderTitleFormat());
        b.putString("name", name);
        String deviceName = getDeviceLabel(folder);
        int mode = folder.getMode();
        if (1 == mode) {
            b.putString("myfiles_path", currentPath);
        } else if (2 == mode) {
            if (File.separator.equals(currentPath)) {
                // Going up to the root from a folder whose title equals the "all files" screen
                // title switches to the repository list instead of a path listing.
                if (folder.getTitle().equals(this.activity.getString(R.string.screen_title_all_files))) {
                    b.putString("adapter_type", "REPOSITORY");
                    b.putInt("options_menu_res_id", R.menu.repos_options_menu);
                    b.putString("name", this.activity.getString(R.string.screen_title_all_files));
                } else {
                    b.putString("myfiles_path", currentPath);
                }
            } else {
                b.putString("myfiles_path", currentPath);
                b.putString("name", !TextUtils.isEmpty(deviceName) ? deviceName : name);
            }
        }
        b.putString("item_type", "ALL");
        b.putString("repository", folder.getRepoName());
        b.putString("field", "versionCreated");
        b.putString("direction", "desc");
        b.putString("collection_name", folder.getTitle());
        b.putString("displayName", deviceName);
        b.putString("deviceType", folder.getDeviceType());
        // The remaining keys are added for every mode; sort order is fixed to versionCreated
        // descending.
        b.putBoolean("non_handset_root_folder", folder.notHandsetRootFolder());
        boolean isPicker = isPickerMode();
        if (isPicker) {
            b.putBoolean("is_picker_for_get_content", true);
        }
        // A launcher host swaps its fragment in place. Any other host starts a grid or list
        // activity, chosen by activityLauncher2, and waits for a result only in picker mode.
        if (activity instanceof AbstractLauncherActivity) {
            ((AbstractLauncherActivity) activity).replaceFragment(b);
        } else {
            Intent i = new Intent(activity, activityLauncher2.isEnabled() ? GridActivity.class : ListActivity.class);
            i.putExtras(b);
            if (isPicker) {
                activityProvider.getActivity().startActivityForResult(i, 49379);
            } else {
                activity.startActivity(i);
            }
        }
    }

    @Override
    public void showDocument(DocumentDescriptionItem item, ContentViewHolder contentViewHolder) {
        logger.debug("DescriptionFilesVisitor", "visit(DocumentDescriptionItem)");
        Intent intent = intentFactory.warningIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void showRepository(RepositoryDescriptionItem repository,
                               ContentViewHolder contentViewHolder) {
        // Opens a repository at its root path "/" with the files menu, in the same
        // launcher-or-activity way as folders.
        Bundle b = new Bundle();
        b.putString("adapter_type", "ALL");
        b.putString("myfiles_path", "/");
        b.putInt("options_menu_res_id", R.menu.files_options_menu);
        boolean isPicker = isPickerMode();
        if (isPicker) {
            b.putBoolean("is_picker_for_get_content", true);
        }

        String type = repository.getRepoName();
        String deviceName = getDeviceLabel(repository);
        b.putString("repository", type);
        // Desktop repositories show their device label; all others show the repository name.
        b.putString("name", !TextUtils.isEmpty(deviceName) ? deviceName : type);
        b.putString("displayName", deviceName);
        b.putString("deviceType", repository.getDeviceType());

        if (activity instanceof AbstractLauncherActivity) {
            ((AbstractLauncherActivity) activity).replaceFragment(b);
        } else {
            Intent i = new Intent(activity, activityLauncher2.isEnabled() ? GridActivity.class : ListActivity.class);
            i.putExtras(b);
            // Unlike showFolder, a non-launcher host always starts for a result, using the picker
            // code or 2.
            activityProvider.getActivity().startActivityForResult(i, getRequestCode(isPicker));
        }
    }

    @Override
    public void showSong(SongDescriptionItem songItem, ContentViewHolder viewHolder, boolean autoPlay) {
        try {
            // The song intent is delivered to a service, not an activity, and the group key lets
            // the player know the surrounding list.
            String id = group != null ? groupDescriptionItemManager.buildKey(group) : null;
            Intent i = intentFactory.songIntent(activity, songItem, id, this.autoPlay);
            activity.startService(i);

        } catch (ActivityNotFoundException exc) {
            // On ActivityNotFoundException the user sees the same no-player toast as for video.
            toastMaker.makeToastText(activity.getString(R.string.error_no_media_player), Toast.LENGTH_SHORT).show();
            //no player to handle the intent
            logger.verbose("DescriptionFilesVisitor", "ActivityNotFoundException: %s", exc.getMessage());
        }
    }


    @Override
    public void showMovie(MovieDescriptionItem item, ContentViewHolder contentViewHolder) {
        // The query key comes from the adapter only when dataSource is a SlidesViewAdapter;
        // otherwise null is passed to getQuery.
        String queryValue = (dataSource instanceof SlidesViewAdapter)
                ? ((SlidesViewAdapter) dataSource).getTypeOfItem() : null;
        QueryDto query = activityProvider.getQuery(queryValue);
        // Gallery-like lists open the internal viewer; otherwise the video is played by an external player
        boolean isInternalPlayer = query != null &&
                ("MOVIE".equals(query.getTypeOfItem())
                        || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(query.getTypeOfItem())
                        || "VIDEO_FAVORITES".equals(query.getTypeOfItem())
                        || "GALLERY".equals(query.getTypeOfItem())
                        || "GALLERY_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())
                        || "GALLERY_FAVORITES".equals(query.getTypeOfItem())
                        || "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(query.getTypeOfItem())
                        || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(query.getTypeOfItem())
                        || "GALLERY_FLASHBACKS".equals(query.getTypeOfItem())
                        || "ALL".equals(query.getTypeOfItem())
                        || "GALLERY_FAMILY_SHARE".equals(query.getTypeOfItem()));
        // A null query, or any type outside the list above, takes the external-player path.
        if (isInternalPlayer) {
            String id = group != null ? groupDescriptionItemManager.buildKey(group) : null;
            // The internal viewer gets the current view mode, filter text and group key, with null
            // in the slot where the picture viewer gets a path.
            Intent intent = intentFactory.movieIntent(activityProvider, dataSource, item, false, viewMode, null, filterText, id);
            boolean isPicker = isPickerMode();
            if (isPicker) {
                intent.putExtra("is_picker_for_get_content", true);
            }
            activityProvider.getActivity().startActivityForResult(intent, getRequestCode(isPicker));
        } else {
            // GET mode asks the cache for the video value; the result arrives in
            // thumbnailListener, and the tag set below is what lets it recover this movie.
            ThumbnailCacheManagerImpl.ValueLoadRequest lr = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                    item.getItemUid(), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO,
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET, null, item.getSize(), thumbnailListener, localFileDao);
            lr.setTag(item);
            thumbnailCacheProvider.get().enqueue(lr);
        }
    }


    @Override
    public void onDestroy() {
        // After this, group-based visits and movie cache lookups can no longer run, while
        // callbacks that are still pending see the null provider and stop.
        thumbnailCacheProvider = null;
        groupDescriptionItemManager = null;
    }

    /**
     * Only DESKTOP items have a label; every other type gets null, so callers fall back to the
     * folder or repository name.
     */
    String getDeviceLabel(DescriptionItem item) {
        if ("DESKTOP".equals(item.getDeviceType())) {
            return item.getDeviceDisplayName();
        }
        return null;
    }

    /**
     * Picker launches use 49379 and all others use 2; showFolder writes the picker code directly.
     */
    private int getRequestCode(boolean isPicker) {
        return isPicker ? 49379 : 2;
    }

}
