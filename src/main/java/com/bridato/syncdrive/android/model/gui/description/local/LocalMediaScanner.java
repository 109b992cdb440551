package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader.MediaType;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import app.common.CommonHelpers;
import app.gamma.GammaItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Receives callbacks from the media-table observers, the folder observer, the upload queue, and
 * the config, permission and sync-settings managers. Each callback becomes either a counter update
 * or a message to the scan thread.
 */
public class LocalMediaScanner
        implements MediaTableObserver.MediaChangeCallback, MediaFileObserver.ScanCallback,
        UploadQueue.ItemResultListener, ApiConfigManager.ConfigChangeListener,
        PermissionManager.PermissionChangeListener, SyncSettingsManager.SettingsChangeListener {

    // Bit flags selecting which listener callback notifyListeners() invokes
    private static final int METHOD_HANDLE_COUNTS = 1;
    /**
     * The value 3 shares a bit with METHOD_HANDLE_COUNTS, since 3 & 1 == 1. notifyListeners
     * therefore handles a progress notification in its counts branch and reads only the first
     * row's two Integers as the pending and total counts.
     */
    private static final int METHOD_SCAN_PROGRESS = 3;
    private static final int METHOD_HANDLE_DESCRIPTIONS = 4;
    private static final int METHOD_HANDLE_ERRORS = 8;
    private static final int METHOD_SCAN_STARTED = 16;
    private static final int METHOD_SCAN_FINISHED = 32;

    /**
     * Error codes reach MediaListener.onError as the single Integer of the one-row list that
     * notifyError builds.
     */
    private static final int ERROR_PERMISSION_DENIED = 1;
    private static final int ERROR_SYNC_DISABLED = 2;
    private static final int ERROR_ACCESS_MEDIA_FAILED = 3;
    private static final int ERROR_SCAN_IN_PROGRESS = 4;

    /**
     * onMediaPreInsert adds entries here, onMediaInserted removes them, and zeroRunnable drains
     * them. PendingItem.equals makes contains and remove match on the media type plus item
     * equality, not on object identity.
     */
    private static final List<PendingItem> zeroSizeItems = new ArrayList<PendingItem>();
    /**
     * insertItem and the DELETE_SELF branch of onMediaDeleted both take this lock around their
     * changes to observedFolders and the counters.
     */
    private static final Object itemLock = new Object();
    /**
     * The most recently constructed scanner. Static methods, the scan handler and the observers
     * call back through it, so the constructor must have set it before waitForScanReady or any
     * scan message runs.
     */
    static LocalMediaScanner instance;
    private static MediaMountReceiver mediaMountReceiver;
    @SuppressLint("StaticFieldLeak")
    public static ScanThread scanThread;
    /**
     * Reports DELETE and DELETE_SELF events on the observed folders to onMediaDeleted. Either
     * startWatchingFolders creates it, or insertItem creates it on first use.
     */
    private static MediaFileObserver folderObserver;
    /**
     * Holds the counters and the last query results. Each constructor call recreates it with that
     * call's exclude-path rules, which resets every counter to zero.
     */
    private static MediaStoreScanner mediaStoreScanner;
    /**
     * One content observer per media type. startWatchingFolders registers them and
     * STOP_WATCHING_FOLDERS unregisters them.
     */
    private static MediaTableObserver imageObserver, audioObserver, videoObserver;

    /**
     * Listeners are held weakly so that a registered screen can still be garbage collected.
     * Cleared references are skipped and logged during dispatch, not pruned from the list.
     */
    private final List<WeakReference<MediaListener>> listeners = new ArrayList<WeakReference<MediaListener>>();
    /**
     * Makes the check and set of threadStarted in startScanThread atomic, so the scan thread is
     * started only once even if two threads call at the same time.
     */
    private final Object startLock = new Object();

    private final LocalDescriptionSource itemQuery;
    private final Context context;
    private final ApiConfigManager apiConfigManager;
    private final FilePathHashCache pathHashCache;
    private final MediaUriHelper mediaUriHelper;
    private final MediaTypeResolver mediaTypeResolver;
    private final GammaItem gammaItem;
    private final PermissionManager permissionChecker;
    private final MediaScannerFinishedReceiver receiverRegistry;
    private final MediaItemFilter mediaItemFilter;
    private final ThreadFactory threadFactory;
    /**
     * Runs on the scan thread 4000 ms after the latest onMediaPreInsert. Each pre-insert
     * reschedules it, so a burst of pre-inserts is handled in one pass.
     */
    private final Runnable zeroRunnable = new Runnable() {
        @Override
        public void run() {
            // The list lock is held while insertItem takes itemLock, so the lock order on this
            // path is zeroSizeItems first, then itemLock.
            synchronized (zeroSizeItems) {
                if (!zeroSizeItems.isEmpty()) {
                    logger.debug(TAG, "mZeroRunnable. zero items.size: %d", zeroSizeItems.size());
                    for (PendingItem pendingItem : zeroSizeItems) {
                        // Reads the item's size without registering its folder and writes it back
                        // as a new ContentType, before the size check below.
                        pendingItem.item.setContentType(new ContentType("?",
                                trackFolderAndGetSize(pendingItem.item, false)));
                        // Only items whose size is now positive are inserted. Passing -1 as
                        // totalSize skips the out-of-sync check in insertItem, which runs only for
                        // totalSize > 0.
                        if (0 < pendingItem.item.getFileSize()) {
                            insertItem(pendingItem.mediaType, pendingItem.item, -1);
                        } else {
                            logger.debug(TAG, "file: %s still with zero size, discard silently",
                                    pendingItem.item.getLocalFilePath());
                        }
                    }
                    // Clearing after the loop drops both the inserted items and the discarded
                    // ones. An item reported again later therefore starts a fresh four-second
                    // wait.
                    zeroSizeItems.clear();
                } else {
                    logger.debug(TAG, "mZeroRunnable.nothing left");
                }
            }
        }
    };
    private static final String TAG = "LocalMediaScanner";
    /**
     * Volatile because the scan thread sets it while callback threads read it without a lock. It
     * is false from startup until startWatchingFolders finishes, and scheduleScan sets it back to
     * false.
     */
    private static volatile boolean scanReady;
    /**
     * Parent folders of known media. Queries add to it through trackFolderAndGetSize, insertItem
     * adds to it, DELETE_SELF events prune it, and every START_WATCHING_FOLDERS clears it before
     * the rescan refills it. Adds check contains first, so no folder appears twice.
     */
    static List<String> observedFolders = new ArrayList<String>();
    final SyncSettingsManager syncConfig;
    /**
     * Set once the scan thread has been started. Later calls to startScanThread only re-register
     * the mount receiver and the config listener.
     */
    boolean threadStarted;
    final Logger logger;
    /**
     * True while a settings-listener registration is in place. addSyncListener checks it to avoid
     * registering twice, and destroy and onSettingsChanged check it to start a
     * LocalMediaScannerRemover.
     */
    private boolean syncListenerAdded;
    /**
     * Set when startScanThread found storage permission missing. onPermissionChanged acts only
     * while this is true.
     */
    private boolean permissionRequested;

    public LocalMediaScanner(Context context, ApiConfigManager apiConfigManager,
            FilePathHashCache pathHashCache, ExcludePathsHelper excludePaths,
            StorageDirectories storageDirectories, LocalDescriptionSource queryByIdDao,
            MediaUriHelper cursorHelper, Logger logger, MediaTypeResolver mediaTypeResolver,
            PreferenceManager preferenceManager, LocalDocumentsHandler documentsHandler,
            PermissionManager permissionChecker, GammaItem gammaItem,
            SyncSettingsManager syncConfig, ThreadFactory threadFactory,
            MediaScannerFinishedReceiver receiverRegistry, MediaItemFilter mediaItemFilter,
            MediaStoreHelper mediaStoreHelper, MediaNewFolderHandler refinePaths) {
        super();
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.pathHashCache = pathHashCache;
        this.mediaUriHelper = cursorHelper;
        this.logger = logger;
        this.mediaTypeResolver = mediaTypeResolver;
        this.itemQuery = queryByIdDao;
        this.permissionChecker = permissionChecker;
        this.syncConfig = syncConfig;
        this.gammaItem = gammaItem;
        this.threadFactory = threadFactory;
        this.receiverRegistry = receiverRegistry;
        this.mediaItemFilter = mediaItemFilter;
        mediaStoreScanner = new MediaStoreScanner(excludePaths);

        // The thread is built here but started only in startScanThread. Priority 2 keeps it below
        // Thread.NORM_PRIORITY, which is 5.
        scanThread = new ScanThread(this.context, this.pathHashCache, queryByIdDao,
                excludePaths, mediaUriHelper, logger, storageDirectories, preferenceManager,
                documentsHandler, this.permissionChecker, mediaStoreHelper, refinePaths);
        scanThread.setPriority(2);
        scanThread.setName("LMS");

        // Published only after every field is assigned. Static code and the scan handler reach
        // this scanner only through instance.
        instance = this;
    }

    /**
     * Decrements the pending picture count and size when the item is pending, and returns
     * the current pending and total picture counts.
     */
    private List<Object[]> updatePictureCounts(DescriptionItem<?> item, boolean isUploaded,
            LatestMediaLoader.MediaType mediaType) {
        // Here isUploaded means the item has left the pending set. If the pending count is already
        // 0, it is rebuilt from the size of cache level 1 (pictures) instead of going negative.
        // The item's size is subtracted from the pending bytes either way.
        if (isUploaded) {
            if (0 < mediaStoreScanner.pendingPictureCount.get()) {
                mediaStoreScanner.pendingPictureCount.decrementAndGet();
            } else {
                // Count error. Reset pendingPictureCount from the pending cache
                logger.warn(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pendingPictureCount.set(pathHashCache.sizeOfLevel(1));
            }
            mediaStoreScanner.pendingPictureSize.addAndGet(-item.getFileSize());
        }
        // Returns a single Integer[2] row of {pending, total}, the shape the counts branch of
        // notifyListeners expects; callers may append more rows. Example: with pending 5 and total
        // 12, one upload yields {4, 12}.
        List<Object[]> changedItems = new ArrayList<Object[]>();
        changedItems.add(new Integer[] {mediaStoreScanner.pendingPictureCount.get(),
                mediaStoreScanner.pictureCount.get()});
        return changedItems;
    }

    /**
     * Blocks the caller until startWatchingFolders sets scanReady and calls notifyAll on instance.
     * It returns at once if no media sync setting is enabled, and rechecks that after every
     * wake-up. An interrupt is printed and the wait resumes. Calling it on the scan thread would
     * block the very thread that sets the flag.
     */
    public static void waitForScanReady() {
        synchronized (instance) {
            while (instance.isSyncEnabled()) {
                if (scanReady) {
                    break;
                }
                try {
                    instance.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the item's size, or -1 for a null item. When trackFolder is set, the item's
     * parent folder is added to the observed folders.
     */
    private static long trackFolderAndGetSize(DescriptionItem<?> item, boolean trackFolder) {
        // Returns -1 for a null item, otherwise the item's getSize value.
        long size = -1;
        if (null != item) {
            size = item.getSize();
            if (trackFolder) {
                // Example: the path "/sdcard/DCIM/a.jpg" registers the folder "/sdcard/DCIM", and
                // a path with no slash registers nothing. The caller that passes true has already
                // checked that the path is not empty.
                String filePath = item.getLocalFilePath();
                int i = filePath.lastIndexOf('/');
                if (-1 != i) {
                    String folder = filePath.substring(0, i);
                    if (!observedFolders.contains(folder)) {
                        observedFolders.add(folder);
                    }
                }
            }
        }
        return size;
    }

    /**
     * Returns true as soon as any key in MEDIA_SYNC_KEYS is enabled. It returns false only when
     * all of them are off, or when the array is empty.
     */
    boolean isSyncEnabled() {
        String[] keys = SyncSettingsManager.MEDIA_SYNC_KEYS;
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (syncConfig.isSettingEnabled(key)) {
                logger.debug(TAG, "%s is Enabled", key);
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the method bits in a fixed order: counts, errors, scan started, scan finished. For
     * each listener only the first matching branch runs. changedItems may be null for the started
     * and finished bits, because those branches never read it. The counts branch fires only when
     * the first row has exactly two elements.
     */
    void notifyListeners(LatestMediaLoader.MediaType mediaType, List<Object[]> changedItems,
            int methods) {
        logger.debug(TAG, "notifyAllListeners.called, mOnLocalMediaListeners.size: %d, methods: %d",
                listeners.size(), methods);
        // Callbacks run on the caller's thread while this lock is held, so addListener and
        // removeListener on other threads wait until the dispatch ends.
        synchronized (listeners) {
            for (WeakReference<MediaListener> listenerRef : listeners) {
                MediaListener listener = listenerRef.get();
                if (null != listener) {
                    if (METHOD_HANDLE_COUNTS == (methods & METHOD_HANDLE_COUNTS)) {
                        if (!changedItems.isEmpty() && 2 == changedItems.get(0).length) {
                            listener.onCountsUpdated(mediaType, (Integer) changedItems.get(0)[0],
                                    (Integer) changedItems.get(0)[1]);
                        }
                    } else if (METHOD_HANDLE_ERRORS == (methods & METHOD_HANDLE_ERRORS)) {
                        listener.onError(mediaType, (Integer) changedItems.get(0)[0]);
                    } else if (METHOD_SCAN_STARTED == (methods & METHOD_SCAN_STARTED)) {
                        listener.onScanStarted(mediaType);
                    } else if (METHOD_SCAN_FINISHED == (methods & METHOD_SCAN_FINISHED)) {
                        listener.onScanFinished(mediaType);
                    }
                } else {
                    logger.debug(TAG, "listener is null");
                }
            }
        }
    }

    /**
     * Wraps the code in a one-element Integer row. mediaType is null for errors that are not tied
     * to one media type.
     */
    void notifyError(LatestMediaLoader.MediaType mediaType, int errorCode) {
        logger.debug(TAG, "notifyAllListenersOnError(%d)", errorCode);
        List<Object[]> changedItems = new ArrayList<Object[]>();
        changedItems.add(new Integer[] {errorCode});
        notifyListeners(mediaType, changedItems, METHOD_HANDLE_ERRORS);
    }

    /**
     * Detaches the permission and config listeners first, then drops the queued zero-size items,
     * so no callback restarts work during teardown.
     */
    public void destroy() {
        permissionChecker.removeListener(this);
        apiConfigManager.removeConfigChangeListener(this);
        synchronized (zeroSizeItems) {
            zeroSizeItems.clear();
        }
        if (syncListenerAdded) {
            (threadFactory.newThread(new LocalMediaScannerRemover(this))).start();
            syncListenerAdded = false;
        }
        // One message carries two steps: STOP_WATCHING_FOLDERS unregisters the observers, then its
        // arg1 posts DESTROY_LOOPER to quit the looper. Messages already queued run before both.
        Message msg = new Message();
        msg.what = ScanThread.STOP_WATCHING_FOLDERS;
        msg.arg1 = ScanThread.DESTROY_LOOPER;
        if (null != ScanThread.handler) {
            ScanThread.handler.sendMessage(msg);
        }
        // The receiver exists only once the scan thread was started.
        if (null != mediaMountReceiver) {
            context.unregisterReceiver(mediaMountReceiver);
            receiverRegistry.removeListener(mediaMountReceiver);
            mediaMountReceiver = null;
        }
        listeners.clear();
    }

    /**
     * convert the file path to Media Type
     */
    public void onMediaDeleted(int event, String filePath) {
        // Events that arrive before the scan is ready are dropped. The START_WATCHING_FOLDERS in
        // progress rebuilds the counts from the media store anyway.
        if (!scanReady) {
            logger.debug(TAG, "onMediaDeleted, still scanning, ignore!");
            return;
        }
        logger.debug(TAG, "onMediaDeleted.called, event: %d, filePath: %s", event, filePath);
        boolean isHandled = false;
        // The event is a bit mask. DELETE and DELETE_SELF are tested separately, so an event
        // carrying both bits runs both branches.
        if (FileObserver.DELETE == (event & FileObserver.DELETE)) {
            // The file is already gone and cannot be queried, so its media type comes only from
            // the file extension.
            String extension = Path.retrieveExtension(filePath);
            LatestMediaLoader.MediaType mediaType = mediaTypeResolver.getMediaType(extension);
            // Only the path and the deleted flag are set on this placeholder before it is passed
            // to pathHashCache.remove.
            DescriptionItem<?> item = new DescriptionItem<>();
            item.setLocalFilePath(filePath);
            item.setDeleted(true);
            // isDeleted is true when the file was still in the pending cache. It is passed as the
            // isUploaded argument of the update methods, so the pending count drops only for files
            // not yet uploaded, while the total always drops by one.
            boolean isDeleted = pathHashCache.remove(item);
            if (isDeleted) {
                logger.debug(TAG, "onMediaDeleted, file: %s is in pending db",
                        item.getLocalFilePath());
            }
            if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                mediaStoreScanner.pictureCount.decrementAndGet();
                List<Object[]> changedItems = updatePictureCounts(item, isDeleted, MediaType.PICTURE);
                // Appends a second row of {item, pending picture bytes, pending video bytes,
                // pending audio bytes, MEDIA_DELELTED}. The METHOD_SCAN_PROGRESS dispatch reads
                // only the first row, through the counts branch.
                changedItems.add(new Object[] {item, mediaStoreScanner.pendingPictureSize.get(),
                        mediaStoreScanner.pendingVideoSize.get(),
                        mediaStoreScanner.pendingAudioSize.get(), MediaModifiedState.MEDIA_DELELTED});
                instance.notifyListeners(MediaType.PICTURE, changedItems, METHOD_SCAN_PROGRESS);
            } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
                mediaStoreScanner.audioCount.decrementAndGet();
                List<Object[]> changedItems = updateAudioCounts(item, isDeleted, MediaType.AUDIO);
                changedItems.add(new Object[] {item, mediaStoreScanner.pendingPictureSize.get(),
                        mediaStoreScanner.pendingVideoSize.get(),
                        mediaStoreScanner.pendingAudioSize.get(), MediaModifiedState.MEDIA_DELELTED});
                instance.notifyListeners(MediaType.AUDIO, changedItems, METHOD_SCAN_PROGRESS);
            } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                mediaStoreScanner.videoCount.decrementAndGet();
                List<Object[]> changedItems = updateVideoCounts(item, isDeleted, MediaType.VIDEO);
                changedItems.add(new Object[] {item, mediaStoreScanner.pendingPictureSize.get(),
                        mediaStoreScanner.pendingVideoSize.get(),
                        mediaStoreScanner.pendingAudioSize.get(), MediaModifiedState.MEDIA_DELELTED});
                instance.notifyListeners(MediaType.VIDEO, changedItems, METHOD_SCAN_PROGRESS);
            } else {
                logger.debug(TAG, "not supported mediaType: %s", mediaType);
            }
            isHandled = true;
        }
        // DELETE_SELF on a path ending in "/" drops that folder and every observed folder below
        // it.
        if (FileObserver.DELETE_SELF == (event & FileObserver.DELETE_SELF)) {
            if (filePath.endsWith("/")) {
                String file = CommonHelpers.substringTrimmed(filePath, 1, 0);
                synchronized (itemLock) {
                    for (int index = 0; index < observedFolders.size(); index++) {
                        String folder = observedFolders.get(index);
                        // Example: for file "/sdcard/DCIM" this removes "/sdcard/DCIM" and
                        // "/sdcard/DCIM/Camera" but keeps "/sdcard/DCIMX", because the prefix test
                        // includes the trailing slash.
                        if (folder.equals(file) || folder.startsWith(file + "/")) {
                            observedFolders.remove(index);
                            logger.debug(TAG, "onMediaDeleted, remove, folder: %s", folder);
                            // Moves the index back to make up for the shift that remove causes, so
                            // the folder now at this index is checked too.
                            index--;
                        }
                    }
                }
            } else {
                logger.debug(TAG, "onMediaDeleted, not a folder, ignore!, path: %s", filePath);
            }
            isHandled = true;
        }
        if (!isHandled) {
            logger.debug(TAG, "onMediaDeleted.called, not supported event: %d", event);
        }
    }

    public void notifyDescriptionItems(LatestMediaLoader.MediaType mediaType,
            List<DescriptionItem> newMediaList) {
        // The first two rows stay null so that the new list sits at index 2 of changedItems.
        List<Object[]> changedItems = new ArrayList<Object[]>();
        changedItems.add(null);
        changedItems.add(null);
        changedItems.add(new Object[] {newMediaList});
        instance.notifyListeners(mediaType, changedItems, METHOD_HANDLE_DESCRIPTIONS);

    }

    /**
     * The media type comes from the item's class. Any other class maps to OTHER, which is only
     * logged.
     */
    @Override
    public void onMediaUploaded(DescriptionItem<?> item, boolean isUploaded) {
        if (!scanReady) {
            logger.debug(TAG, "onMediaUploaded, still scanning, ignore!");
            return;
        }
        MediaType mediaType;
        if (item instanceof SongDescriptionItem) {
            mediaType = MediaType.AUDIO;
        } else if (item instanceof PictureDescriptionItem) {
            mediaType = MediaType.PICTURE;
        } else if (item instanceof MovieDescriptionItem) {
            mediaType = MediaType.VIDEO;
        } else {
            mediaType = MediaType.OTHER;
        }

        // When isUploaded is false, the counters stay as they are, but listeners still receive the
        // current pending and total counts.
        if (MediaType.PICTURE == mediaType) {
            List<Object[]> changedItems = updatePictureCounts(item, isUploaded, mediaType);
            instance.notifyListeners(mediaType, changedItems, METHOD_HANDLE_COUNTS);
        } else if (MediaType.AUDIO == mediaType) {
            List<Object[]> changedItems = updateAudioCounts(item, isUploaded, mediaType);
            instance.notifyListeners(mediaType, changedItems, METHOD_HANDLE_COUNTS);
        } else if (MediaType.VIDEO == mediaType) {
            List<Object[]> changedItems = updateVideoCounts(item, isUploaded, mediaType);
            instance.notifyListeners(mediaType, changedItems, METHOD_HANDLE_COUNTS);
        } else {
            logger.debug(TAG, "onMediaUploaded, not supported mediaType: %s", mediaType);
        }
    }

    @Override
    public void onConfigChanged() {
        logger.debug(TAG, "onConfigChanged.called");
        // Loads the exclude rules at most once per scan cycle. excludePathsPrepared stays true
        // until scheduleScan resets it, so repeated config changes do not post RUN_EXCLUDE_PATHS
        // again. The handler test means the scan thread must already be running.
        if (null != mediaStoreScanner && null != ScanThread.handler && isSyncEnabled() &&
                !mediaStoreScanner.excludePathsPrepared) {
            mediaStoreScanner.excludePaths.loadRules();
            mediaStoreScanner.excludePathsPrepared = true;
            ScanThread.handler.sendEmptyMessage(ScanThread.RUN_EXCLUDE_PATHS);
        }
    }

    @Override
    public boolean onSettingsChanged(List<String> changes) {
        // If a scan has finished, a new one is scheduled. If the thread was never started, it is
        // started now. If the handler exists but the scan is not ready, nothing new is queued.
        if (isSyncEnabled()) {
            if (scanReady) {
                scheduleScan();
            } else if (null == ScanThread.handler) {
                startScanThread();
            }
            logger.debug(TAG, "LMS Scan started after media data class change");

            // Sync is now on, so the settings listener that was waiting for that is removed, on a
            // separate thread.
            if (syncListenerAdded) {
                (threadFactory.newThread(new LocalMediaScannerRemover(this))).start();
                syncListenerAdded = false;
            }
            return true;
        } else {
            // Returns false after reporting ERROR_SYNC_DISABLED with no media type.
            notifyError(null, ERROR_SYNC_DISABLED);
            return false;
        }
    }

    public void onMediaInserted(LatestMediaLoader.MediaType mediaType, DescriptionItem<?> item,
            int totalSize) {
        logger.debug(TAG, "onMediaInsert.called, path: %s", item.getLocalFilePath());
        if (!scanReady) {
            logger.debug(TAG, "onMediaInsert, still scanning, ignore!");
            return;
        }
        // A real insert replaces any queued zero-size entry for the same type and item, so
        // zeroRunnable cannot insert the item a second time.
        synchronized (zeroSizeItems) {
            boolean isRemoved = zeroSizeItems.remove(new PendingItem(mediaType, item));
            logger.debug(TAG, "remove zero item: %b, remaining: %d", isRemoved, zeroSizeItems.size());
        }
        insertItem(mediaType, item, totalSize);
    }

    void insertItem(LatestMediaLoader.MediaType mediaType, final DescriptionItem<?> item,
            int totalSize) {
        logger.debug(TAG, "onMediaInsertHelper(%s)", item.getLocalFilePath());
        // Runs under itemLock so that the total counter, the pending counter, the pending cache
        // and the observed folders change together when several callback threads insert at once.
        synchronized (itemLock) {
            // Items that mediaItemFilter reports as private are counted in the total but never as
            // pending.
            boolean isUploaded = mediaItemFilter.isPrivateItem((DescriptionItem) item);
            if (isUploaded) {
                logger.debug(TAG, "file: %s already backed up, oops", item.getLocalFilePath());
            }
            // Types other than picture, audio and video are checked against the DOCUMENTS rules,
            // then end in the unsupported-type branch below.
            ExcludePathsHelper.ContentType contentType = MediaType.PICTURE == mediaType
                    ? ExcludePathsHelper.ContentType.PICTURES :
                    MediaType.AUDIO == mediaType ? ExcludePathsHelper.ContentType.MUSIC :
                            MediaType.VIDEO == mediaType ? ExcludePathsHelper.ContentType.VIDEOS :
                                    ExcludePathsHelper.ContentType.DOCUMENTS;
            item.setDeleted(false);
            String filePath = item.getLocalFilePath();
            // Excluded items are dropped entirely: they are not counted, not cached and not
            // reported to listeners.
            if (mediaStoreScanner.excludePaths.isExcluded(item, contentType)) {
                logger.debug(TAG, "item set to excluded folder: %s", item.getLocalFilePath());
            } else {
                // The first new folder creates the observer over the whole observedFolders list.
                // Later new folders add only their own path to the running observer.
                int i = filePath.lastIndexOf('/');
                if (-1 != i) {
                    String folder = filePath.substring(0, i);
                    if (!observedFolders.contains(folder)) {
                        observedFolders.add(folder);
                        if (null == folderObserver) {
                            folderObserver = new MediaFileObserver(logger, observedFolders,
                                    FileObserver.DELETE | FileObserver.DELETE_SELF, instance);
                            folderObserver.startWatching();
                        } else {
                            // Watch the specified path only
                            folderObserver
                                    .addPath(folder, FileObserver.DELETE | FileObserver.DELETE_SELF);
                        }
                    }
                }
                if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                    mediaStoreScanner.pictureCount.incrementAndGet();
                    // An item counts as pending only if it is not private and addToLevel does not
                    // return -1. The levels are 1 for pictures, 2 for videos and 3 for audio, the
                    // same numbers runInitialScan and sizeOfLevel use.
                    if (!isUploaded && -1 != pathHashCache.addToLevel(item, 1)) {
                        mediaStoreScanner.pendingPictureCount.incrementAndGet();
                        mediaStoreScanner.pendingPictureSize.addAndGet(item.getFileSize());
                    }
                    // A positive totalSize is the caller's count to compare against. Example: if
                    // totalSize is 10 and pending reaches 11, a full rescan is requested and
                    // listeners are not notified. A totalSize of 0 or less, such as -1 from
                    // zeroRunnable, disables the check.
                    if (totalSize > 0 && mediaStoreScanner.pendingPictureCount.get() > totalSize) {
                        logger.warn(TAG,
                                "data is out of sync, needs to trigger a rescan, mediaType: %s, totalCount: %d, pendingImageCount: %d",
                                MediaType.PICTURE, totalSize, mediaStoreScanner.pendingPictureCount.get());
                        requestRescan();
                    } else {
                        logger.debug(TAG, "onMediaInsert.MediaType.PICTURE");
                        List<Object[]> changedItems = new ArrayList<Object[]>();
                        changedItems.add(new Integer[] {mediaStoreScanner.pendingPictureCount.get(),
                                mediaStoreScanner.pictureCount.get()});
                        // The second row comes from createRow and carries the item, the three
                        // pending byte sizes and either the inserted or the already-uploaded
                        // state.
                        changedItems.add(createRow(item, isUploaded));
                        instance.notifyListeners(MediaType.PICTURE, changedItems, METHOD_SCAN_PROGRESS);
                    }
                } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
                    mediaStoreScanner.audioCount.incrementAndGet();
                    if (!isUploaded && -1 != pathHashCache.addToLevel(item, 3)) {
                        mediaStoreScanner.pendingAudioCount.incrementAndGet();
                        mediaStoreScanner.pendingAudioSize.addAndGet(item.getFileSize());
                    }
                    if (totalSize > 0 && mediaStoreScanner.pendingAudioCount.get() > totalSize) {
                        logger.warn(TAG,
                                "data is out of sync, needs to trigger a rescan, mediaType: %s, totalCount: %d, pendingAudioCount: %d",
                                MediaType.AUDIO, totalSize, mediaStoreScanner.pendingAudioCount.get());
                        requestRescan();
                    } else {
                        List<Object[]> changedItems = new ArrayList<Object[]>();
                        changedItems.add(new Integer[] {mediaStoreScanner.pendingAudioCount.get(),
                                mediaStoreScanner.audioCount.get()});
                        changedItems.add(createRow(item, isUploaded));
                        instance.notifyListeners(MediaType.AUDIO, changedItems, METHOD_SCAN_PROGRESS);
                    }
                } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                    mediaStoreScanner.videoCount.incrementAndGet();
                    if (!isUploaded && -1 != pathHashCache.addToLevel(item, 2)) {
                        mediaStoreScanner.pendingVideoCount.incrementAndGet();
                        mediaStoreScanner.pendingVideoSize.addAndGet(item.getFileSize());
                    }
                    if (totalSize > 0 && mediaStoreScanner.pendingVideoCount.get() > totalSize) {
                        logger.warn(TAG,
                                "data is out of sync, needs to trigger a rescan, mediaType: %s, totalCount: %d, pendingMovieCount: %d",
                                MediaType.VIDEO, totalSize, mediaStoreScanner.pendingVideoCount.get());
                        requestRescan();
                    } else {
                        List<Object[]> changedItems = new ArrayList<Object[]>();
                        changedItems.add(new Integer[] {mediaStoreScanner.pendingVideoCount.get(),
                                mediaStoreScanner.videoCount.get()});
                        changedItems.add(createRow(item, isUploaded));
                        instance.notifyListeners(MediaType.VIDEO, changedItems, METHOD_SCAN_PROGRESS);
                    }
                } else {
                    logger.debug(TAG, "not supported mediaType: %s", mediaType);
                }
            }
        }
    }

    /**
     * Queues an item whose size may still be zero. Calling removeCallbacks before postDelayed
     * keeps only one zeroRunnable pending, always 4000 ms after the latest call.
     */
    public void onMediaPreInsert(LatestMediaLoader.MediaType mediaType, DescriptionItem<?> item) {
        logger.debug(TAG, "onMediaPreInsert.called");
        if (!scanReady) {
            logger.debug(TAG, "onMediaUploaded, still scanning, ignore!");
            return;
        }
        PendingItem pendingItem = new PendingItem(mediaType, item);
        synchronized (zeroSizeItems) {
            if (!zeroSizeItems.contains(pendingItem)) {
                zeroSizeItems.add(pendingItem);
            }
        }
        // Without the handler the item just stays queued, until a later pre-insert schedules the
        // runnable or STOP_WATCHING_FOLDERS clears the list.
        if (null != ScanThread.handler) {
            ScanThread.handler.removeCallbacks(zeroRunnable);
            ScanThread.handler.postDelayed(zeroRunnable, 4000);
        }
    }

    /**
     * Runs synchronously on the calling thread rather than on the scan thread, and leaves the
     * observers and scanReady unchanged.
     */
    public void refreshMediaStore() {
        // Rescan the media store to recompute the pending and total counts
        mediaStoreScanner.runInitialScan();
    }

    /**
     * Does nothing until the scan thread is running. The message chains STOP_WATCHING_FOLDERS and
     * then START_WATCHING_FOLDERS through arg1. scanReady goes false at once, so callbacks are
     * ignored until the rescan ends. Resetting excludePathsPrepared makes the rescan reload the
     * exclude rules. The message is delayed by 200 ms.
     */
    void scheduleScan() {
        if (null != ScanThread.handler) {
            Message msg = new Message();
            msg.what = ScanThread.STOP_WATCHING_FOLDERS;
            mediaStoreScanner.excludePathsPrepared = false;
            msg.arg1 = ScanThread.START_WATCHING_FOLDERS;
            scanReady = false;
            ScanThread.handler.sendMessageDelayed(msg, 200);
        }
    }

    void setScanReady(boolean ready) {
        scanReady = ready;
    }

    void startScanThread() {
        // The config listener is added on every call. The mount receiver is recreated on every
        // call, and the previous one is unregistered first so only one stays registered.
        logger.debug(TAG, "startLmsThread(), apiConfigManager: %s", apiConfigManager);
        apiConfigManager.addConfigChangeListener(this);
        if (null != mediaMountReceiver) {
            context.unregisterReceiver(mediaMountReceiver);
            receiverRegistry.removeListener(mediaMountReceiver);
        }
        mediaMountReceiver = new MediaMountReceiver(this, logger);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount broadcasts carry file: data, and an intent filter with no data scheme would
        // not match them.
        filter.addDataScheme("file");
        context.registerReceiver(mediaMountReceiver, filter);
        receiverRegistry.addListener(mediaMountReceiver);
        synchronized (startLock) {
            if (!threadStarted) {
                // The thread's run method sets looper after creating ScanThread.handler. Waiting
                // on the thread's monitor until looper is set therefore ensures the handler exists
                // before it is used below. An interrupt is swallowed and the wait continues.
                scanThread.start();
                // Wait until the scan thread has prepared its looper
                synchronized (scanThread) {
                    while (null == scanThread.looper) {
                        try {
                            scanThread.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // Without storage permission, the scan waits for onPermissionChanged, which sends
                // START_WATCHING_FOLDERS later.
                if (permissionChecker.allPermissionsGranted(context,
                        PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
                    ScanThread.handler.sendEmptyMessage(ScanThread.START_WATCHING_FOLDERS);
                } else {
                    permissionChecker.addListener(this);
                    permissionRequested = true;
                    notifyError(null, ERROR_PERMISSION_DENIED);
                }
                threadStarted = true;
            }
        }
    }

    /**
     * Synchronized on this scanner. Before the first scan is ready it only reports the reason,
     * checked in order: permission missing, sync disabled, scan in progress. If none applies it
     * returns silently.
     */
    public synchronized void requestRescan() {
        boolean syncEnabled = isSyncEnabled();
        if (!scanReady) {
            logger.warn(TAG, "isInitialLocalScanningFinished is false, ignore!");
            if (!permissionChecker.allPermissionsGranted(context,
                    PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
                instance.notifyError(null, ERROR_PERMISSION_DENIED);
            } else if (!syncEnabled) {
                instance.notifyError(null, ERROR_SYNC_DISABLED);
            } else if (mediaStoreScanner.scanning.get()) {
                instance.notifyError(null, ERROR_SCAN_IN_PROGRESS);
            }
            return;
        }
        // If sync is off after a scan was ready, the settings listener is registered. Turning sync
        // on later then reaches onSettingsChanged, which schedules the scan.
        if (!syncEnabled) {
            addSyncListener();
            notifyError(null, ERROR_SYNC_DISABLED);
            return;
        }
        scheduleScan();
    }

    /**
     * Compares by identity, so registering the same listener twice keeps a single entry.
     */
    public void addListener(MediaListener listener) {
        synchronized (listeners) {
            for (WeakReference<MediaListener> listenerRef : listeners) {
                if (listener == listenerRef.get()) {
                    logger.debug(TAG, "listener: %s, already exists, return", listener);
                    return;
                }
            }
            listeners.add(new WeakReference<MediaListener>(listener));
        }
    }

    /**
     * Drops the listener, so a screen that goes away is no longer called.
     */
    public void removeListener(MediaListener listener) {
        synchronized (listeners) {
            // Walks backwards so that a removal does not shift entries not yet visited. Every
            // entry holding this listener is removed.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listener == listeners.get(i).get()) {
                    listeners.remove(i);
                }
            }
        }
    }

    /**
     * Registers this scanner as settings listener on a separate thread.
     */
    void addSyncListener() {
        // The flag is set on the calling thread right away, before the new thread registers, so an
        // immediate second call does not start another registration.
        if (!syncListenerAdded) {
            (threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    syncConfig.addSettingsListener(instance);
                    logger.debug(TAG, "SyncConfigurationListener added");
                }
            })).start();
            syncListenerAdded = true;
        }
    }

    /**
     * Returns {pending count, total count, pending bytes}; all three stay -1 for unsupported
     * types. GALLERY adds pictures and videos: pictures {3, 10, 300} and videos {1, 4, 900} give
     * {4, 14, 1200}.
     */
    public long[] getMediaCounts(LatestMediaLoader.MediaType mediaType) {
        long[] counts = new long[] {-1, -1, -1};
        if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
            counts[0] = mediaStoreScanner.pendingPictureCount.get();
            counts[1] = mediaStoreScanner.pictureCount.get();
            counts[2] = mediaStoreScanner.pendingPictureSize.get();
        } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
            counts[0] = mediaStoreScanner.pendingAudioCount.get();
            counts[1] = mediaStoreScanner.audioCount.get();
            counts[2] = mediaStoreScanner.pendingAudioSize.get();
        } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
            counts[0] = mediaStoreScanner.pendingVideoCount.get();
            counts[1] = mediaStoreScanner.videoCount.get();
            counts[2] = mediaStoreScanner.pendingVideoSize.get();
        } else if (LatestMediaLoader.MediaType.GALLERY == mediaType) {
            counts[0] = mediaStoreScanner.pendingPictureCount.get() +
                    mediaStoreScanner.pendingVideoCount.get();
            counts[1] = mediaStoreScanner.pictureCount.get() + mediaStoreScanner.videoCount.get();
            counts[2] = mediaStoreScanner.pendingPictureSize.get() +
                    mediaStoreScanner.pendingVideoSize.get();
        } else {
            logger.debug(TAG, "not supported mediaType: %s", mediaType);
        }
        return counts;
    }

    @Override
    public void onPermissionChanged() {
        // Clears permissionRequested before acting, so a second grant callback does nothing.
        if (permissionRequested && permissionChecker
                .allPermissionsGranted(context, PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
            permissionRequested = false;
            // If sync is off or the scan thread has no handler, nothing is scanned; the scanner
            // waits for a settings change and reports ERROR_SYNC_DISABLED.
            if (isSyncEnabled() && null != ScanThread.handler) {
                ScanThread.handler.sendEmptyMessage(ScanThread.START_WATCHING_FOLDERS);
            } else {
                addSyncListener();
                notifyError(null, ERROR_SYNC_DISABLED);
            }
        }
    }

    /**
     * Builds the row layout also used by onMediaDeleted: index 0 is the item, indexes 1 to 3 are
     * the pending picture, video and audio bytes, and index 4 is the state.
     */
    private Object[] createRow(DescriptionItem<?> item, boolean isUploaded) {
        return new Object[] {item, mediaStoreScanner.pendingPictureSize.get(),
                mediaStoreScanner.pendingVideoSize.get(), mediaStoreScanner.pendingAudioSize.get(),
                isUploaded ? MediaModifiedState.MEDIA_ALREADY_UPLOADED : MediaModifiedState.MEDIA_INSERTED};
    }

    /**
     * Same rules as updatePictureCounts, but for audio; a count error is rebuilt from cache level
     * 3.
     */
    private List<Object[]> updateAudioCounts(DescriptionItem<?> item, boolean isUploaded,
            LatestMediaLoader.MediaType mediaType) {
        if (isUploaded) {
            if (0 < mediaStoreScanner.pendingAudioCount.get()) {
                mediaStoreScanner.pendingAudioCount.decrementAndGet();
            } else {
                // Count error. Reset pendingAudioCount from the pending cache
                logger.warn(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pendingAudioCount.set(pathHashCache.sizeOfLevel(3));
            }
            mediaStoreScanner.pendingAudioSize.addAndGet(-item.getFileSize());
        }
        List<Object[]> changedItems = new ArrayList<Object[]>();
        changedItems.add(new Integer[] {mediaStoreScanner.pendingAudioCount.get(),
                mediaStoreScanner.audioCount.get()});
        return changedItems;
    }

    /**
     * Same rules as updatePictureCounts, but for video; a count error is rebuilt from cache level
     * 2.
     */
    private List<Object[]> updateVideoCounts(DescriptionItem<?> item, boolean isUploaded,
            LatestMediaLoader.MediaType mediaType) {
        if (isUploaded) {
            if (0 < mediaStoreScanner.pendingVideoCount.get()) {
                mediaStoreScanner.pendingVideoCount.decrementAndGet();
            } else {
                // Count error. Reset pendingVideoCount from the pending cache
                logger.warn(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pendingVideoCount.set(pathHashCache.sizeOfLevel(2));
            }
            mediaStoreScanner.pendingVideoSize.addAndGet(-item.getFileSize());
        }
        List<Object[]> changedItems = new ArrayList<Object[]>();
        changedItems.add(new Integer[] {mediaStoreScanner.pendingVideoCount.get(),
                mediaStoreScanner.videoCount.get()});
        return changedItems;
    }

    /**
     * Starts the scan thread only when a media sync setting is on. Otherwise it waits for a
     * settings change and reports ERROR_SYNC_DISABLED.
     */
    public void startScanIfEnabled() {
        if (isSyncEnabled()) {
            startScanThread();
        } else {
            addSyncListener();
            notifyError(null, ERROR_SYNC_DISABLED);
        }
    }

    /**
     * Pairs an item with its media type while the item waits in zeroSizeItems.
     */
    static class PendingItem {
        private DescriptionItem item;
        private LatestMediaLoader.MediaType mediaType;

        public PendingItem(LatestMediaLoader.MediaType mediaType, DescriptionItem item) {
            this.item = item;
            this.mediaType = mediaType;
        }

        /**
         * Items are compared only through equals, which is all that ArrayList.contains and remove
         * use.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof PendingItem) {
                PendingItem right = (PendingItem) o;
                return right.mediaType == this.mediaType && right.item.equals(this.item);
            }
            return false;
        }
    }

    /**
     * Holds the per-type counters. Totals count queried items after exclusion and name dedup, and
     * pending counts those kept by mediaItemFilter.filterItems. The counters are atomic because both
     * the scan thread and callback threads update them.
     */
    public class MediaStoreScanner {

        private final AtomicInteger pictureCount = new AtomicInteger(0);
        private final AtomicInteger pendingPictureCount = new AtomicInteger(0);
        private final AtomicLong pendingPictureSize = new AtomicLong(0);
        private final AtomicInteger videoCount = new AtomicInteger(0);
        private final AtomicInteger pendingVideoCount = new AtomicInteger(0);
        private final AtomicLong pendingVideoSize = new AtomicLong(0);
        private final AtomicInteger audioCount = new AtomicInteger(0);
        private final AtomicInteger pendingAudioCount = new AtomicInteger(0);
        private final AtomicLong pendingAudioSize = new AtomicLong(0);

        /**
         * True for the whole of runInitialScan. The finally block resets it even if a query
         * throws. requestRescan reads it to report ERROR_SCAN_IN_PROGRESS.
         */
        private final AtomicBoolean scanning = new AtomicBoolean(false);
        /**
         * Pending lists kept from the last scan so that RUN_EXCLUDE_PATHS can check them against
         * newly loaded rules. That message clears each list after checking it.
         */
        private List<DescriptionItem<?>> pictureItems, videoItems, audioItems;
        private final ExcludePathsHelper excludePaths;
        /**
         * True once the exclude rules are loaded for the current scan cycle. onConfigChanged and
         * START_WATCHING_FOLDERS set it, and scheduleScan resets it.
         */
        private boolean excludePathsPrepared;

        public MediaStoreScanner(ExcludePathsHelper excludePaths) {
            this.excludePaths = excludePaths;
        }

        /**
         * Handles pictures, then videos, then audio, one after another, with SCAN_STARTED and
         * SCAN_FINISHED around each type. For each type, total is the size of the query result,
         * pending is the size of the filterItems result, and the pending bytes are summed again
         * from zero. A null filter result leaves that type's pending count and cache unchanged.
         */
        void runInitialScan() {

            final long scanStart = System.currentTimeMillis();
            logger.debug(TAG, "initialiseMediaStoreScan() Started");
            scanning.set(true);

            try {
                List<DescriptionItem<?>> items = new ArrayList<>();
                // Start picture synchronisation
                instance.notifyListeners(MediaType.PICTURE, null, METHOD_SCAN_STARTED);

                ListQueryDto pvr = createQuery();
                pvr.setTypeOfItem("PICTURE");
                queryMedia(MediaType.PICTURE, items, pvr, ExcludePathsHelper.ContentType.PICTURES);

                // Example: 120 rows, of which 5 are excluded, 3 have zero size and 2 repeat a file
                // name, leave 110 items, so pictureCount becomes 110.
                pictureCount.set(items.size());
                pictureItems = mediaItemFilter.filterItems(items);
                pendingPictureSize.set(0);
                if (null != pictureItems) {
                    pendingPictureCount.set(pictureItems.size());
                    for (DescriptionItem<?> item : pictureItems) {
                        pendingPictureSize.addAndGet(item.getFileSize());
                    }
                    pathHashCache.addItemsToLevel(pictureItems, 1);
                }
                // items is reused for the next media type, so it is emptied before the video
                // query.
                items.clear();
                instance.notifyListeners(MediaType.PICTURE, null, METHOD_SCAN_FINISHED);

                // Start video synchronisation
                instance.notifyListeners(MediaType.VIDEO, null, METHOD_SCAN_STARTED);
                pvr = createQuery();
                pvr.setTypeOfItem("MOVIE");
                queryMedia(MediaType.VIDEO, items, pvr, ExcludePathsHelper.ContentType.VIDEOS);

                videoCount.set(items.size());
                videoItems = mediaItemFilter.filterItems(items);
                pendingVideoSize.set(0);
                if (null != videoItems) {
                    pendingVideoCount.set(videoItems.size());
                    for (DescriptionItem<?> item : videoItems) {
                        pendingVideoSize.addAndGet(item.getFileSize());
                    }
                    pathHashCache.addItemsToLevel(videoItems, 2);
                }
                items.clear();
                instance.notifyListeners(MediaType.VIDEO, null, METHOD_SCAN_FINISHED);

                // Start audio synchronisation
                instance.notifyListeners(MediaType.AUDIO, null, METHOD_SCAN_STARTED);
                pvr = createQuery();
                pvr.setTypeOfItem("SONG");
                queryMedia(MediaType.AUDIO, items, pvr, ExcludePathsHelper.ContentType.MUSIC);

                audioCount.set(items.size());
                audioItems = mediaItemFilter.filterItems(items);
                pendingAudioSize.set(0);
                if (null != audioItems) {
                    pendingAudioCount.set(audioItems.size());
                    for (DescriptionItem<?> item : audioItems) {
                        pendingAudioSize.addAndGet(item.getFileSize());
                    }
                    pathHashCache.addItemsToLevel(audioItems, 3);
                }
                items.clear();
                instance.notifyListeners(MediaType.AUDIO, null, METHOD_SCAN_FINISHED);

            } finally {
                scanning.set(false);
            }
            logger.debug(TAG,
                    "[p, t]: image{%d, %d}, movie {%d, %d}, audio {%d, %d}",
                    pendingPictureCount.get(), pictureCount.get(),
                    pendingVideoCount.get(), videoCount.get(),
                    pendingAudioCount.get(), audioCount.get());
            logger.debug(TAG, "initialiseMediaStoreScan() ended (TotalScan took=%dms)",
                    CommonHelpers.elapsedSince(scanStart));
        }

        /**
         * Each query gets a fresh DTO with slim density. Callers set the item type on it
         * afterwards.
         */
        private ListQueryDto createQuery() {
            ListQueryDto pvr = new ListQueryDto();
            pvr.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
            return pvr;
        }

        /**
         * Fills the caller's list without touching the counters or the pending cache, although
         * each item's folder is still added to observedFolders.
         */
        public void queryAudio(List<DescriptionItem<?>> audioItems) {
            ListQueryDto pvr = createQuery();
            pvr.setTypeOfItem("SONG");
            queryMedia(MediaType.AUDIO, audioItems, pvr, ExcludePathsHelper.ContentType.MUSIC);
        }

        public void queryPictures(List<DescriptionItem<?>> imageItems) {
            ListQueryDto pvr = createQuery();
            pvr.setTypeOfItem("PICTURE");
            queryMedia(MediaType.PICTURE, imageItems, pvr, ExcludePathsHelper.ContentType.PICTURES);
        }

        public void queryVideos(List<DescriptionItem<?>> videoItems) {
            ListQueryDto pvr = createQuery();
            pvr.setTypeOfItem("MOVIE");
            queryMedia(MediaType.VIDEO, videoItems, pvr, ExcludePathsHelper.ContentType.VIDEOS);
        }

        /**
         * Adds the non-excluded items with a positive size to the list, one per file name,
         * and returns their total size.
         */
        @SuppressWarnings("UnusedReturnValue")
        protected long queryMedia(MediaType mediaType, List<DescriptionItem<?>> items,
                ListQueryDto pvr, ExcludePathsHelper.ContentType contentType) {
            // Reports ERROR_ACCESS_MEDIA_FAILED at most once per call. It reports when the query
            // throws ModelException, or when the cursor comes back null without an exception, and
            // errorReported tells the two cases apart.
            Cursor c;
            boolean errorReported = false;
            try {
                c = itemQuery.queryCursor(context, pvr);
            } catch (ModelException e) {
                logger.debug(TAG, "e: %s", e.getMessage());
                instance.notifyError(mediaType, ERROR_ACCESS_MEDIA_FAILED);
                errorReported = true;
                c = null;
            }
            long totalSize = 0;
            try {
                if (c != null && c.getCount() > 0) {
                    logger.debug(TAG, "typeOfItem: %s, count: %d", pvr.getTypeOfItem(),
                            c.getCount());
                    // The first move takes the cursor from before the first row to row 0. The loop
                    // ends once the cursor is past the last row.
                    c.moveToNext();
                    HashSet<String> dedup = new HashSet<>();
                    while (!c.isAfterLast()) {
                        DescriptionItem<?> item =
                                itemQuery.createDescriptionItem(c, pvr, context, false);

                        // Rows that give a null item, an empty path or an excluded path are
                        // skipped before their size is read.
                        if ((null != item) && !TextUtils.isEmpty(item.getLocalFilePath()) &&
                                !excludePaths.isExcluded(item, contentType)) {
                            long fileSize = trackFolderAndGetSize(item, true);
                            if (0 < fileSize) {
                                item.getContentType().setSize(fileSize);
                                // Every item with a positive size is added to the returned total,
                                // including those dropped by the name check. Example: two 100-byte
                                // "a.jpg" files in different folders give one item but a total of
                                // 200.
                                totalSize += fileSize;
                                if (item.getFileName() != null &&
                                        !dedup.contains(item.getFileName())) {
                                    items.add(item);
                                    dedup.add(item.getFileName());
                                }
                            }
                        }
                        c.moveToNext();
                    }
                } else if (c == null && !errorReported) {
                    instance.notifyError(mediaType, ERROR_ACCESS_MEDIA_FAILED);
                }
            } finally {
                // The cursor goes to mediaUriHelper.closeCursor even when it is null.
                mediaUriHelper.closeCursor(c);
            }
            return totalSize;
        }

    }

    /**
     * The single looper thread that runs every scan and observer-registration step in the order
     * the messages arrive.
     */
    private static class ScanThread extends Thread {

        /**
         * For START_WATCHING_FOLDERS and STOP_WATCHING_FOLDERS, a positive msg.arg1 names another
         * message to post once this one is handled; scheduleScan and destroy use this to chain
         * steps.
         */
        public static final int STOP_WATCHING_FOLDERS = 2;
        public static final int DESTROY_LOOPER = 3;
        public static final int RUN_EXCLUDE_PATHS = 4;
        public static final int START_WATCHING_FOLDERS = 1;
        @SuppressLint("StaticFieldLeak")
        private static ScanHandler handler;

        private final Context context;
        private final FilePathHashCache filePathHashCache;
        private final LocalDescriptionSource mediaQuery;
        private final ExcludePathsHelper excludePathsHelper;
        private final MediaUriHelper mediaUriHelper;
        private final Logger logger;
        private final StorageDirectories storageDirectories;
        private final PreferenceManager preferenceManager;
        private final LocalDocumentsHandler documentsHandler;
        private final PermissionManager permissionChecker;
        private final MediaNewFolderHandler mediaNewFolderHandler;
        private MediaStoreHelper mediaStoreHelper;
        /**
         * Set in run under the thread's monitor. startScanThread waits on that monitor until it is
         * not null.
         */
        private Looper looper;

        public ScanThread(Context context, FilePathHashCache filePathHashCache, LocalDescriptionSource mediaQuery,
                ExcludePathsHelper excludePathsHelper, MediaUriHelper mediaUriHelper, Logger logger,
                StorageDirectories storageDirectories, PreferenceManager preferenceManager,
                LocalDocumentsHandler documentsHandler, PermissionManager permissionChecker,
                MediaStoreHelper mediaStoreHelper, MediaNewFolderHandler mediaNewFolderHandler) {
            super();
            this.context = context;
            this.filePathHashCache = filePathHashCache;
            this.mediaQuery = mediaQuery;
            this.excludePathsHelper = excludePathsHelper;
            this.mediaUriHelper = mediaUriHelper;
            this.logger = logger;
            this.storageDirectories = storageDirectories;
            this.preferenceManager = preferenceManager;
            this.documentsHandler = documentsHandler;
            this.permissionChecker = permissionChecker;
            this.mediaStoreHelper = mediaStoreHelper;
            this.mediaNewFolderHandler = mediaNewFolderHandler;
        }

        @Override
        public void run() {
            // The handler below takes no looper argument and binds to the current thread's looper,
            // so prepare must run first.
            Looper.prepare();
            handler = new ScanHandler(context, filePathHashCache, mediaQuery,
                    excludePathsHelper, mediaUriHelper, logger, storageDirectories, preferenceManager,
                    documentsHandler, permissionChecker, mediaStoreHelper, mediaNewFolderHandler);
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            // Blocks until DESTROY_LOOPER calls quit.
            Looper.loop();
        }

        private static class ScanHandler extends Handler {

            private final Context context;
            private final FilePathHashCache filePathHashCache;
            private final LocalDescriptionSource mediaQuery;
            private final ExcludePathsHelper excludePathsHelper;
            private final MediaUriHelper mediaUriHelper;
            private final Logger logger;
            private final StorageDirectories storageDirectories;
            private final PreferenceManager preferenceManager;
            private final LocalDocumentsHandler documentsHandler;
            private final PermissionManager permissionChecker;
            private final MediaNewFolderHandler mediaNewFolderHandler;
            private MediaStoreHelper mediaStoreHelper;

            public ScanHandler(Context context, FilePathHashCache filePathHashCache, LocalDescriptionSource mediaQuery,
                    ExcludePathsHelper excludePathsHelper, MediaUriHelper mediaUriHelper, Logger logger,
                    StorageDirectories storageDirectories, PreferenceManager preferenceManager,
                    LocalDocumentsHandler documentsHandler, PermissionManager permissionChecker,
                    MediaStoreHelper mediaStoreHelper, MediaNewFolderHandler mediaNewFolderHandler) {
                super();
                this.context = context;
                this.filePathHashCache = filePathHashCache;
                this.mediaQuery = mediaQuery;
                this.excludePathsHelper = excludePathsHelper;
                this.mediaUriHelper = mediaUriHelper;
                this.logger = logger;
                this.storageDirectories = storageDirectories;
                this.preferenceManager = preferenceManager;
                this.documentsHandler = documentsHandler;
                this.permissionChecker = permissionChecker;
                this.mediaStoreHelper = mediaStoreHelper;
                this.mediaNewFolderHandler = mediaNewFolderHandler;
            }

            /**
             * Starts the file observer if any folders are known, then builds one table observer
             * per media type and registers each on the external and internal media URIs with
             * descendants included. It also registers the device-specific URI from
             * storageDirectories when that URI differs from both. Only then does it mark the scan
             * ready and send counts for video, picture and audio, in that order.
             */
            private void startWatchingFolders(long startTime) {
                if (null != observedFolders && !observedFolders.isEmpty()) {
                    logger.debug(TAG, "mObservedFolders.size: %d, took %dms",
                            observedFolders.size(), CommonHelpers.elapsedSince(startTime));
                    // Replaces the static folderObserver with one built over the current
                    // observedFolders list.
                    folderObserver = new MediaFileObserver(logger, observedFolders,
                            FileObserver.DELETE | FileObserver.DELETE_SELF,
                            instance);

                    folderObserver.startWatching();
                } else {
                    logger.debug(TAG, "mObservedFolders is empty!");
                }
                imageObserver = new MediaTableObserver(context, handler,
                        MediaType.PICTURE, mediaQuery, excludePathsHelper,
                        mediaUriHelper, logger, instance, false, mediaStoreHelper, mediaNewFolderHandler);
                audioObserver = new MediaTableObserver(context, handler,
                        MediaType.AUDIO, mediaQuery, excludePathsHelper,
                        mediaUriHelper, logger, instance, false, mediaStoreHelper, mediaNewFolderHandler);
                videoObserver = new MediaTableObserver(context, handler,
                        MediaType.VIDEO, mediaQuery, excludePathsHelper,
                        mediaUriHelper, logger, instance, false, mediaStoreHelper, mediaNewFolderHandler);
                ContentResolver cr = context.getContentResolver();
                cr.registerContentObserver(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                        imageObserver);
                cr.registerContentObserver(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI, true,
                        imageObserver);
                Uri imagePhoneStorageUri =
                        storageDirectories.getContentUri(MediaStore.Images.Media.class);
                if (null != imagePhoneStorageUri &&
                        !MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                .equals(imagePhoneStorageUri) &&
                        !MediaStore.Images.Media.INTERNAL_CONTENT_URI
                                .equals(imagePhoneStorageUri)) {
                    cr.registerContentObserver(imagePhoneStorageUri, true, imageObserver);
                } else {
                    // Skip Phone internal
                    logger.debug(TAG, "not registered, imagePhoneStorageUri: %s", imagePhoneStorageUri);
                }

                cr.registerContentObserver(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true,
                        audioObserver);
                cr.registerContentObserver(
                        MediaStore.Audio.Media.INTERNAL_CONTENT_URI, true,
                        audioObserver);
                Uri audioPhoneStorageUri =
                        storageDirectories.getContentUri(MediaStore.Audio.Media.class);
                if (null != audioPhoneStorageUri &&
                        !MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                .equals(audioPhoneStorageUri) &&
                        !MediaStore.Audio.Media.INTERNAL_CONTENT_URI
                                .equals(audioPhoneStorageUri)) {
                    cr.registerContentObserver(audioPhoneStorageUri, true, audioObserver);
                } else {
                    // Skip Phone internal
                    logger.debug(TAG, "not registered, audioPhoneStorageUri: %s", audioPhoneStorageUri);
                }

                cr.registerContentObserver(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true,
                        videoObserver);
                cr.registerContentObserver(
                        MediaStore.Video.Media.INTERNAL_CONTENT_URI, true,
                        videoObserver);
                Uri videoPhoneStorageUri =
                        storageDirectories.getContentUri(MediaStore.Video.Media.class);
                if (null != videoPhoneStorageUri &&
                        !MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                .equals(videoPhoneStorageUri) &&
                        !MediaStore.Video.Media.INTERNAL_CONTENT_URI
                                .equals(videoPhoneStorageUri)) {
                    cr.registerContentObserver(videoPhoneStorageUri, true, videoObserver);
                } else {
                    // Skip Phone internal
                    logger.debug(TAG, "not registered, videoPhoneStorageUri: %s", videoPhoneStorageUri);
                }

                // Set and notified under the instance monitor, so threads blocked in
                // waitForScanReady wake up and see the flag.
                synchronized (instance) {
                    instance.setScanReady(true);
                    instance.notifyAll();
                }

                logger.debug(TAG, "START_WATCHING_FOLDERS, took %dms",
                        CommonHelpers.elapsedSince(startTime));

                // A single list is reused for all three types and cleared after each synchronous
                // dispatch.
                List<Object[]> changedItems = new ArrayList<Object[]>();
                changedItems.add(new Integer[] {
                        mediaStoreScanner.pendingVideoCount.get(),
                        mediaStoreScanner.videoCount.get()});
                instance.notifyListeners(MediaType.VIDEO, changedItems,
                        LocalMediaScanner.METHOD_HANDLE_COUNTS);
                changedItems.clear();
                changedItems.add(new Integer[] {
                        mediaStoreScanner.pendingPictureCount.get(),
                        mediaStoreScanner.pictureCount.get()});
                instance.notifyListeners(MediaType.PICTURE, changedItems,
                        LocalMediaScanner.METHOD_HANDLE_COUNTS);
                changedItems.clear();
                changedItems.add(new Integer[] {
                        mediaStoreScanner.pendingAudioCount.get(),
                        mediaStoreScanner.audioCount.get()});
                instance.notifyListeners(MediaType.AUDIO, changedItems,
                        LocalMediaScanner.METHOD_HANDLE_COUNTS);
            }

            @Override
            public void handleMessage(Message msg) {
                logger.debug(TAG, "msg.what: %d, msg.arg1: %d", msg.what, msg.arg1);
                switch (msg.what) {
                    case START_WATCHING_FOLDERS:
                        // Without storage permission nothing is cleared or scanned, and listeners
                        // get ERROR_PERMISSION_DENIED.
                        if (!this.permissionChecker.allPermissionsGranted(context,
                                PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
                            logger.warn(TAG, "don't have media permissions, watching local folders skipped");
                            instance.notifyError(null, ERROR_PERMISSION_DENIED);
                        } else {
                            long startTime = System.currentTimeMillis();
                            logger.debug(TAG, "START_WATCHING_FOLDERS. called");
                            // clear all items in level 1,2,3 and reset
                            filePathHashCache.clearAll();
                            // The pending cache and the folder list are cleared so that
                            // runInitialScan rebuilds both from scratch.
                            observedFolders.clear();
                            mediaStoreScanner.runInitialScan();

                            // If the rules are not prepared yet, they are loaded and
                            // RUN_EXCLUDE_PATHS is posted; that message ends by calling
                            // startWatchingFolders. If the user is not logged in, neither branch
                            // starts watching, so scanReady stays false until a later message
                            // does.
                            if (!mediaStoreScanner.excludePathsPrepared) {
                                logger.debug(TAG,
                                        "mMediaStoreScanner.mExcludePathPrepared is false, still wait, took: %dms",
                                        CommonHelpers.elapsedSince(startTime));
                                if (preferenceManager.isUserLoggedIn()) {
                                    logger.debug(TAG, "user is logged in");
                                    mediaStoreScanner.excludePaths.loadRules();
                                    mediaStoreScanner.excludePathsPrepared = true;
                                    handler.sendEmptyMessage(RUN_EXCLUDE_PATHS);
                                } else {
                                    logger.debug(TAG, "user is not logged in, ignore");
                                }
                            } else {
                                startWatchingFolders(startTime);
                            }
                            // Posts the chained follow-up message, if any.
                            if (0 < msg.arg1) {
                                handler.sendEmptyMessage(msg.arg1);
                            }
                        }
                        break;
                    case STOP_WATCHING_FOLDERS:
                        logger.debug(TAG, "STOP_WATCHING_FOLDERS. called");
                        // Queued zero-size items are dropped, because a stopped watch ends the
                        // incremental updates they were waiting for.
                        zeroSizeItems.clear();
                        if (null != folderObserver) {
                            folderObserver.stopWatching();
                        }

                        // Observer references are kept after unregistering. Each
                        // START_WATCHING_FOLDERS builds new ones.
                        ContentResolver cr = context.getContentResolver();
                        if (null != imageObserver) {
                            cr.unregisterContentObserver(imageObserver);
                        }
                        if (null != audioObserver) {
                            cr.unregisterContentObserver(audioObserver);
                        }
                        if (null != videoObserver) {
                            cr.unregisterContentObserver(videoObserver);
                        }
                        // Posts the chained step, such as START_WATCHING_FOLDERS from scheduleScan
                        // or DESTROY_LOOPER from destroy.
                        if (0 < msg.arg1) {
                            handler.sendEmptyMessage(msg.arg1);
                        }
                        break;
                    case DESTROY_LOOPER:
                        // Looper.quit discards any messages still queued, including a pending
                        // zeroRunnable.
                        if (null != scanThread.looper) {
                            scanThread.looper.quit();
                        }
                        break;
                    // Checks the last scan's pending lists against the current exclude rules,
                    // removes the newly excluded items from the cache, and lowers the pending and
                    // total counts by the number removed. Nothing runs, not even the restart of
                    // watching, without storage permission.
                    case RUN_EXCLUDE_PATHS:
                        logger.debug(TAG, "RUN_EXCLUDE_PATHS.called");
                        int totalDeletedCount = 0;
                        if (null != mediaStoreScanner && permissionChecker
                                .allPermissionsGranted(context, PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
                            if (null != mediaStoreScanner.pictureItems &&
                                    !mediaStoreScanner.pictureItems.isEmpty()) {
                                List<DescriptionItem> toExcludedImages = new ArrayList<DescriptionItem>();
                                for (DescriptionItem<?> item : mediaStoreScanner.pictureItems) {
                                    if (mediaStoreScanner.excludePaths.isExcluded(item,
                                            ExcludePathsHelper.ContentType.PICTURES)) {
                                        toExcludedImages.add(item);
                                    }
                                }
                                if (!toExcludedImages.isEmpty()) {
                                    totalDeletedCount = filePathHashCache.removeItems(toExcludedImages);
                                    logger.debug(TAG,
                                            "toExcludedImages.size: %d, totalDeletedCount: %d",
                                            toExcludedImages.size(), totalDeletedCount);
                                    // Example: pending 5, total 20, 2 removed gives 3 and 18. When
                                    // the removed count reaches the pending count, pending is set
                                    // to 0 and total falls by the removed count but not below
                                    // zero; pending 2, total 20, 3 removed gives 0 and 17.
                                    if (mediaStoreScanner.pendingPictureCount.get() >
                                            totalDeletedCount) {
                                        mediaStoreScanner.pendingPictureCount
                                                .addAndGet(-totalDeletedCount);
                                        mediaStoreScanner.pictureCount.addAndGet(-totalDeletedCount);
                                    } else {
                                        mediaStoreScanner.pendingPictureCount.set(0);
                                        mediaStoreScanner.pictureCount
                                                .set(mediaStoreScanner.pictureCount.get() > totalDeletedCount
                                                        ? mediaStoreScanner.pictureCount
                                                        .addAndGet(-totalDeletedCount) : 0);
                                    }
                                }
                                // Cleared so a later RUN_EXCLUDE_PATHS does not check the same
                                // list again.
                                mediaStoreScanner.pictureItems.clear();
                            }

                            if (null != mediaStoreScanner.audioItems &&
                                    !mediaStoreScanner.audioItems.isEmpty()) {
                                List<DescriptionItem> toExcludedAudios = new ArrayList<DescriptionItem>();
                                for (DescriptionItem<?> item : mediaStoreScanner.audioItems) {
                                    if (mediaStoreScanner.excludePaths.isExcluded(item,
                                            ExcludePathsHelper.ContentType.MUSIC)) {
                                        toExcludedAudios.add(item);
                                    }
                                }
                                if (!toExcludedAudios.isEmpty()) {
                                    totalDeletedCount = filePathHashCache.removeItems(toExcludedAudios);
                                    logger.debug(TAG,
                                            "toExcludedAudios.size: %d, totalDeletedCount: %d",
                                            toExcludedAudios.size(), totalDeletedCount);
                                    if (mediaStoreScanner.pendingAudioCount.get() >
                                            totalDeletedCount) {
                                        mediaStoreScanner.pendingAudioCount
                                                .addAndGet(-totalDeletedCount);
                                        mediaStoreScanner.audioCount.addAndGet(-totalDeletedCount);
                                    } else {
                                        mediaStoreScanner.pendingAudioCount.set(0);
                                        mediaStoreScanner.audioCount
                                                .set(mediaStoreScanner.audioCount.get() > totalDeletedCount
                                                        ? mediaStoreScanner.audioCount
                                                        .addAndGet(-totalDeletedCount) : 0);
                                    }
                                }
                                mediaStoreScanner.audioItems.clear();
                            }

                            if (null != mediaStoreScanner.videoItems &&
                                    !mediaStoreScanner.videoItems.isEmpty()) {
                                List<DescriptionItem> toExcludedMovies = new ArrayList<DescriptionItem>();
                                for (DescriptionItem<?> item : mediaStoreScanner.videoItems) {
                                    if (mediaStoreScanner.excludePaths.isExcluded(item,
                                            ExcludePathsHelper.ContentType.VIDEOS)) {
                                        toExcludedMovies.add(item);
                                    }
                                }
                                if (!toExcludedMovies.isEmpty()) {
                                    totalDeletedCount = filePathHashCache.removeItems(toExcludedMovies);
                                    logger.debug(TAG,
                                            "toExcludedMovies.size: %d, totalDeletedCount: %d",
                                            toExcludedMovies.size(), totalDeletedCount);
                                    if (mediaStoreScanner.pendingVideoCount.get() >
                                            totalDeletedCount) {
                                        mediaStoreScanner.pendingVideoCount
                                                .addAndGet(-totalDeletedCount);
                                        mediaStoreScanner.videoCount.addAndGet(-totalDeletedCount);
                                    } else {
                                        mediaStoreScanner.pendingVideoCount.set(0);
                                        mediaStoreScanner.videoCount
                                                .set(mediaStoreScanner.videoCount.get() > totalDeletedCount
                                                        ? mediaStoreScanner.videoCount
                                                        .addAndGet(-totalDeletedCount) : 0);
                                    }
                                }
                                mediaStoreScanner.videoItems.clear();
                            }
                            // After the media lists, documentsHandler.scan runs and then
                            // setPaused(true) is called on it, in that order, before watching
                            // restarts.
                            documentsHandler.scan();
                            documentsHandler.setPaused(true);

                            // Restart watching after exclude paths has changed
                            startWatchingFolders(System.currentTimeMillis());
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }

        }
    }

    /**
     * Receives mount and unmount broadcasts and media-scanner-finished events, and turns the first
     * finished event after each mount change into a rescan request.
     */
    static class MediaMountReceiver extends BroadcastReceiver
            implements MediaScannerFinishedReceiver.MediaScannerFinishedListener {

        private final Logger logger;
        private final LocalMediaScanner scanner;
        /**
         * Starts false, so the first media-scanner-finished event after registration also triggers
         * a rescan.
         */
        private boolean mounted;

        MediaMountReceiver(LocalMediaScanner scanner, Logger logger) {
            super();
            this.scanner = scanner;
            this.logger = logger;
        }

        // A finished media scan triggers one rescan; a mount or unmount event re-arms it.

        @Override
        public boolean isListening() {
            // Always reports true while this receiver exists.
            return true;
        }

        @Override
        public void onMediaScannerFinished(Context context, Intent intent) {
            // The rescan runs at most once until onReceive clears the flag. requestRescan may
            // still only report an error if no scan is ready.
            if (!mounted) {
                logger.debug(TAG, "to trigger scann");
                scanner.requestRescan();
                mounted = true;
            } else {
                logger.debug(TAG, "already scanned, ignore");
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.debug(TAG, "onReceived, action: %s, path: %s, read-only: %b", action,
                    intent.getDataString(), intent.getBooleanExtra("read-only", false));
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                mounted = false;
            } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                mounted = false;
            } else {
                logger.warn(TAG, "not registered action");
            }
        }
    }

    /**
     * The state placed in the last slot of a change row, telling a listener whether the item was
     * inserted, deleted or already uploaded.
     */
    public enum MediaModifiedState {
        MEDIA_INSERTED, MEDIA_DELELTED, MEDIA_ALREADY_UPLOADED
    }

    /**
     * Callbacks run on whichever thread calls notifyListeners, which may be the scan thread or a
     * callback thread, and they run while the listener list is locked.
     */
    public interface MediaListener {
        void onCountsUpdated(LatestMediaLoader.MediaType mediaType, int pendingCount, int totalCount);

        void onError(LatestMediaLoader.MediaType mediaType, int errorCode);

        void onScanStarted(LatestMediaLoader.MediaType mediaType);

        void onScanFinished(LatestMediaLoader.MediaType mediaType);
    }
}
