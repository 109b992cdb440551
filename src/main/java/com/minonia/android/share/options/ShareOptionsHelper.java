/*
 * Drives sharing of selected items. shareItems records the request in fields, then either adds the
 * items to selectionManager at once or starts a SelectionTask whose result returns through
 * onContentReady. showLocationWarningOrShare may ask about location data before startPrepareTask,
 * whose PrepareShareTask reads the selection and calls createShare. createShare reports analytics
 * on a separate thread and requests a public share; ShareCreationCallback routes success to
 * onShareCreated and failure to onShareCreationFailed. The request fields hold only the latest
 * call, so a new shareItems overwrites what a pending one later reads.
 */
package com.minonia.android.share.options;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.cloudshare.api2.ShareApi;
import com.minonia.android.cloudshare.config.ShareConfiguration;
import com.minonia.android.cloudshare.retrofit.model.Share;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.sdk.util.ShareUtil;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;
import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.toast.ToastMaker;
import app.collection.task.SelectionState;
import app.collection.task.SelectionTask;
import app.contentview.ShareErrorDialogPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A helper class for managing Share Options
 */
public class ShareOptionsHelper implements SelectionTask.SelectionListener,
                                        PhotosScreenStringResources, EventStringResources {

    /** For accessing Settings for the sharing options of data types*/
    private final PreferencesStore preferences;

    private final AnalyticsService analytics;

    private final DvApiService dvApiService;

    private final ClipboardManager clipboardManager;

    private final EmptyHolder emptyHolder;

    private final Options options;

    private final ShareApi cloudShareService;

    /**
     * Passed to every createPublicShareAsync call; createShare sets its retries to 0 just before
     * each request.
     */
    private final ShareConfiguration shareScheduler;

    private final ShareUtil shareUtil;

    /**
     * Chooses which copied-link toast to show and whether the print-shop entry is offered in the
     * chooser.
     */
    private ApiConfigManager configManager;

    private final QueryLogicHelper queryLogicHelper;

    private final DialogFactory dialogFactory;

    private final ToastMaker toaster;

    private final SelectionState selectionState;

    private final LooperUtils executor;

    /**
     * Holds the items to share: shareItems fills it directly or through SelectionTask, and
     * PrepareShareTask reads it back.
     */
    private final SelectionHandler selectionManager;

    private final DynamicListsPagingMechanismFactory dynamicListsPagingMechanismFactory;

    /**
     * The progress dialog currently tracked; showProgress dismisses the previous one before
     * replacing it.
     */
    private Dialog progressDialog;

    /**
     * Latest selection loader; shareItems releases it before starting another, so only one is
     * tracked at a time.
     */
    private SelectionTask selectionTask;

    /** Name of the collection used when creating a Share. */
    String source;

    /** True if we're copying the share link to the clipboard after  creating the Share. */
    boolean copyLink;

    /** Caches {@link ListQueryDto} from the query */
    ListQueryDto queryDto;

    /** True if we want to send the share link to other apps after creating the Share */
    private boolean sendAfterCreate;

    /** True if we're sharing Photos or Videos.
     If so we warn them about sharing location information before creating the Share. */
    private boolean hasMedia;

    final Logger logger;

    /**
     * The location warning dialog from showLocationWarningOrShare, dismissed by any of its three
     * buttons.
     */
    protected AlertDialog dialog;

    /**
     * Activity of the latest shareItems call, read by ShareCreationCallback, the location dialog's
     * No button and dismissLocationDialog.
     */
    Activity activity;

    /**
     * Latest prepare task; startPrepareTask cancels it before starting a new one.
     */
    PrepareShareTask prepareTask;

    /**
     * Only stores collaborators; the request fields keep their defaults (null and false) until
     * shareItems runs.
     */
    public ShareOptionsHelper(Logger logger, LooperUtils executor, SelectionHandler selectionManager, DialogFactory dialogFactory, ToastMaker toaster,
            DynamicListsPagingMechanismFactory dynamicListsPagingMechanismFactory, SelectionState selectionState,
            QueryLogicHelper queryLogicHelper, PreferencesStore preferences, AnalyticsService analytics,
            DvApiService dvApiService, ClipboardManager clipboardManager,
            ApiConfigManager configManager, EmptyHolder emptyHolder, Options options,
            ShareApi cloudShareService, ShareConfiguration shareScheduler, ShareUtil shareUtil) {
        this.logger = logger;
        this.executor = executor;
        this.selectionManager = selectionManager;
        this.dialogFactory = dialogFactory;
        this.toaster = toaster;
        this.dynamicListsPagingMechanismFactory = dynamicListsPagingMechanismFactory;
        this.selectionState = selectionState;
        this.queryLogicHelper = queryLogicHelper;
        this.preferences = preferences;
        this.analytics = analytics;
        this.dvApiService = dvApiService;
        this.clipboardManager = clipboardManager;
        this.configManager = configManager;
        this.emptyHolder = emptyHolder;
        this.options = options;
        this.cloudShareService = cloudShareService;
        this.shareScheduler = shareScheduler;
        this.shareUtil = shareUtil;
    }

    /**
     * Sends Analytics event about the content we shared, such as the number of photos shared.
     */
    private void sendContentEvent(String contentType, int value, boolean lowestOrSocialLocal) {
        // Read into a local because this can run on the thread from reportShareInBackground while
        // shareItems sets the field on another thread.
        String source = this.source;
        // Zero counts are dropped unless the caller forces the event; for example 0 songs sends
        // nothing, but Album:Videos with 0 is still sent because it passes true.
        if (value != 0 || lowestOrSocialLocal) {
            Map<String, String> params = new HashMap<>();
            // Both keys end in a space, so anything reading these events must match them exactly.
            params.put("Content Type ", contentType);
            params.put("Items Shared ", Integer.toString(value));

            // Source and Target are added together, and only when a source collection was set.
            if (source != null) {
                params.put("Source", source);
                params.put("Target", "N/A");
            }
            analytics.trackEventWithParams(R.string.event_share_send_content, params);
        }
    }

    /**
     * Reports the content being shared to Analytics.
     */
    static void reportShareEvents(ShareOptionsHelper helper, boolean isStoryMode, List<DescriptionItem> selectedItems, List<String> selectedPaths) {

        int musicCount = 0;
        int photoCount = 0;
        int videoCount = 0;
        int documentCount = 0;
        int fileCount = 0;
        int albumCount = 0;

        // Count the number of items we're sharing
        for (DescriptionItem item : selectedItems) {
            if (item instanceof PictureDescriptionItem) {
                photoCount++;
            } else if (item instanceof MovieDescriptionItem) {
                videoCount++;
            } else if (item instanceof SongDescriptionItem) {
                musicCount++;
            } else if (item instanceof DocumentDescriptionItem) {
                documentCount++;
            } else if (item instanceof GalleryAlbumsDescriptionItem) {
                albumCount++;
            } else {
                fileCount++;
            }
        }

        // In story mode photos and videos are reported under Stories:Photos and Stories:Videos
        // further down instead.
        if (!isStoryMode) {
            helper.sendContentEvent("Photos", photoCount, false);
            helper.sendContentEvent("Videos", videoCount, false);
        }

        helper.sendContentEvent("Songs", musicCount, false);
        helper.sendContentEvent("Documents", documentCount, false);
        helper.sendContentEvent("Files", fileCount, false);
        helper.sendContentEvent("Albums", albumCount, false);

        // Sharing photos/videos inside of an album doesn't fire an Analytics event normally.
        // So if we're sharing an album, we count the amount of photos/videos in the album and
        // then report to Analytics.
        if (albumCount != 0) {
            for (DescriptionItem item : selectedItems) {
                if (item instanceof GalleryAlbumsDescriptionItem) {
                    int albumVideoCount = 0;
                    int albumPhotoCount = 0;
                    List<String> reposPaths = ((GalleryAlbumsDescriptionItem) item).getReposPath();

                    for (String repoPath : reposPaths) {
                        // For "repo:/a/b.jpg" location is 4, the repository becomes "repo" and the
                        // path becomes "/a/b.jpg".
                        int location = repoPath.indexOf(":/");
                        // A path with no repository prefix (location 0 or -1) skips the lookup and
                        // is counted as a video.
                        boolean isPhoto = false;

                        // The repo path should start with the repository followed by a colon.
                        if (location > 0) {
                            String repository = repoPath.substring(0, location);

                            repoPath = repoPath.substring(location + 1);

                            RepositoryLocation repLoc = new RepositoryLocation();
                            repLoc.setRepositoryName(repository);

                            FileDetailQueryParameters params = new FileDetailQueryParameters();
                            params.getListOfBranches().add(new Path(repoPath));

                            // Fetches file info, and if the Mime Type is a photo, increment count.
                            try {
                                // A blocking API call for every entry in the album;
                                // reportShareInBackground runs all of this on its own thread.
                                FileNode fileInfo = helper.dvApiService.getFileNode(repLoc, params);

                                if (fileInfo != null) {
                                    String mimeType = fileInfo.getMimeType();
                                    // An empty or null mime type counts as a photo; a null
                                    // FileNode leaves isPhoto false, so the entry counts as a
                                    // video.
                                    isPhoto = TextUtils.isEmpty(mimeType) || mimeType.startsWith("image/");
                                }
                            } catch (ModelException e) {
                                helper.logger.error("ShareOptionsHelper", "isPhotoFromRepoPath(): unable to get file details", e);
                                // A failed lookup is logged and counted as a video.
                                isPhoto = false;
                            }
                        }

                        if (isPhoto) {
                            albumPhotoCount++;
                        } else {
                            albumVideoCount++;
                        }

                    }

                    // Passes true, so both album events are sent even when a count is 0.
                    helper.sendContentEvent("Album:Photos", albumPhotoCount, true);
                    helper.sendContentEvent("Album:Videos", albumVideoCount, true);
                }
            }

        }

        if (isStoryMode) {
            helper.sendContentEvent("Stories:Photos", photoCount, true);
            helper.sendContentEvent("Stories:Videos", videoCount, true);

            // One extra event for each selected path, each with Items Shared set to 1 and the path
            // as Source.
            if (selectedPaths != null) {
                for (String path : selectedPaths) {
                    Map<String, String> storyParams = new HashMap<>();
                    storyParams.put("Content Type ", "Stories");
                    storyParams.put("Items Shared ", "1");
                    storyParams.put("Source", path);
                    helper.analytics.trackEventWithParams(R.string.event_share_send_content, storyParams);
                }
            }

        }


        // Logged once per report, whatever was counted.
        helper.analytics.logTiming("Share Created", 1, "increment");
    }

    private void dismissProgressDialog(Activity a) {
        dialogFactory.dismissDialog(a, progressDialog);
    }

    /**
     * Loading of the selection has failed.
     *
     * @param e Exception if any. */
    public void onLoadFailed(QueryHost queryHost, Exception e) {
        // Only the progress dialog is dismissed; no error is shown, and the request fields keep
        // their values.
        Activity a = queryHost.getActivity();
        if (a != null) {
            dialogFactory.dismissDialog(a, progressDialog);
        }
    }

    /**
     * Loading of the selection succeeded.
     *
     */
    public void onContentReady(QueryHost queryHost) {
        Activity a = queryHost.getActivity();
        // Runs after SelectionTask has loaded items into selectionManager; here story mode is
        // always false and selectedPaths is null, unlike the direct path at the end of shareItems.
        if (a != null && (sendAfterCreate || copyLink)) {
            showLocationWarningOrShare(a, copyLink, false, queryDto, null);
        }
    }

    /**
     * Sets if we don't warn the user about adding location to files when they share them.
     */
    void setDontWarnLocation(boolean val) {
        // The same key is read by showLocationWarningOrShare; once it is true, the warning dialog
        // is skipped.
        preferences.putBoolean("dont_warn_share_location", val);
    }

    /**
     * Reports the shared content to Analytics.
     * This is done in a thread so we don't block the UI.
     */
    public void reportShareInBackground(final boolean isStoryMode, final List<DescriptionItem> selectedItems,
                                         final List<String> selectedPaths) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                reportShareEvents(ShareOptionsHelper.this, isStoryMode, selectedItems, selectedPaths);
            }
        };

        // Each call starts a new thread that reads the given lists, so callers should not change
        // them afterward.
        new Thread(r).start();
    }

    /**
     * Handle any errors that occurred during a Share creation.
     */
    public void showShareError(Activity activity, ModelException e) {
        new ShareErrorDialogPresenter(analytics, dialogFactory, activity).handleError(e);
    }

    public void sendShareStatusEvent(boolean success) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Called with true from onShareCreated and with false from onShareCreationFailed.
        params.put("Status", success ? "Successful" : "Failed");
        analytics.trackEventWithParams(R.string.event_share_send, params);
    }

    public void copyLinkToClipboard(String link) {
        // add an empty space after the link
        String text = link + " ";
        // The same text, with its trailing space, serves as both the clip label and the clip
        // content.
        ClipData clip = ClipData.newPlainText(text, text);
        clipboardManager.setPrimaryClip(clip);
        // The configuration chooses between the short and the long copied-link message.
        if (configManager.useShortLinkCopiedMessage()) {
            toaster.makeToastResource(R.string.share_link_copied, Toast.LENGTH_LONG).show();
        } else {
            toaster.makeToastResource(R.string.share_link_copied_to_clipboard, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a progress dialog as a Share is being created.
     */
    void showProgress(Activity a) {
        // With no Activity nothing is shown and progressDialog keeps its previous value.
        if(a == null) {
            return;
        }
        // Any earlier dialog is dismissed first so it is not left on screen when the field is
        // replaced.
        dialogFactory.dismissDialog(a, progressDialog);
        progressDialog =
                dialogFactory.createCancelableProgressDialog(a, false,
                        null, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface di) {

                            }
                        });
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling is disabled, so the dialog closes only through dismissDialog calls in the
        // failure, empty-selection, success, load-failure or location-No paths.
        progressDialog.setCancelable(false);
        dialogFactory.showDialog(a, progressDialog);
    }

    /**
     * <p>
     * Shares the selected items, i.e. creates a Share with a share link then optionally shares
     * that link as an attachment with other apps or copies the share link to clipboard.
     * </p>
     *
     * @param a Activity that's sharing, used for GUI.
     * @param selectedItems List of DescriptionItems
     * @param query query of the selected items
     * @param copyLinkFlag true if we're copying the Share link to clipboard afterward.
     * @param sendAfterCreate true if we're sending the Share link to other apps afterward.
     * @param source Collection home, i.e. Photos, Videos, Music, etc.
     */
    public void shareItems(Activity a, List<DescriptionItem> selectedItems, ListQueryDto query,
                           boolean copyLinkFlag, boolean sendAfterCreate, String source,
                           final List<String> selectedPaths) {
        selectionManager.closeDatabase();
        // The request state is stored first because onContentReady, ShareCreationCallback and the
        // location dialog read these fields later.
        this.source = source;
        this.copyLink = copyLinkFlag;
        this.sendAfterCreate = sendAfterCreate;
        activity = a;
        queryDto = query;
        // Detect if we're sharing photos or videos, as opposed to only music.
        // This is so we can warn them in showLocationWarningOrShare().
        boolean hasMedia = false;
        if (selectedItems != null && !selectedItems.isEmpty()) {
            for (DescriptionItem item : selectedItems) {
                if (item instanceof PictureDescriptionItem
                        || item instanceof PictureAlbumsDescriptionItem
                        || item instanceof MovieDescriptionItem
                        || item instanceof VideoCollectionsDescriptionItem) {
                    hasMedia = true;
                    break;
                }
            }
        }
        this.hasMedia = hasMedia;
        // With a null list nothing is added and the flow moves straight to the share step, which
        // uses whatever selectionManager already holds.
        if (selectedItems != null) {
            // When isNonPlaylistSelection is false the items go straight into selectionManager;
            // when it is true a SelectionTask loads them and this method returns early, so the
            // flow resumes in onContentReady or onLoadFailed.
            if (!SelectionTask.isNonPlaylistSelection(selectedItems)) {
                selectionManager.addItems(selectedItems);
            } else {
                String typeOfItem = query.getTypeOfItem();
                String message = null;
                if (!selectedItems.isEmpty()) {
                    // ALL uses the generic files wording; otherwise the first item picks the
                    // wording, e.g. a PictureDescriptionItem gives create_share formatted with
                    // create_share_photos.
                    if ("ALL".equals(typeOfItem)) {
                        message = String.format(a.getString(R.string.create_share), a.getString(R.string.create_share_files));
                    } else {
                        DescriptionItem i = selectedItems.get(0);
                        if (i instanceof PictureDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_photos));
                        } else if (i instanceof PictureAlbumsDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_photos));
                        }else if (i instanceof MovieDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_videos));
                        } else if (i instanceof VideoCollectionsDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_videos));
                        } else if (i instanceof SongDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_music));
                        } else if (i instanceof SongGroupsDescriptionItem) {
                            if ("PLAYLISTS"
                                    .equals(((SongGroupsDescriptionItem) i).getTypeOfItem())) {
                                message = String.format(a.getString(R.string.create_share),
                                        a.getString(R.string.create_share_music));
                            } else {
                                message = String.format(a.getString(R.string.create_share),
                                        a.getString(R.string.create_share_music));
                            }
                        } else if (i instanceof DocumentDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_documents));
                        } else if (i instanceof FolderDescriptionItem) {
                            message = String.format(a.getString(R.string.create_share),
                                    a.getString(R.string.create_share_folders));
                        }
                    }
                }
                QueryHost host = new ShareActivityHost(this, message, a);
                // The earlier task is released so it cannot report into this request.
                if (selectionTask != null) {
                    selectionTask.release();
                    selectionTask = null;
                }
                // Progress is shown before loading starts and stays until onLoadFailed, an empty
                // selection, or the end of the share.
                showProgress(a);

                selectionTask = new SelectionTask(logger, executor, selectionManager, dynamicListsPagingMechanismFactory,
                        queryLogicHelper, host, selectedItems, selectionState, this, true, query);
                this.queryDto = query;
                selectionTask.start();
                return;
            }
        }
        // When neither sending nor copying was asked for, no share is created.
        if (sendAfterCreate || copyLinkFlag) {
            // Story mode depends only on the query's item type, e.g. GALLERY_STORIES.
            boolean isStoryMode = isStoryType(query.getTypeOfItem());
            showLocationWarningOrShare(a, copyLinkFlag, isStoryMode, query, selectedPaths);
        }
    }

    /**
     * Creates a Share with the selected items. Share is created with the Share SDK.
     */
    void createShare(List<DescriptionItem> selectedItems, boolean isStoryMode, List<String> selectedPaths) {
        // Report the amount of items we're sharing and from where to Analytics.
        reportShareInBackground(isStoryMode, selectedItems, selectedPaths);

        // call the Cloud Share API
        shareScheduler.setRetries(0);
        // Converts the items for the share API, and the callback carries the result back to
        // onShareCreated or onShareCreationFailed.
        cloudShareService.createPublicShareAsync(shareUtil.convertToShareItems(selectedItems),
                new ShareCreationCallback(this), shareScheduler);
    }

    /**
     * Open the system chooser for Sharing via other apps.
     */
    public void openShareChooser(String link, Activity a, ListQueryDto query) {
        // The plain-text send carries only the link; other apps receive the URL, not the files.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        Intent chooser = Intent.createChooser(sendIntent, a.getString(R.string.social_share_title));

        // Package from which each LabeledIntent takes its label and icon resources.
        String packageName = a.getPackageName();
        List<Intent> extraShareIntents =
                new ArrayList<>();

        // The print entry is added only when print-shop is enabled, an activity answering the
        // probe intent is PhotoPrintShopActivity, and the query is a gallery type.
        if (configManager.isPrintShopEnabled()) {
            Intent testIntent = new Intent(Intent.ACTION_SEND);
            // The probe intent only serves to list matching activities; it is never started.
            testIntent.setData(Uri.parse("http://internal.share.example"));
            PackageManager packageManager = a.getPackageManager();
            List<ResolveInfo> activities =
                    packageManager.queryIntentActivities(testIntent, 0);

            for (ResolveInfo info : activities) {
                if (info.activityInfo.name.
                        equals(PhotoPrintShopActivity.class.getName()) && isGalleryType(query)) {
                    // As a side effect, the query replaces the helper's cached queryDto.
                    queryDto = query;
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.setPackage(info.activityInfo.packageName);
                    intent.setComponent(new ComponentName(info.activityInfo.packageName,
                            info.activityInfo.name));
                    LabeledIntent printIntent =
                            new LabeledIntent(intent, packageName,
                                    R.string.print_svc_print_pics,
                                    R.drawable.asset_sharesheet_print);
                    extraShareIntents.add(printIntent);
                }
            }
        }

        // add extra share actions to chooser
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                extraShareIntents.toArray(new Parcelable[extraShareIntents.size()]));

        // The chooser always opens; the list of extra intents may be empty.
        a.startActivity(chooser);
    }

    /**
     * Shows a warning to the user that they are adding context (location) information (among other
     * things) to the photos and videos they're sharing.
     */
    void showLocationWarningOrShare(final Activity a, final boolean copyLinkFlag,
                                     final boolean isStoryMode,
                                     final ListQueryDto query, List<String> selectedPaths) {
        boolean dontWarn = preferences.getBoolean("dont_warn_share_location");

        // Don't bother showing the dialog if:
        // - We're not sharing from Photos and Videos
        // - They don't want any more warnings.
        if (!isGalleryType(query) && !hasMedia || dontWarn) {
            startPrepareTask(a, copyLinkFlag, isStoryMode, query, selectedPaths);
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(a, R.style.shareDialog);
        LayoutInflater mInflater = a.getLayoutInflater();
        View shareLocationNotifyLayout =
                mInflater.inflate(R.layout.share_location_notify_dialog,
                        null);
        alert.setCancelable(false);
        alert.setView(shareLocationNotifyLayout);
        // The layout must contain all three ids as FontButtonView instances, or these casts fail.
        Button remindNoBtn = ((FontButtonView) shareLocationNotifyLayout
                .findViewById(R.id.no_cancel_button));
        Button remindYesBtn = ((FontButtonView) shareLocationNotifyLayout
                .findViewById(R.id.yes_remind_button));
        Button dntRemindBtn = ((FontButtonView) shareLocationNotifyLayout
                .findViewById(R.id.yes_dnt_remind_button));
        dialog = alert.create();
        dialog.setOwnerActivity(a);
        dialog.show();

        remindNoBtn.setOnClickListener(clickedView -> {
            // No abandons the share; it dismisses progress on the helper's activity field, the one
            // from the latest shareItems call, which may differ from a.
            dismissProgressDialog(activity);
            dismissLocationDialog();
        });

        remindYesBtn.setOnClickListener(clickedView -> {
            // Begin sharing our photos and videos (and context)
            startPrepareTask(a, copyLinkFlag, isStoryMode, query, selectedPaths);
            dismissLocationDialog();
        });

        dntRemindBtn.setOnClickListener(clickedView -> {
            // Begin sharing our photos and videos (and context)
            setDontWarnLocation(true);
            // The preference is saved before sharing starts, so later shares skip this dialog.
            startPrepareTask(a, copyLinkFlag, isStoryMode, query, selectedPaths);
            dismissLocationDialog();
        });
    }

    void startPrepareTask(Activity a, boolean copyLinkFlag, boolean isStoryMode, ListQueryDto query, List<String> selectedPaths) {
        // A pending prepare task is cancelled so two tasks cannot both create a share.
        if (prepareTask != null) {
            prepareTask.cancel(true);
            prepareTask = null;
        }
        // Whether the link is copied is decided later from the helper's copyLink field, read
        // through ShareCreationCallback.
        prepareTask = new PrepareShareTask(a, copyLinkFlag, isStoryMode, query, logger, executor, selectedPaths);
        prepareTask.execute();
    }

    protected void dismissLocationDialog() {
        // Uses the activity field, not necessarily the Activity the dialog was created with.
        dialogFactory.dismissDialog(activity, dialog);
    }

    /**
     * Reads the selection from selectionManager and creates a share if it holds any items;
     * onPreExecute shows progress first, and an empty result dismisses it with a toast.
     */
    protected class PrepareShareTask extends AsyncTask<Void, Void, List<DescriptionItem>> {

        /**
         * These fields share their names with the helper's fields and hide them inside the task.
         */
        Activity activity;
        boolean storyMode;
        ListQueryDto queryDto;
        List<String> selectedPaths;
        PrepareShareTask(Activity activity, boolean copyLink, boolean storyMode, ListQueryDto queryDto, Logger logger, LooperUtils executor, List<String> selectedPaths) {
            super(logger, executor);
            this.activity = activity;
            this.storyMode = storyMode;
            this.queryDto = queryDto;
            this.selectedPaths = selectedPaths;
        }

        @Override
        protected List<DescriptionItem> doInBackground(Void... voids) {
            return selectionManager.getItems();
        }

        @Override
        protected void onPostExecute(List<DescriptionItem> selectedItems) {
            // A null or empty selection ends the flow here, with no share created and no status
            // event sent.
            if (selectedItems == null || selectedItems.isEmpty()) {
                // Nothing to share, just exit
                dialogFactory.dismissDialog(activity, progressDialog);
                toaster.makeToastResource(R.string.empty_share_content_message_add, Toast.LENGTH_LONG).show();
                return;
            }

            createShare(selectedItems, storyMode, selectedPaths);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showProgress replaces any dialog still open, such as the one from the SelectionTask
            // path.
            showProgress(activity);
        }
    }

    /**
     * Returns a reference list of the selected items
     * @return selected items
     */
    public List<DescriptionItem> getSelectedItems() {
        // Returns selectionManager's list, filled by shareItems or by a SelectionTask.
        return selectionManager.getItems();
    }

    /**
     * Returns Query information about the selected items.
     * @return query DTO object
     */
    public ListQueryDto getQueryDto() {
        return queryDto;
    }

    protected void onShareCreationFailed(Activity a, ModelException e) {
        // Dismissal and the failure event happen before the null check, so a failure is counted
        // even without an Activity.
        dialogFactory.dismissDialog(a, progressDialog);
        sendShareStatusEvent(false);
        if (a == null) {
            return;
        }
        // The error dialog and a second dismissal are posted through runOnUiThread.
        a.runOnUiThread(() -> {
            dialogFactory.dismissDialog(a, progressDialog);
            showShareError(a, e);
        });
    }

    protected void onShareCreated(Activity a, boolean copyLinkFlag, ListQueryDto query,
            final Share s) {
        // Without an Activity nothing happens at all, not even the success event, unlike the
        // failure path.
        if (a == null) {
            return;
        }

        sendShareStatusEvent(true);

        // Takes the first link's href as the share URL, so the Share must carry at least one link.
        String link = s.getLinks().get(0).getHref();
        dialogFactory.dismissDialog(a, progressDialog);
        // Copying and sending can both happen, with the copy done first.
        if (copyLinkFlag) {
            copyLinkToClipboard(link);
        }
        // sendAfterCreate comes from the helper's field, not from the arguments.
        if (sendAfterCreate) {
            openShareChooser(link, a, query);
        }

    }

    protected boolean isGalleryType(ListQueryDto query) {
        // A null query is never a gallery.
        if (query == null) {
            return false;
        }
        // Ten item types count as gallery, from plain pictures and movies to stories and the
        // screenshots album; every other type is false.
        switch (query.getTypeOfItem()) {
            case "GALLERY":
            case "PICTURE":
            case "MOVIE":
            case "GALLERY_ALBUMS":
            case "GALLERY_STORIES":
            case "GALLERY_FAVORITES":
            case "GALLERY_WITH_SPECIFIC_ALBUM":
            case "TYPE_STORY_WITH_SPECIFIC_SCENES":
            case "GALLERY_FLASHBACKS":
            case "PICTURE_SCREENSHOTS_ALBUM":
                return true;
            default:
                return false;
        }
    }

    public boolean isStoryType(String type) {
        // Null-safe because the constants are on the left; both story types also count as gallery
        // types in isGalleryType.
        return "GALLERY_STORIES".equals(type) ||
                "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(type);
    }
}
