/*
 * Decides how a tapped item is opened, builds its context menu, and runs the download-then-view
 * flow. open and openLocal store the item and its MIME type, then either hand the item to a
 * DescriptionVisitor or enqueue a ValueLoadRequest whose results come back to the LoadListener
 * built in the constructor. That listener opens a local path via startViewerActivity, or in picker
 * mode returns it to the host, and falls back to download when no usable file exists. download
 * enqueues an AdHocDownloader job and shows a progress dialog kept in mDialog; its callback
 * dismisses that dialog and opens the result, while the cancel listeners and callbacks share the
 * cancelled flag and mDialog.
 */
package app.contentview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.details.DescriptionVisitor;
import app.toast.ToastMaker;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService.TransferProgress;
import com.bridato.syncdrive.android.model.mediastore.DefaultDownloader.ProgressTracker;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.DescriptionListener;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import java.io.Serializable;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Handles menu popups, special handling of item types, external apps and so on.
 */
public class ItemOpener {
    /**
     * One ACTION_VIEW intent reused by every startViewerActivity call; each call replaces its data
     * and type and adds its flags.
     */
    private final Intent viewIntent;

    final Logger mLog;

    final javax.inject.Provider<ThumbnailCacheManager> mThumbnailCacheManager;

    private final MimeTypeHelper mMimeTypeResolver;

    /**
     * Created in the constructor with this opener, so every load request built by
     * createLoadRequest reports back to this instance.
     */
    private ThumbnailCacheManager.ThumbnailCallback mThumbnailListener;

    final MediaTypeResolver mMediaHelper;

    /**
     * Used by download to enqueue jobs and by both cancel listeners to stop them; its pause reason
     * gates picker downloads.
     */
    final AdHocDownloader mDownloader;

    private final ContextMenuHelper mMenuHelper;

    private final DialogFactory mDialogFactory;

    private final ToastMaker mToaster;

    final QueryHost mActivityProvider;

    private final ApiConfigManager mApiConfigManager;

    private final AnalyticsService mAnalytics;

    private final FileUriHelper mUriProvider;

    private final ConverterUtil mSizeFormatter;

    /**
     * Static, so one value is shared by all instances: open and openLocal write it and
     * startViewerActivity later reads it when it sets the intent type.
     */
    private static String mimeType;

    /**
     * Reset to false at the start of each download, set true by both cancel listeners, and passed
     * to the picker host's setLoading when a download fails.
     */
    boolean cancelled;

    /**
     * The progress dialog of the current download; the download callbacks and dismissDialog read
     * it at the moment they run, not when they were created.
     */
    Dialog mDialog;

    /**
     * Last item passed to open or openLocal.
     */
    DescriptionItem mItemToOpen;

    private final DataStorage mFileNameBuilder;

    /**
     * Passed into every ValueLoadRequest built here and in LoadListener.
     */
    final LocalFileDao mThumbnailSettings;
	private final PermissionManager permissionManager;

    public ItemOpener(Logger logger, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManager, MimeTypeHelper mimeTypeResolver, MediaTypeResolver mediaTypeResolver, AdHocDownloader downloader, ContextMenuHelper menuHelper, DialogFactory dialogFactory, ToastMaker toaster,
            ApiConfigManager apiConfigManager, ConverterUtil converterUtil, AnalyticsService analytics, FileUriHelper uriProvider, DataStorage fileNameBuilder,
            PermissionManager permissionManager, QueryHost activityProvider, LocalFileDao thumbnailSettings) {
        viewIntent = new Intent(Intent.ACTION_VIEW);
        mMenuHelper = menuHelper;
        mLog = logger;
        // The listener keeps this opener and reaches its package-private fields when load results
        // arrive.
        mThumbnailListener = new LoadListener(this);
        mThumbnailCacheManager = thumbnailCacheManager;
        mMimeTypeResolver = mimeTypeResolver;
        mMediaHelper = mediaTypeResolver;
        mDownloader = downloader;
        mDialogFactory = dialogFactory;
        mToaster = toaster;
        mActivityProvider = activityProvider;
        mApiConfigManager = apiConfigManager;
        mAnalytics = analytics;
        mUriProvider = uriProvider;
        mSizeFormatter = converterUtil;
        mFileNameBuilder = fileNameBuilder;
        mThumbnailSettings = thumbnailSettings;
        this.permissionManager = permissionManager;
    }

    /**
     * True only for a txt extension, in any letter case, whose MIME type is exactly
     * application/octet-stream: for example TXT with octet-stream gives true, while txt with
     * text/plain gives false.
     */
    static boolean isTextFile(DescriptionItem item) {
        String itemMimeType = item.getMimeType();
        String extension = item.getExtension();
        return "txt".equalsIgnoreCase(extension) && "application/octet-stream".equals(itemMimeType)
                && extension != null && !extension.isEmpty();
    }

    /**
     * Builds a GET request keyed by the item's uid, with no known path, the value type derived
     * from the extension and this opener's listener as callback; callers set the tag to the item
     * so the listener can find it again.
     */
    ValueLoadRequest createLoadRequest(DescriptionItem item) {
        ValueLoadRequest r = new ValueLoadRequest(item.getItemUid(),
                mMediaHelper.getValueType(item.getExtension()),
                ValueRequestMode.GET, null, item.getSize(), mThumbnailListener, mThumbnailSettings);
        return r;
    }

    /**
     * Chooses menu entries by item kind. Songs get play, info and delete added directly with
     * orders 0, 3 and 120, and any existing share entry is hidden; movies and pictures get info
     * and delete with -1 where the document branch passes the open label. Other items get an open
     * entry only when they are documents, or not-supported items that are text files, and are also
     * text files or have a viewer app; every remaining item goes through updateMenuItems.
     */
    public void populateMenu(DescriptionItem item, Menu menu, boolean trashMenu) {

        if (item instanceof SongDescriptionItem) {
            menu.add(0, R.id.context_open, 0, R.string.songs_context_play).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(0, R.id.context_info, 3, R.string.context_menu_info).setIcon(R.drawable.asset_action_info)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.add(0, R.id.context_delete, 120, R.string.context_menu_delete).setIcon(R.drawable.asset_action_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            // Share is looked up rather than added, since findItem returns null when the menu
            // lacks it; when present it is both hidden and disabled.
            MenuItem shareMenu = menu.findItem(R.id.context_share);
            if (shareMenu != null) {
                shareMenu.setVisible(false);
                shareMenu.setEnabled(false);
            }
        } else if (item instanceof MovieDescriptionItem) {
            mMenuHelper.addMenuItems(menu, R.string.context_menu_info, R.string.context_menu_delete, -1);
        } else if (item instanceof PictureDescriptionItem) {
            mMenuHelper.addMenuItems(menu, R.string.context_menu_info, R.string.context_menu_delete, -1);
        } else if (!isTextFile(item) && !hasViewerApp(mLog, item.getMimeType(), mActivityProvider.getActivity(), mMimeTypeResolver, item.getExtension(), false, item.getFileName())) {
            mMenuHelper.updateMenuItems(menu, trashMenu, R.string.context_menu_info, R.string.context_menu_delete);
        } else if (!(item instanceof DocumentDescriptionItem) && (!(item instanceof NotSupportedDescriptionItem) || !isTextFile(item))) {
            mMenuHelper.updateMenuItems(menu, trashMenu, R.string.context_menu_info, R.string.context_menu_delete);
        } else {
            mMenuHelper.addMenuItems(menu, R.string.context_menu_info, R.string.context_menu_delete, R.string.context_menu_open);
        }
    }

    /**
     * With a host activity the factory dismisses mDialog; without one the dialog is dismissed
     * directly, an exception from that is logged rather than thrown, and a null dialog is only
     * logged. mDialog itself is never cleared here.
     */
    public void dismissDialog() {
        if (mActivityProvider != null && mActivityProvider.getActivity() != null) {
            mDialogFactory.dismissDialog(mActivityProvider.getActivity(), mDialog);
        } else {
            if (mDialog != null) {
                try {
                    mDialog.dismiss();
                } catch (Exception e) {
                    mLog.debug("c", "dismissDialog: Could not dismiss dialog");
                }
            } else {
                mLog.debug("c", "dismissDialog: Dialog is null, ignoring.");
            }
        }
    }

    /**
     * Picker mode needs both the is_picker_for_get_content extra set true and a host that
     * implements DescriptionListener; the casts to DescriptionListener in download and in the
     * listeners run only after this returns true.
     */
    protected boolean isPickerMode() {
        Bundle extras = mActivityProvider != null ? mActivityProvider.getExtras() : null;
        boolean isPickerIntent = extras != null && extras.getBoolean("is_picker_for_get_content", false);
        boolean isPickerActivity = mActivityProvider instanceof DescriptionListener;
        return isPickerIntent && isPickerActivity;
    }

    /**
     * Routes an item: with no MIME type, or when no viewer path applies, the item goes to the
     * visitor; otherwise a load request tagged with the item is enqueued and LoadListener later
     * opens the local file or downloads it. A null item is ignored.
     */
    public void open(DescriptionItem<?> adapterItem, DescriptionVisitor descriptionVisitor) {
        mItemToOpen = adapterItem;
        if (mItemToOpen != null) {
            mActivityProvider.reload();
            // Stored in the static field so startViewerActivity can set the same type on the
            // intent later.
            mimeType = mItemToOpen.getContentType().getType();
            if (mimeType == null) {
                mItemToOpen.acceptVisitor(descriptionVisitor, null);
            } else if ("application/octet-stream".equals(mimeType)) {
                String extension = mItemToOpen.getExtension();
                if (!mMimeTypeResolver.isConfiguredSong(extension)
                        && !mMimeTypeResolver.isImageExtension(extension)
                        && !mMimeTypeResolver.isVideoExtension(extension)
                        && mMimeTypeResolver.isConfiguredDocument(extension)) {
                    // Overwrites the stored type, so a later viewer intent uses the type derived
                    // from the extension.
                    mimeType = mMimeTypeResolver.getMimeTypeForExtension(mItemToOpen.getExtension());
                    if (hasViewerApp(mLog, mimeType, mActivityProvider.getActivity(), mMimeTypeResolver, mItemToOpen.getExtension(), false, mItemToOpen.getFileName())) {
                        ValueLoadRequest r = createLoadRequest(adapterItem);
                        r.setTag(adapterItem);
                        mThumbnailCacheManager.get().enqueue(r);
                    } else {
                        mItemToOpen.acceptVisitor(descriptionVisitor, null);
                    }
                } else {
                    mItemToOpen.acceptVisitor(descriptionVisitor, null);
                }
            } else if (mItemToOpen instanceof DocumentDescriptionItem || mItemToOpen instanceof NotSupportedDescriptionItem) {
                if (hasViewerApp(
                        mLog,
                        mimeType,
                        mActivityProvider.getActivity(),
                        mMimeTypeResolver,
                        mItemToOpen.getExtension(),
                        false, mItemToOpen.getFileName())) {
                    // The open is tracked only for items from the ALL adapter, and the page name
                    // is added only while an activity is available.
                    if (mItemToOpen.getAdapterType() != null && mItemToOpen.getAdapterType().equals("ALL")) {
                        androidx.collection.ArrayMap<String, String> metrics = new androidx.collection.ArrayMap<String, String>();
                        metrics.put("Media Type", "Documents");
                        if (mActivityProvider != null && mActivityProvider.getActivity() != null) {
                            metrics.put("Page", mActivityProvider.getActivity().getString(R.string.screen_all_files));
                        }
						mAnalytics.trackEventWithParams(R.string.event_media_open, metrics);
                    }
                    ValueLoadRequest r = createLoadRequest(adapterItem);
                    r.setTag(adapterItem);
                    mThumbnailCacheManager.get().enqueue(r);
                } else {
                    mItemToOpen.acceptVisitor(descriptionVisitor, null);
                }
            } else {
                mItemToOpen.acceptVisitor(descriptionVisitor, null);
            }
        }
    }

    /**
     * A path beginning with content: is parsed as a URI as it stands; any other string is treated
     * as a file path and converted by mUriProvider. Nothing starts when the host has no activity,
     * and an exception from starting the viewer, such as no matching activity, is logged.
     */
    protected void startViewerActivity(String path) {
        if (path == null) {
            mLog.error("c", "file path is null");
            return;
        }
        Uri uri = path.startsWith("content:") ? Uri.parse(path) : mUriProvider.pathToUri(path);
        // mimeType is whatever the latest open or openLocal stored.
        viewIntent.setDataAndType(uri, mimeType);

		// Flags are ORed into the reused intent, so repeated calls keep the same set.
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_GRANT_READ_URI_PERMISSION);

		viewIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);

		Activity a = mActivityProvider.getActivity();
        if (a != null) {
            try {
                // Request code 2 identifies this launch when the activity receives its result.
                a.startActivityForResult(viewIntent, 2);
            } catch (Exception e) {
                mLog.error("c", "Error Occured", e);
            }
        }
    }

    /**
     * In picker mode the host is first shown the item, or, when the downloader reports a non-zero
     * pause reason, loading is switched off and nothing is downloaded. A bundle describing the
     * item is then enqueued with a callback, and a progress dialog is stored in mDialog and shown.
     */
    protected void download(DescriptionItem item) {
        final boolean picker = isPickerMode();
        if (picker) {
            if (mDownloader.getPauseReason() != 0) {
                DescriptionListener listener = (DescriptionListener) mActivityProvider;
                listener.setLoading(false);
                return;
            } else {
                DescriptionListener listener = (DescriptionListener) mActivityProvider;
                listener.showDescription(item);
            }
        }
        // Cleared for the new download so a cancel of an earlier one does not carry over.
        cancelled = false;
        Bundle bundle = new Bundle();
        String downloadUrl = item.getDownloadUrl(mApiConfigManager);
        // The first URL only tells whether the item has one; it is rebuilt with the address and
        // uid from the item's ConnectionWrapper, each null when its provider is null. Without a
        // URL the item's id path is sent instead.
        if (downloadUrl != null) {
            Serializable serializable = item.getMediaImageFactory();
            ConnectionWrapper cw = (ConnectionWrapper) serializable;
            javax.inject.Provider<String> byBaseUrlProvider = cw.getDvAddressProvider();
            String byBaseUrl = byBaseUrlProvider != null ? byBaseUrlProvider.get() : null;
            javax.inject.Provider<String> byBaseRootProvider = cw.getUidProvider();
            String byBaseRoot = byBaseRootProvider != null ? byBaseRootProvider.get() : null;
            downloadUrl = item.getDownloadUrl(mApiConfigManager, byBaseUrl, byBaseRoot);
            bundle.putString("path", downloadUrl);
        } else {
            bundle.putString("path", item.getIdPathFile());
        }
        bundle.putString("item_type", "DOCUMENT");
        String contentToken = item.getContentToken();
        bundle.putString("content_token", contentToken);
        bundle.putString("title", item.getTitle());
        bundle.putString("name", item.getFileName());
        bundle.putLong("size", item.getContentType().getSize());
        bundle.putBoolean("content_permission", false);
        bundle.putBoolean("permission_detail",
                item.getPending());
        String shareUid = item.getShareUid();
        if (!TextUtils.isEmpty(shareUid)) {
            bundle.putString("share_uid", shareUid);
            bundle.putBoolean("is_public_share", item.isPublicShare());
        }
        String server = item.getServer();
        if (!TextUtils.isEmpty(server)) {
            bundle.putString("server", server);
        }
        // Only picker downloads are marked pausable, matching the pause check above and the titles
        // set in onStateChanged.
        if (picker) {
            bundle.putBoolean("is_pausable", true);
        }
        bundle.putSerializable("connection_wrapper", item.getMediaImageFactory());

        // The callback reads picker as captured now, but cancelled and mDialog as they are when
        // each method runs.
        AdHocDownloader.DownloadCallback callback = new AdHocDownloader.DownloadCallback() {

            @Override
            public boolean onFailure(Exception e, Bundle extras) {
                if (picker) {
                    DescriptionListener listener = (DescriptionListener) mActivityProvider;
                    listener.setLoading(cancelled);
                }
                dismissDialog();
                // A ModelException with code no_all_files_access brings up the permission dialog;
                // every failure returns false.
                if(e instanceof ModelException) {
                    ModelException ex = (ModelException) e;
                    if("no_all_files_access".equals(ex.getCode())) {
						permissionManager.showPermissionDialog();
                    }
                }
                return false;
            }

            @Override
            public void onComplete(TransferProgress transferProgress) {
                if (picker) {
                    Dialog dialog = mDialog;
                    if (dialog instanceof ProgressDialog && transferProgress instanceof ProgressTracker) {
                        ProgressTracker tracker = (ProgressTracker) transferProgress;
                        final ProgressDialog progressDialog = (ProgressDialog) dialog;
                        // Percent as the floor of transferred bytes times 100 over the range
                        // offset, e.g. 300 of 1200 gives 25; it is 0 when either value is not
                        // positive, which also avoids dividing by zero.
                        final int progress = (tracker.getRangeOffset() > 0 &&
                                tracker.getBytesTransferred() > 0) ? (int) Math
                                .floor((double) tracker.getBytesTransferred() * 100 /
                                        (double) tracker.getRangeOffset()) :
                                        0;
                        Activity activity = mActivityProvider.getActivity();
                        if (activity != null) {
                            // Dialog changes are posted to the activity's UI thread whatever
                            // thread delivers the callback; with no activity the update is
                            // skipped.
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    progressDialog.setMax(100);
                                    progressDialog.setProgress(progress);
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void onStateChanged(final int status, final boolean flag) {
                if (picker) {
                    Dialog dialog = mDialog;
                    if (dialog instanceof ProgressDialog) {
                        final ProgressDialog progressDialog = (ProgressDialog) dialog;
                        Activity activity = mActivityProvider.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Any non-zero status shows the paused title, zero the
                                    // in-progress one.
                                    progressDialog.setTitle(activity
                                            .getString(status != 0 ?
                                                    R.string.picked_item_download_paused :
                                                        R.string.picked_item_download_in_progress));
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onComplete(Object transferredObject, Bundle extras) {
                // The cast assumes the downloader hands back a Path, and the extras must carry
                // localPath.
                Path path = (Path) transferredObject;
                Bundle b = extras;
                String localPath = b.getString("localPath");
                if (picker) {
                    // under scoped storage the download is in the media store: its content uri goes back
                    ((DescriptionListener) mActivityProvider).showDescriptionTitle(MediaStoreHelper.isScopedStorage()
                            && path.getUri() != null ? path.getUri().toString() : localPath);
                } else {
                    // the viewer gets that content uri too, without requireOriginal, which is refused to a viewer lacking ACCESS_MEDIA_LOCATION
                    startViewerActivity(MediaStoreHelper.isScopedStorage() && path.getUri() != null
                            ? path.getUri().buildUpon().clearQuery().build().toString() : localPath);
                }
                // The dialog is closed only after the result has been handed on.
                dismissDialog();

            }
        };
        // Closes the previous mDialog before it is replaced below.
        dismissDialog();
        int resTitle = 0;
        int resCancel = 0;
        String title = null;
        String fileInfoFormatted = null;
        String cancelText = null;
        // Title, file info and cancel label are built only in picker mode with an activity;
        // otherwise they stay null and the dialog is created without file info.
        if (picker) {
            Activity a = mActivityProvider == null ? null : mActivityProvider
                    .getActivity();
            if (a != null) {
                resTitle = R.string.picked_item_download_in_progress;
                resCancel = R.string.cancel;
                title = a.getString(resTitle);
                String fileName = bundle.getString("name");
                long size = bundle.getLong("size", 0);
                // A missing size reads as 0 bytes.
                String sizeFormatted = mSizeFormatter.formatByteSize(size).toString();
                fileInfoFormatted = a.getString(
                        R.string.picked_item_download_file_info_format, fileName, sizeFormatted);
                cancelText = a.getString(resCancel);
            }
        }
        Dialog progressDialog = null;
        if (mActivityProvider != null) {
            // Both cancel paths carry the same bundle and callback used for enqueue, so they
            // target this exact download.
            DialogInterface.OnCancelListener cancelListener = new DownloadCancelListener(this, bundle, callback);
            progressDialog = mDialogFactory.createProgressDialog(mActivityProvider.getActivity(),
                    !picker, fileInfoFormatted, cancelListener, picker, true);
        }
        if (picker) {
            // The picker dialog gets a horizontal bar and a cancel button only when the factory
            // returned a ProgressDialog and file info was built.
            if (progressDialog instanceof ProgressDialog && !android.text.TextUtils.isEmpty(fileInfoFormatted)) {
                ProgressDialog fileDownloadDialog = (ProgressDialog) progressDialog;
                fileDownloadDialog.setTitle(title);
                fileDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                fileDownloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        cancelText, new CancelClickListener(
                                        this,
                        		bundle, callback));
            }
        }
        // Set before enqueue so callbacks that arrive right away see this dialog rather than the
        // previous one.
        mDialog = progressDialog;

        // run the download task
        mDownloader.enqueue(bundle, callback);
        final Activity hostActivity = mActivityProvider.getActivity();
        if (hostActivity != null) {
            mDialogFactory.showDialog(hostActivity, mDialog);
        }
        // Outside picker mode a short toast naming the app is shown while the download is
        // prepared.
        if (!picker && hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String downloadingString = String.format(
                            hostActivity.getString(R.string.preparing_download_toast),
                            hostActivity.getString(R.string.application_label));
                    ToastMaker toaster = mToaster;
                    Toast dlToast = toaster.makeToastText(downloadingString, Toast.LENGTH_SHORT);
                    dlToast.show();
                }
            });
        }
    }

    @SneakyThrows
    public void openLocal(DescriptionItem reloadDescription) {
        mItemToOpen = reloadDescription;
        mimeType = mItemToOpen.getContentType().getType();
        if (TextUtils.isEmpty(mimeType)) {
            String extension = mItemToOpen.getExtension();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                mLog.debug("c", "mimetype = %s", mimeType);
            }
        }
        boolean picker = isPickerMode();
        if (!picker && TextUtils.isEmpty(mimeType)) {
            throw new ModelException(
                    "err_illegalargument",
                    "Can not determine MIME type, can not open item");
        }
        ValueLoadRequest r = createLoadRequest(reloadDescription);
        r.setTag(reloadDescription);
        if (picker) {
            r.setCheckType(ImageValueCheckType.LOCAL_PATH_ONLY);
        }
        mThumbnailCacheManager.get().enqueue(r);
    }

    /**
     * True only when the package manager lists at least one activity for ACTION_VIEW on a URI
     * built from the file name with the given type. An empty type or file name, a non-video type
     * while onlyVideo is set, or a null media category all give false.
     */
    public boolean hasViewerApp(Logger log, String mimeType, Context c, MimeTypeHelper mimeTypeResolver, String extension, boolean onlyVideo, String fileName) {
        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        boolean candidate = !onlyVideo || mimeTypeResolver.isVideoMimeType(mimeType);
        if (candidate) {
            // A missing extension is taken after the last dot of the name, e.g. report.pdf gives
            // pdf; a name with no dot keeps the empty value.
            if (TextUtils.isEmpty(extension)) {
                int dotPos = fileName.lastIndexOf('.');
                extension = dotPos != -1 ? fileName.substring(dotPos + 1) : extension;
            }
            // The category is passed with the file name to buildFilePath; the resulting path only
            // shapes the query intent and is not read here.
            String tempFilePath = mimeTypeResolver.getMediaCategory(mimeType, extension);
            if (tempFilePath == null) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String path = mFileNameBuilder.buildFilePath(fileName, tempFilePath);
            Uri uri = mUriProvider.pathToUri(path);
            intent.setDataAndType(uri, mimeType);
            final PackageManager pm = c.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list.isEmpty()) {
                return false;
            } else {
                log.debug("c", "----------list element--------------------------------");
                log.debug("c", "mimeType = %s", mimeType);
                int i = 0;
                // Each matching activity is logged with its index before returning true.
                for (ResolveInfo info : list) {
                    log.debug("c", "%d: %s", i++, info);
                }
                return true;
            }
        } else {
            return false;
        }
    }

}
