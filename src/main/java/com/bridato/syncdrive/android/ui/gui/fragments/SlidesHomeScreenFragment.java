/*
 * Drives the home screen, a RecyclerView of cards whose order, visibility and titles follow the
 * sync settings and the apiConfig feature flags. The cards are status, recent stories, promo,
 * photos and videos, music, documents and connections. onCreate builds seven ListQueryDto slots,
 * and setupSlideList binds slots 1 to 3 to thumbnail adapters for gallery, music and documents.
 * onCreateView builds the cards and either finishes setup at once or, while waiting for auth,
 * leaves it to initServerRequests. Background work (local content checks, message counts, contacts
 * sync information, recent stories) reports through callback classes that write shared fields such
 * as lastBackupTime, the card readiness flags and the counts, then update the card views.
 * Preference, settings and broadcast listeners registered during creation trigger refreshes, and
 * onDestroyView and onDestroy remove them.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ContextActions;
import app.backup.observer.SyncInformation;
import app.backup.observer.SyncInformationCallback;
import app.backup.observer.SyncSource;
import app.collection.task.PlayNowTask;
import app.collection.task.PlayNowTaskFactory;
import app.collection.task.RecentStoriesTask;
import app.compat.BundleFactory;
import app.compat.StoriesTaskHelper;
import app.contentview.ItemOpener;
import app.contentview.SharePresenterFactory;
import app.details.CachableDescriptionVisitor;
import app.details.DescriptionFilesVisitorFactory;
import app.details.DescriptionVisitor;
import app.album.cache.GalleryIntentBuilder;
import app.graphics.bitmap.BitmapConverter;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.LocalDocumentsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.LocalDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.LocalDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.RestoreNotificationTaskFactory;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.homescreen.HomeScreenItem;
import com.bridato.syncdrive.android.model.homescreen.HomeScreenCardComparator;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.description.marker.Marker;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.adapters.HomeScreenAdapter;
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapter;
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ItemsBackupScreenActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.Stoppable;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenTranscodedItemAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardCallbacks;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardView;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsDataClassView;
import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView;
import com.bridato.syncdrive.android.ui.gui.widget.StatusItemView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.minonia.promo.card.api.Screens;
import com.tracfone.simple.cloud.R;
import provider.prompt.MigrationPrompter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SlidesHomeScreenFragment extends BaseFragment
        implements QueryHost, SlidesViewAdapter.SlidesCallback<DescriptionItem>,
        SnapshotView.OnSnapshotClickListener, SharedPreferences.OnSharedPreferenceChangeListener, ActionListener,
        LocalCacheValidator.ValidatorListener, LocalMediaScanner.MediaListener,
        SyncSettingsManager.SettingsChangeListener, SnapshotView.SnapshotItemListener, ConnectionsCardCallbacks {
    /**
     * Formats to "dvfsb_GALLERY_1". The int stored under this key in appPrefs picks the gallery
     * sort field: 0 selects timelineDate and any other value leaves or sets versionCreated, read
     * in onCreate and in onSharedPreferenceChanged.
     */
    protected static final String GALLERY_SORT_KEY = String.format("dvfsb_%s_1", "GALLERY");
    /**
     * Passed to setVisibleTypes on every snapshot card that addSnapshotCard builds.
     */
    private static final int[] PROCEED_ICON_IDS = {R.drawable.asset_action_proceed};
    /**
     * Starting value of lastBackupTime, so any positive sync time compares as later with before().
     */
    private static final Date EPOCH_DATE = new Date(0L);
    /** No result comes back to this screen from the what's-new prompt. */
    private static final int WHATS_NEW_PROMPT_REQUEST = 0;
    ImageView dismissImage;
    /**
     * Read from appPrefs "initial_sync_key" by updateInitialSyncTime; it stays null while that
     * value is 0 and is then looked up again on the next call.
     */
    Date initialSyncDate;
    RelativeLayout mergeAlertLayout;
    /**
     * Card list built in onCreateView. sortCards reorders it in place and hands it to adapter once
     * adapter exists.
     */
    List<HomeScreenItem> cards;
    HomeScreenAdapter adapter;
    /**
     * Set true in onCreate and read in onResume; a merge alert message is chosen only while it is
     * true.
     */
    boolean isMergeAlertContext;
    StatusItemView statusItem;
    /**
     * Time of the last accepted refreshSlides run. It drives the 1500 ms throttle and is compared
     * with the upload timestamp preference in onSharedPreferenceChanged.
     */
    private long lastRefreshTime;
    /**
     * Looked up only when the deep link banner feature is on and disabled cards are hidden. It
     * stays null otherwise, so every banner update first checks it.
     */
    LinearLayout deepLinkBanner;
    LocalMediaScanner mediaScanner;
    /**
     * Call log and message sync times read from syncPrefs by updateLastBackupTime and passed by
     * onSnapshotClick to ItemsBackupScreenActivity.
     */
    private long callLogsSyncTime;
    PreferencesStore syncPrefs;
    private long messageSyncTime;
    LocalCacheValidatorFactory itemLoaderFactory;
    /**
     * Counts set by CountTaskCallback; onSnapshotClick passes the one matching MESSAGES or
     * CALL_LOGS as "mms_items_backedup_count".
     */
    int callLogsCount;
    PreferencesStore appPrefs;
    int messagesCount;
    SyncSettingsManager syncSettings;
    private RecyclerView mainRecyclerView;
    SellaLio sellaLio;
    /**
     * Kept so that startCountTask starts a new count only when no earlier task is still running.
     */
    private MessageCountTask countTask;
    SharePresenterFactory listFactory;
    private StoryCompletionReceiver storyCompletionReceiver;
    SlidesViewAdapterFactory adapterFactory;
    RecentStoriesCardView storiesCard;
    DescriptionFilesVisitorFactory taskFactory;
    PromoCardContainer mPromoCardContainer;
    javax.inject.Provider<ItemBundleHelper> bundleHelperProvider;
    int viewMode;
    PlayNowTaskFactory playNowTaskFactory;
    OpenItemActionCreator openItemActionCreator;
    AppVersionInfo appVersionInfo;
    LocalDocumentsTaskFactory documentsTaskLauncher;
    RestoreNotificationTaskFactory restoreCheckTaskFactory;
    BackupManager syncController;
    ApiConfigManager apiConfig;
    ActivityLauncher activityLauncher;
    PreferenceManager contactsSettings;
    StoriesTaskHelper storiesTaskHelper;
    DataStorage storageChecker;
    LargeFileWarningDialogFactory storageDialogFactory;
    FontCache fontProvider;
    LocalDescriptionTaskFactory localCheckTaskFactory;
    BundleFactory bundleFactory;
    IntentFactory intentFactory;
    PermissionManager permissionChecker;
    GalleryIntentBuilder galleryIntentBuilder;
    AnalyticsService eventLogger;
    BitmapConverter bitmapHelper;
    PlaybackController playbackController;
    MessageCountTaskFactory countTaskFactory;
    protected ItemOpener itemActionHandler;
    SyncSource contactsRequester;
    /**
     * Together with pendingView, holds deferred setup state. onCreateView stores both only when
     * isInitFinished is false, and initServerRequests uses them once and then clears both.
     */
    protected LayoutInflater inflater;
    AppUpdateHandler appUpdateHandler;
    protected LocalCacheValidator localCacheValidator;
    MigrationPrompter whatsNewHelper;
    protected FlashbackStore flashbackProvider;
    DescriptionItemLoader descriptionItemLoader;
    /**
     * Indexed like queries. setupSlideList fills slots 1, 2 and 3 on first use, and slideTasks
     * holds the DescriptionVisitor created for each filled slot.
     */
    SlidesViewAdapter<DescriptionItem>[] slideAdapters;
    javax.inject.Provider<StoryRepository> storiesApiProvider;
    /**
     * Seven slots created in onCreate with these types: 0 CONTACTS, 1 GALLERY, 2 SONG, 3 DOCUMENT,
     * 4 MESSAGES, 5 CALL_LOGS. Slot 6 gets no type.
     */
    ListQueryDto[] queries;
    AccountPropertiesManager accountProperties;
    DescriptionVisitor[] slideTasks;
    RcsSupportChecker rcsHelper;
    PermissionController permissionController;
    AutoRestoreService autoRestoreService;
    PlayNowTask playNowTask;
    LocalBroadcastHelper receiverManager;
    /**
     * Gates setup and refreshSlides. onCreate sets it to the inverse of the "waiting_for_auth"
     * argument, and initServerRequests sets it true after deferred setup.
     */
    boolean isInitFinished;
    ConnectionsCardView connectionsCard;
    View pendingView;
    TextView mergeAlertText;
    /**
     * onCreate overwrites it from a boolean resource. When true, each new slide list gets a footer
     * button as its last thumbnail.
     */
    boolean showButtonAsThumbnail = true;
    // A card flag is true while that card is hidden; the deep link banner shows only when all are hidden.
    boolean galleryCardReady = true;
    boolean musicCardReady = true;
    boolean documentsCardReady = true;
    boolean contactsCardReady = true;
    boolean callsCardReady = true;
    boolean messagesCardReady = true;
    /**
     * Latest known backup time across media, call logs, messages, initial sync and contacts. Each
     * code path that raises it also persists it through saveLastSyncTime.
     */
    Date lastBackupTime = EPOCH_DATE;
    /**
     * Finishes the hosting activity when the send finish action arrives. onCreate registers it
     * only while playbackController reports not paused.
     */
    private BroadcastReceiver sendFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity is checked because the broadcast can arrive after the fragment has
            // detached.
            if (intent.getAction().equals("com.vcast.mediamanager.SendFinishAction") && SlidesHomeScreenFragment.this.getActivity() != null) {
                SlidesHomeScreenFragment.this.getActivity().finish();
            }
        }
    };

    /**
     * Passes callback the contacts source's last sync information for the current account when the
     * contacts resource flag is on and the contacts permission group is granted. Otherwise it
     * calls callback at once with null, which every caller treats as no contacts data.
     */
    private void requestContactsThen(SyncInformationCallback callback) {
        if (getResources().getBoolean(R.bool.contacts) && this.permissionChecker.allPermissionsGranted(getActivity(), PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
            this.contactsRequester.retrieveLastSyncInformation(new SyncInformationCallback() {
                @Override
                public void onSyncInformation(SyncInformation information) {
                    callback.onSyncInformation(information);
                }
            }, this.sellaLio.getAccountName());
        } else {
            callback.onSyncInformation(null);
        }
    }

    private void showDeepLinkBannerIfReady() {
        // The banner appears only when all six readiness flags are true, meaning no media card and
        // no connections data class is showing. One card still shown keeps it hidden.
        if (this.deepLinkBanner != null && this.galleryCardReady && this.musicCardReady && this.documentsCardReady && this.messagesCardReady && this.contactsCardReady && this.callsCardReady) {
            this.deepLinkBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The target screens read the content type from the "adapter_type" extra.
     */
    private void startActivityWithAdapterType(Intent intent, String contentType) {
        Bundle arguments = new Bundle();
        arguments.putString("adapter_type", contentType);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * Shows one connections data class with its count and makes the whole connection card visible.
     * It then marks that class as showing, which keeps the deep link banner hidden until the class
     * is hidden again.
     */
    final void showConnectionCard(int count, String dataClass) {
        this.connectionsCard.getDataClass(dataClass).setItemCount(count);
        this.connectionsCard.getDataClass(dataClass).setVisibility(View.VISIBLE);
        this.adapter.findView("connection_card").setVisibility(View.VISIBLE);
        this.mLog.d("SlidesHomeScreenCardFragment", "updateConnectionsDataClassViewText :  %s", dataClass);
        int i = -1;
        // Matches dataClass by its string hash and confirms with equals. Contacts, Messages and
        // Calls map to 0, 1 and 2; any other name leaves i at -1, so no readiness flag changes.
        switch (dataClass.hashCode()) {
            case -502807437:
                if (dataClass.equals("Contacts")) {
                    i = 0;
                    break;
                }
                break;
            case -397449876:
                if (dataClass.equals("Messages")) {
                    i = 1;
                    break;
                }
                break;
            case 64872885:
                if (dataClass.equals("Calls")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                this.contactsCardReady = false;
                break;
            case 1:
                this.messagesCardReady = false;
                break;
            case 2:
                this.callsCardReady = false;
                break;
        }
        if (this.deepLinkBanner != null) {
            this.deepLinkBanner.setVisibility(View.GONE);
        }
        // With disabled cards shown, the adapter is not notified here, and the change appears on a
        // later notifyAdapterChanged such as the one in onResume.
        if (!this.apiConfig.isShowDisabledDataClassCards()) {
            this.mLog.d("SlidesHomeScreenCardFragment", "updateConnectionsDataClassViewText notifyAdapter called:  %s", dataClass);
            notifyAdapterChanged();
        }
    }

    /**
     * Keeps the stored time from going backwards. With 5000 stored, 4000 is ignored and 7000
     * replaces it.
     */
    final void saveLastSyncTime(long lastSyncTime) {
        if (this.syncPrefs.getLong("last_schedule_sync_sucess_time", 0L) < lastSyncTime) {
            this.syncPrefs.putLong("last_schedule_sync_sucess_time", lastSyncTime);
        }
    }

    /**
     * Hides a snapshot card and marks its readiness flag. Keys other than the three media cards
     * only hide the view; the banner is rechecked in every case.
     */
    static void hideCard(SlidesHomeScreenFragment fragment, String card) {
        fragment.mLog.d("SlidesHomeScreenCardFragment", "hideCardView ");
        fragment.adapter.findView(card).setVisibility(View.GONE);
        switch (card) {
            case "photos&videos":
                fragment.galleryCardReady = true;
                break;
            case "music":
                fragment.musicCardReady = true;
                break;
            case "documents":
                fragment.documentsCardReady = true;
                break;
            default:
                break;
        }
        fragment.showDeepLinkBannerIfReady();
    }

    /**
     * A count of 0 or less hides the Contacts data class. A count of 12 shows it with 12 and hides
     * the banner.
     */
    static void updateContactsCount(SlidesHomeScreenFragment fragment, int count) {
        if (count <= 0) {
            fragment.hideConnectionCard("Contacts");
        } else {
            fragment.showConnectionCard(count, "Contacts");
        }
    }

    /**
     * Returns true only when the item may be opened right away. NOT_PERMITTED returns false.
     * NOT_TRANSCODED also returns false, but it starts an OpenTranscodedItemAction owned by
     * slideId with this fragment as listener, so the open continues in canStartRequest.
     */
    private boolean checkPermission(DescriptionItem item, int slideId) {
        // The controller is created on first use and reused after that.
        if (this.permissionController == null) {
            this.permissionController = new PermissionController(getActivity().getApplicationContext(), this.mLog);
        }
        PermissionController.PermissionType type = this.permissionController.getItemPermissions(ContextActions.fromMenuItemId(R.id.context_open), item);
        boolean result = false;
        if (PermissionController.PermissionType.NOT_PERMITTED != type) {
            if (PermissionController.PermissionType.NOT_TRANSCODED == type) {
                OpenTranscodedItemAction openItemAction = this.openItemActionCreator.create(getActivity(), item, R.id.context_open);
                openItemAction.setOwner(slideId);
                openItemAction.execute(this.bundleHelperProvider.get().buildDetailsBundle(item, item instanceof FolderDescriptionItem, item.getFileType()), this);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Counterpart of showConnectionCard: hides one data class and marks its flag ready. The whole
     * connection card is hidden only when Contacts, Calls and Messages are all hidden, so hiding
     * Contacts while Messages shows keeps the card.
     */
    final void hideConnectionCard(String dataClass) {
        this.connectionsCard.getDataClass(dataClass).setVisibility(View.GONE);
        int i = -1;
        switch (dataClass.hashCode()) {
            case -502807437:
                if (dataClass.equals("Contacts")) {
                    i = 0;
                    break;
                }
                break;
            case -397449876:
                if (dataClass.equals("Messages")) {
                    i = 1;
                    break;
                }
                break;
            case 64872885:
                if (dataClass.equals("Calls")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                this.contactsCardReady = true;
                break;
            case 1:
                this.messagesCardReady = true;
                break;
            case 2:
                this.callsCardReady = true;
                break;
        }
        this.mLog.d("SlidesHomeScreenCardFragment", "hideConnectionsDataClassView :  %s", dataClass);
        // In the negated form, the card is hidden when adapter and the card view exist and all
        // three connection flags are true.
        if (!(this.adapter == null || this.adapter.findView("connection_card") == null || !this.contactsCardReady || !this.callsCardReady || !this.messagesCardReady)) {
            this.adapter.findView("connection_card").setVisibility(View.GONE);
        }
        showDeepLinkBannerIfReady();
    }

    /**
     * Inflates a snapshot_item view, registers it in adapter under card, and sets its id, title,
     * top click flag and click listener. The indicator icon is skipped when iconId is -1, and this
     * fragment receives snapshot clicks.
     */
    private void addSnapshotCard(LayoutInflater inflater, String card, int newID, int iconId, int messageId, boolean isTopClickable) {
        this.adapter.putView(card, inflater.inflate(R.layout.snapshot_item, null));
        ((SnapshotView) this.adapter.findView(card)).setVisibleTypes(PROCEED_ICON_IDS);
        this.adapter.findView(card).setId(newID);
        if (-1 != iconId) {
            ((SnapshotView) this.adapter.findView(card)).setIndicatorImage(iconId);
        }
        ((SnapshotView) this.adapter.findView(card)).setTitle(getResources().getString(messageId));
        ((SnapshotView) this.adapter.findView(card)).setTopClickable(isTopClickable);
        ((SnapshotView) this.adapter.findView(card)).setOnSnapshotClickListener(this);
    }

    /**
     * Binds the three media slide lists, then may start the restore notification check. The card
     * views are looked up in adapter, so this must run after onCreateView has created it.
     */
    protected void setupSlides() {
        // queries is created in onCreate, so the guard holds once onCreate has run.
        if (this.queries != null) {
            setupSlideList((SnapshotView) this.adapter.findView("photos&videos"), 1);
            setupSlideList((SnapshotView) this.adapter.findView("music"), 2);
            setupSlideList((SnapshotView) this.adapter.findView("documents"), 3);
        }
        // The restore check runs only when restore notifications and contacts restore are enabled
        // and no contacts auto-restore is running.
        if (this.apiConfig.isRestoreNotificationEnabled() && this.apiConfig.isContactsRestoreEnabled() && !this.autoRestoreService.isContactsAutoRestoreRunning()) {
            // The check task starts only while "restore_notif_chk_attempted" is false. After an
            // attempt, a pending initial backup is started directly instead.
            if (!this.syncPrefs.getBoolean("restore_notif_chk_attempted")) {
                this.mLog.d("SlidesHomeScreenCardFragment", "Starting restore notification check", new Object[0]);
                this.restoreCheckTaskFactory.create(new BackupStatusCallback(this), false).execute(new Void[0]);
            } else {
                this.mLog.d("SlidesHomeScreenCardFragment", "Restore notification check already attempted, not starting a new one", new Object[0]);
                this.syncController.startInitialBackupIfWaitingForContentCheck();
            }
        }
    }

    @Override
    public QueryDto getQuery(String type) {
        this.mLog.d("SlidesHomeScreenCardFragment", "getQueryDto, type: %s", type);
        // Maps GALLERY, SONG and DOCUMENT to query slots 1, 2 and 3. Any other type, or null,
        // returns null.
        if (type != null) {
            int i = -1;
            switch (type.hashCode()) {
                case 2551061:
                    if (type.equals("SONG")) {
                        i = 1;
                        break;
                    }
                    break;
                case 521667378:
                    if (type.equals("GALLERY")) {
                        i = 0;
                        break;
                    }
                    break;
                case 1644347675:
                    if (type.equals("DOCUMENT")) {
                        i = 2;
                        break;
                    }
                    break;
            }
            switch (i) {
                case 0:
                    return this.queries[1];
                case 1:
                    return this.queries[2];
                case 2:
                    return this.queries[3];
                default:
                    this.mLog.d("SlidesHomeScreenCardFragment", "getQueryDto, unsupported type: %s", type);
                    return null;
            }
        }
        return null;
    }

    /**
     * Finishes the setup that onCreateView deferred. It shows the stored view, binds slides, reads
     * backup times and loads contacts, then clears the deferred state, so a second call only logs
     * that the inflater is null.
     */
    public void initServerRequests() {
        if (getActivity() != null) {
            this.mLog.d("SlidesHomeScreenCardFragment", "initServerRequests.called", new Object[0]);
            if (this.inflater != null) {
                // isInitFinished is set only after these calls, so the refreshSlides call inside
                // loadContactsIfAllowed returns early during this run.
                this.pendingView.setVisibility(View.VISIBLE);
                setupSlides();
                updateLastBackupTime(false);
                loadContactsIfAllowed();
                this.inflater = null;
                this.pendingView = null;
                this.isInitFinished = true;
                return;
            }
            this.mLog.d("SlidesHomeScreenCardFragment", "mLayoutInflater is null", new Object[0]);
        }
    }

    public boolean isInitFinished() {
        return this.isInitFinished;
    }

    /**
     * Maps a content type to its sync setting. GALLERY is on when either photos or videos sync is
     * on, and an unknown type gives false.
     */
    boolean hasSyncEnabled(String type) {
        if ("GALLERY".equals(type)) {
            return this.syncSettings.isSettingEnabled("photos.sync") || this.syncSettings.isSettingEnabled("videos.sync");
        } else {
            if ("MESSAGES".equals(type)) {
                return this.syncSettings.isSettingEnabled("messages.sync");
            }
            if ("SONG".equals(type)) {
                return this.syncSettings.isSettingEnabled("music.sync");
            }
            if ("CALL_LOGS".equals(type)) {
                return this.syncSettings.isSettingEnabled("calllogs.sync");
            }
            if ("CONTACTS".equals(type)) {
                return this.syncSettings.isSettingEnabled("contacts.sync");
            }
            return "DOCUMENT".equals(type) && this.syncSettings.isSettingEnabled("document.sync");
        }
    }

    public void openPlayStore(View view) {
        this.activityLauncher.launchAppInPlayStore(getActivity());
    }

    /**
     * Does nothing before onCreateView has created adapter.
     */
    void notifyAdapterChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes slide taps by content type. A tap on the footer id opens the full gallery or music
     * screen. Any other tap must pass checkPermission for the item at position in slot 1, 2 or 3;
     * documents have no footer check.
     */
    public void onItemClick(String contentType, View view, int position, long id) {
        int i = -1;
        switch (contentType.hashCode()) {
            case 2551061:
                if (contentType.equals("SONG")) {
                    i = 1;
                    break;
                }
                break;
            case 521667378:
                if (contentType.equals("GALLERY")) {
                    i = 0;
                    break;
                }
                break;
            case 1644347675:
                if (contentType.equals("DOCUMENT")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                if (id == R.id.item_type_footer) {
                    openGallery();
                    return;
                } else if (checkPermission(this.slideAdapters[1].getItem(position), 1)) {
                    openItem(this.slideAdapters[1].getItem(position), this.slideTasks[1]);
                    return;
                } else {
                    return;
                }
            case 1:
                if (id == R.id.item_type_footer) {
                    openMusic();
                } else if (checkPermission(this.slideAdapters[2].getItem(position), 2)) {
                    // Releases the previous play task first, so only one is held. The new task
                    // plays queries[2] starting at the tapped position.
                    if (this.playNowTask != null) {
                        this.playNowTask.release();
                        this.playNowTask = null;
                    }
                    this.playNowTask = this.playNowTaskFactory.createForQuery(this, this.queries[2], false);
                    this.playNowTask.start(position);
                    return;
                }
                return;
            case 2:
                if (checkPermission(this.slideAdapters[3].getItem(position), 3)) {
                    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                    // Only document opens are tracked as an analytics event.
                    params.put("Media Type", "Documents");
                    params.put("Page", getString(R.string.screen_home));
                    this.eventLogger.trackEvent(R.string.event_media_open, params);
                    openItem(this.slideAdapters[3].getItem(position), this.slideTasks[3]);
                    return;
                }
                return;
            default:
                this.mLog.d("SlidesHomeScreenCardFragment", "onItemClick, not supported type: %s", contentType);
                return;
        }
    }

    /**
     * Backup counts as in progress when backup_status is set and the initial sync key exists.
     * Status 1 with the key present gives true, while status -1 gives false whether or not the key
     * exists. The result goes to HomeCardUpdater on the main thread.
     */
    public void updateBackupStatus(DescriptionItem item, String type) {
        SharedPreferences preferences = this.syncPrefs.getSharedPreferences();
        int i = preferences.getInt("backup_status", -1);
        boolean containsInitSyncKey = preferences.contains("initial_sync_key");
        this.mLog.d("SlidesHomeScreenCardFragment", "backupStatus: %d, containsInitSyncKey: %b", Integer.valueOf(i), Boolean.valueOf(containsInitSyncKey));
        boolean inProgress = -1 != i && containsInitSyncKey;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new HomeCardUpdater(this, inProgress, item, type));
        } else {
            this.mLog.d("SlidesHomeScreenCardFragment", "activity is null", new Object[0]);
        }
        notifyAdapterChanged();
    }

    /**
     * Starts a local content check for one media card. GALLERY checks PICTURE and MOVIE against
     * both photo and video settings; SONG and DOCUMENT check their own type. SlidesUpdateCallback
     * receives the result, and other types are only logged.
     */
    public void startBackup(String type) {
        int i = -1;
        switch (type.hashCode()) {
            case 2551061:
                if (type.equals("SONG")) {
                    i = 1;
                    break;
                }
                break;
            case 521667378:
                if (type.equals("GALLERY")) {
                    i = 0;
                    break;
                }
                break;
            case 1644347675:
                if (type.equals("DOCUMENT")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                checkLocalContent(new String[]{"PICTURE", "MOVIE"}, new String[]{"photos.sync", "videos.sync"}, "photos&videos", R.string.home_screen_start_backup_gallery, R.string.home_screen_card_title_gallary, R.string.warning_no_online_content_gallery_full, R.drawable.asset_status_pending, true);
                return;
            case 1:
                checkLocalContent(new String[]{type}, new String[]{"music.sync"}, "music", R.string.home_screen_start_backup_music, R.string.home_screen_card_title_songs, R.string.warning_no_online_content_music_full, R.drawable.asset_status_pending, true);
                return;
            case 2:
                checkLocalContent(new String[]{type}, new String[]{"document.sync"}, "documents", R.string.home_screen_start_backup_docs, R.string.home_screen_card_title_document, R.string.warning_no_online_content_documents_full, R.drawable.asset_status_pending, true);
                return;
            default:
                this.mLog.d("SlidesHomeScreenCardFragment", "not supported type yet: ", type);
                return;
        }
    }

    /**
     * Resorts the cards, because sortCards swaps positions 2 and 3 only in view mode 0.
     */
    public void setViewMode(int mode) {
        this.viewMode = mode;
        sortCards();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Null items are ignored. Items opened here are tagged with the homeScreen parent view before
     * the presenter opens them with the slot's visitor.
     */
    protected void openItem(DescriptionItem item, DescriptionVisitor descriptionVisitor) {
        if (item != null) {
            item.setParentView("homeScreen");
            this.itemActionHandler.open(item, descriptionVisitor);
        }
    }

    @Override
    public void onValidated(int contextItemId, DescriptionItem item, Object validatorValue) {
        if (validatorValue instanceof Integer) {
            openSlideItem(contextItemId, item, ((Integer) validatorValue).intValue());
        }
        this.localCacheValidator = null;
    }

    /**
     * All three conditions must hold: contacts sync on, contacts permission group granted, and the
     * connections feature on.
     */
    void loadContactsIfAllowed() {
        if (this.syncSettings.isSettingEnabled("contacts.sync")
                && this.permissionChecker.allPermissionsGranted(getActivity(), PermissionGroups.ACCOUNTS_CONTACTS_GROUP)
                && this.apiConfig.isConnectionsFeatureEnabled()) {
            updateInitialSyncTime();
            refreshSlides(true, false);
        }
    }

    /**
     * Copies sync into every query's sync allowed flag. A forced call skips the throttle, but both
     * kinds wait for the fragment to be attached and setup to finish.
     */
    public void refreshSlides(boolean sync, boolean force) {
        if (getActivity() == null) {
            return;
        }
        if (!this.isInitFinished) {
            this.mLog.d("SlidesHomeScreenCardFragment", "mIsInitFinished is false, ignore", new Object[0]);
            return;
        }
        if (force) {
            this.mLog.d("SlidesHomeScreenCardFragment", "refreshHomeSlides: Processing mandatory refresh", new Object[0]);
        } else {
            this.mLog.d("SlidesHomeScreenCardFragment", "refreshHomeSlides: Processing optional refresh", new Object[0]);
            // With lastRefreshTime at 10000, a call at 11000 (a gap of 1000) is dropped and a call
            // at 11600 proceeds. abs makes a clock moved backwards also count as a small gap.
            if (1500L > Math.abs(System.currentTimeMillis() - this.lastRefreshTime)) {
                this.mLog.d("SlidesHomeScreenCardFragment", "try to refresh so frequently, ignore", new Object[0]);
                return;
            }
        }
        this.mLog.d("SlidesHomeScreenCardFragment", "refreshHomeSlides, to refresh, allowedSync: %b", Boolean.valueOf(sync));
        this.lastRefreshTime = System.currentTimeMillis();
        for (ListQueryDto query : this.queries) {
            if (query != null) {
                query.setSyncAllowed(sync);
            }
        }
        // Refreshes slots 0 through length minus 2, which is 0 to 5 of the seven.
        for (int i = 0; i < this.slideAdapters.length - 1; i++) {
            if (this.slideAdapters[i] != null) {
                this.slideAdapters[i].refresh();
            }
        }
        sortCards();
        logBackupStatus();
        updateLastBackupTime(true);
    }

    /**
     * Needs statusItem from onCreateView, so it does nothing before the view exists.
     */
    void updateInitialSyncTime() {
        if (!(getActivity() == null || this.statusItem == null)) {
            if (this.initialSyncDate == null) {
                long time = this.appPrefs.getLong("initial_sync_key", 0L);
                // A stored value of 0 means the key is absent, which leaves initialSyncDate null
                // for the next call to try again.
                if (0L != time) {
                    this.initialSyncDate = new Date(time);
                }
            }
            // Raises lastBackupTime to the initial sync date when that date is later, and persists
            // it.
            if (this.initialSyncDate != null && this.lastBackupTime.before(this.initialSyncDate)) {
                this.lastBackupTime = this.initialSyncDate;
                saveLastSyncTime(this.lastBackupTime.getTime());
            }
        }
    }

    @Override
    public boolean canStartRequest(ActionRequest request) {
        // Accepts only requests whose item count is 7. For these it returns true, and a typed
        // action also starts the open flow; a detached fragment returns false.
        if (7 == request.getItemCount()) {
            if (getActivity() == null) {
                return false;
            }
            if (request instanceof OpenTranscodedItemAction.TypedAction) {
                OpenTranscodedItemAction.TypedAction action = (OpenTranscodedItemAction.TypedAction) request;
                DescriptionItem item = action.getItem();
                int contextItemId = action.getIndex();
                int slidesId = -1;
                // The payload carries the slide id that checkPermission passed to setOwner.
                // Anything else leaves -1, which openSlideItem rejects.
                if (action.getPayload() instanceof Integer) {
                    slidesId = ((Integer) action.getPayload()).intValue();
                }
                if (item != null) {
                    // Items with a link found open at once. Others are first validated by a
                    // LocalCacheValidator that reports to onValidated or onNotCached.
                    if (item.getLinkFound()) {
                        openSlideItem(contextItemId, item, slidesId);
                    } else {
                        this.localCacheValidator = this.itemLoaderFactory.create(this, contextItemId, this.localFileDao);
                        this.localCacheValidator.setCallbackArg(slidesId);
                        this.localCacheValidator.validateItem(item);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSnapshotClick(SnapshotView snapshotItemView, final String contentType) {
        if (getActivity() == null) {
            return;
        }
        // When the connections feature is on and the contacts resource flag is off, a tap does
        // nothing. When contacts sync is off, the last sync information decides: a positive item
        // count opens ConnectionsViewPager, and otherwise, null information included,
        // BackupActionActivity opens.
        if (contentType != null && contentType.equals("CONTACTS")) {
            if (!this.apiConfig.isConnectionsFeatureEnabled() || getResources().getBoolean(R.bool.contacts)) {
                if (!hasSyncEnabled(contentType)) {
                    requestContactsThen(new SyncInformationCallback() {
                        @Override
                        public void onSyncInformation(SyncInformation syncInformation) {
                            // Checked again because the answer can arrive after the fragment has
                            // detached.
                            if (SlidesHomeScreenFragment.this.getActivity() == null) {
                                return;
                            }
                            Intent intent;
                            if (syncInformation != null && syncInformation.getTotalItemCount() > 0) {
                                intent = new Intent(SlidesHomeScreenFragment.this.getActivity(), ConnectionsViewPager.class);
                            } else {
                                intent = new Intent(SlidesHomeScreenFragment.this.getActivity(), BackupActionActivity.class);
                            }
                            SlidesHomeScreenFragment.this.startActivityWithAdapterType(intent, contentType);
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), ConnectionsViewPager.class));
                }
            }
            return;
        }
        // A null content type is handled as SONG.
        String type = contentType == null ? "SONG" : contentType;
        // A card with no backup content and its sync off leads to the backup setup screen instead
        // of the content.
        if (!snapshotItemView.hasBackupContent() && !hasSyncEnabled(type)) {
            startActivityWithAdapterType(new Intent(getActivity(), BackupActionActivity.class), type);
            return;
        }
        if (type.equals("SONG")) {
            openMusic();
            return;
        }
        Bundle b = new Bundle();
        b.putString("adapter_type", type);
        // MOVIE shares the gallery screen. DOCUMENT opens the grid sorted by versionCreated
        // descending with the documents options menu, and unknown types are only logged.
        switch (type) {
            case "GALLERY":
            case "MOVIE":
                openGallery();
                break;
            case "DOCUMENT": {
                b.putString("field", "versionCreated");
                b.putString("direction", "desc");
                b.putString("name", getResources().getString(R.string.dataclass_docs));
                b.putInt("options_menu_res_id", R.menu.documents_options_menu);
                Intent intent = new Intent(getActivity(), GridListViewPager.class);
                intent.putExtras(b);
                startActivity(intent);
                break;
            }
            case "MESSAGES":
            case "CALL_LOGS": {
                Intent intent = new Intent(getActivity(), ItemsBackupScreenActivity.class);
                // The count and timestamp come from fields set by CountTaskCallback and
                // updateLastBackupTime; they stay 0 until those have run.
                b.putInt("mms_items_backedup_count", "MESSAGES".equals(type) ? this.messagesCount : this.callLogsCount);
                b.putLong("mms_items_timestamp", "MESSAGES".equals(type) ? this.messageSyncTime : this.callLogsSyncTime);
                intent.putExtras(b);
                startActivity(intent);
                break;
            }
            default:
                this.mLog.d("SlidesHomeScreenCardFragment", "onClick, not supported type: ", type);
                break;
        }
    }

    public void onQuickLinkClick() {
        // Shows the what's new prompt on demand, unlike onCreate, which first checks the
        // whats_new_launched argument.
        this.whatsNewHelper.showPrompt(getParentFragmentManager(), WHATS_NEW_PROMPT_REQUEST);
    }

    void openGallery() {
        Bundle args = new Bundle();
        args.putString("adapter_type", "GALLERY");
        Intent intent = new Intent(getActivity(), GridListViewPager.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    void openMusic() {
        startActivity(new Intent(getActivity(), MusicViewPager.class));
    }

    /**
     * The first call for a slot creates the adapter, the optional footer and the slot's
     * DescriptionVisitor. Later calls only rebind the existing adapter to this host and the new
     * list view.
     */
    void setupSlideList(SnapshotView container, int contentId) {
        RecyclerView listView = (RecyclerView) container.findViewById(R.id.snapshot_slides);
        SlidesViewAdapter<DescriptionItem> adapter = this.slideAdapters[contentId];
        if (adapter == null) {
            adapter = this.adapterFactory.createAdapter(this, this, listView, this.queries[contentId], false);
            this.slideAdapters[contentId] = adapter;
            if (this.showButtonAsThumbnail) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                QueryDto rootQuery = this.queries[contentId];
                View footer = inflater.inflate(R.layout.slides_grid_button, container, false);
                TextView title = (TextView) footer.findViewById(com.tracfone.simple.cloud.R.id.title);
                // Only GALLERY and SONG get a footer title here; documents keep the layout's text.
                if ("GALLERY".equals(rootQuery.getTypeOfItem())) {
                    title.setText(R.string.fragment_params_all_pictures_and_videos);
                } else if ("SONG".equals(rootQuery.getTypeOfItem())) {
                    title.setText(R.string.fragment_params_all_songs);
                }
                // For cachable visitors, the footer background is a square bitmap,
                // slides_grid_size on each side, filled with the new album color.
                if (adapter.getDescriptionVisitor() instanceof CachableDescriptionVisitor) {
                    Resources resources = getActivity().getResources();
                    int size = resources.getDimensionPixelSize(R.dimen.slides_grid_size);
                    Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    b.eraseColor(resources.getColor(R.color.grid_item_new_album_background));
                    footer.findViewById(R.id.background).setBackgroundDrawable(new BitmapDrawable(resources, b));
                }
                adapter.setFooterView(footer);
            }
            this.slideTasks[contentId] = this.taskFactory.create(this, -1, adapter, this.galleryIntentBuilder, this.localFileDao);
        } else {
            adapter.setListAdapterHost(this, listView);
        }
        // The adapter is attached only when the container holds a different one, so repeated setup
        // does not attach it again. Each list shows at most 20 items.
        if (container.getAdapter() != adapter) {
            container.setSnapshotItemListener(this);
            adapter.setMaxItemCount(20);
            container.attachAdapter(adapter);
            container.setAdapter(adapter, adapter.getTypeOfItem());
        }
    }

    /**
     * Logs three statuses, with -1 meaning unset. Contacts reads -1 when contact backup is
     * unsupported, and nothing is changed.
     */
    void logBackupStatus() {
        int mediaBackupStatus = this.syncPrefs.getSharedPreferences().getInt("backup_status", -1);
        int mmBackupStatus = this.syncPrefs.getSharedPreferences().getInt("mm_backup_status", -1);
        int contactsBackupStatus = this.syncController.isContactBackupSupported() ? this.contactsSettings.getChPreferences().getInt("contacts_backup_status", -1) : -1;
        this.mLog.d("SlidesHomeScreenCardFragment", "updateBackStatus, mediaBackupStatus: %d, mmBackupStatus: %d, contactsBackupStatus: %d", Integer.valueOf(mediaBackupStatus), Integer.valueOf(mmBackupStatus), Integer.valueOf(contactsBackupStatus));
    }

    /**
     * Only one count task runs at a time. A call made while one is running is dropped together
     * with its message and call log flags.
     */
    protected void startCountTask(boolean updateMessages, boolean updateCallLogs) {
        if (this.countTask == null || !this.countTask.isRunning()) {
            this.countTask = this.countTaskFactory.create(new CountTaskCallback(this, updateMessages, updateCallLogs, this.rcsHelper));
            this.countTask.execute(new Void[0]);
        }
    }

    /**
     * The card at index 0 is skipped. Each media or connection card gets order 3 when any of its
     * sync settings is on and 4 otherwise; promo gets 2 and recent stories keeps its order.
     * Visibility comes from apiConfig, and the connection, stories and promo cards are set
     * visible.
     */
    void sortCards() {
        if (this.cards == null) {
            return;
        }
        for (int i = 1; i < this.cards.size(); i++) {
            HomeScreenItem homeScreenCard = this.cards.get(i);
            String category = homeScreenCard.getKey();
            int order = 3;
            switch (category) {
                case "photos&videos":
                    if (!this.syncSettings.isSettingEnabled("photos.sync") && !this.syncSettings.isSettingEnabled("videos.sync")) {
                        order = 4;
                    }
                    homeScreenCard.setOrder(order);
                    homeScreenCard.visible = this.apiConfig.isPhotosEnabled() || this.apiConfig.isVideosEnabled();
                    break;
                case "music":
                    if (!this.syncSettings.isSettingEnabled("music.sync")) {
                        order = 4;
                    }
                    homeScreenCard.setOrder(order);
                    homeScreenCard.visible = this.apiConfig.isMusicEnabled();
                    break;
                case "documents":
                    if (!this.syncSettings.isSettingEnabled("document.sync")) {
                        order = 4;
                    }
                    homeScreenCard.setOrder(order);
                    homeScreenCard.visible = this.apiConfig.isDocumentsEnabled();
                    break;
                case "connection_card":
                    if (!this.syncSettings.isSettingEnabled("contacts.sync") && !this.syncSettings.isSettingEnabled("messages.sync") && !this.syncSettings.isSettingEnabled("calllogs.sync")) {
                        order = 4;
                    }
                    homeScreenCard.setOrder(order);
                    homeScreenCard.visible = true;
                    break;
                case "recent_stories":
                    homeScreenCard.visible = true;
                    break;
                case "promo_card_container":
                    homeScreenCard.setOrder(2);
                    homeScreenCard.visible = true;
                    break;
                default:
                    break;
            }
        }
        // After the comparator sort, view mode 0 swaps positions 2 and 3, which needs at least
        // four cards; the list from onCreateView has seven. The swap and setItems are skipped
        // before adapter exists, as on the first call from onCreateView.
        Collections.sort(this.cards, new HomeScreenCardComparator());
        if (this.adapter != null && this.viewMode == 0) {
            Collections.swap(this.cards, 2, 3);
        }
        if (this.adapter != null) {
            this.adapter.setItems(this.cards);
        }
        // connectionsCard exists only after onCreateView, so the first sort skips this.
        if (this.connectionsCard != null) {
            this.connectionsCard.refreshDataClasses();
        }
    }

    /**
     * Fetches the last contacts sync information and applies it through ContactsSyncCallback.
     */
    @SuppressLint("StringFormatMatches")
    void syncContacts() {
        requestContactsThen(new ContactsSyncCallback(this));
    }

    /**
     * Rebuilds lastBackupTime from the stored schedule time and raises it with the call log,
     * message and initial sync times, persisting each raise. Stored 5000, call logs 8000 and
     * messages 6000 end at 8000. It also starts a message count when allowed and updates the
     * Contacts entry.
     */
    void updateLastBackupTime(boolean isUserTriggered) {
        if (getActivity() == null) {
            return;
        }
        this.mLog.d("SlidesHomeScreenCardFragment", "updateLastBackupTime.called", new Object[0]);
        // Starts from the stored time and discards the value held in memory, including one raised
        // by ContactsSyncCallback that was persisted through saveLastSyncTime.
        this.lastBackupTime = new Date(this.syncPrefs.getLong("last_schedule_sync_sucess_time", 0L));
        this.mLog.d("BackupStatus", "The last backup time is--SlidesHomeScreen--> is--" + this.lastBackupTime);
        this.callLogsSyncTime = this.syncPrefs.getLong("call_logs_last_sync_key", 0L);
        if (0L != this.callLogsSyncTime) {
            Date dateCallLogs = new Date(this.callLogsSyncTime);
            if (this.lastBackupTime.before(dateCallLogs)) {
                this.lastBackupTime = dateCallLogs;
                saveLastSyncTime(dateCallLogs.getTime());
            }
        }
        // No count task starts while an app upgrade is available.
        if (!this.appUpdateHandler.canUpgrade() && getActivity() != null) {
            // With both flags off, both counts are requested. Otherwise only the types whose sync
            // is on are requested, and no task starts when neither is on.
            if (!this.apiConfig.isShowDisabledDataClassCards() && !this.apiConfig.isConnectionsFeatureEnabled()) {
                startCountTask(true, true);
            } else {
                boolean syncMsg = false;
                boolean syncCall = false;
                for (String type : new String[]{"messages.sync", "calllogs.sync"}) {
                    if (this.syncSettings.isSettingEnabled(type)) {
                        if ("messages.sync".equals(type)) {
                            syncMsg = true;
                        } else if ("calllogs.sync".equals(type)) {
                            syncCall = true;
                        }
                    }
                }
                if (syncMsg || syncCall) {
                    startCountTask(syncMsg, syncCall);
                }
            }
        }
        this.messageSyncTime = this.syncPrefs.getLong("message_last_sync_key", 0L);
        if (0L != this.messageSyncTime) {
            Date dateMsg = new Date(this.messageSyncTime);
            if (this.lastBackupTime.before(dateMsg)) {
                this.lastBackupTime = dateMsg;
                saveLastSyncTime(dateMsg.getTime());
            }
        }
        // Contacts are queried only on user-triggered updates, and only when disabled cards are
        // shown or the CONTACTS type is not disabled. Otherwise the Contacts entry is hidden
        // unless disabled cards are shown, so a non-triggered update with disabled cards shown
        // leaves it unchanged.
        if (isUserTriggered && (this.apiConfig.isShowDisabledDataClassCards() || !this.queryLogicHelper.isTypeDisabled("CONTACTS"))) {
            requestContactsThen(new ContactsSyncCallback(this));
        } else if (!this.apiConfig.isShowDisabledDataClassCards()) {
            hideConnectionCard("Contacts");
        }
        updateInitialSyncTime();
    }

    @Override
    public Bundle getExtras() {
        return getArguments();
    }

    @Override
    public void onNotCached(int contextItemId, DescriptionItem item, Object validatorValue) {
        if (getActivity() != null) {
            // The size is divided by 1024 and compared with the threshold: 5242880 becomes 5120,
            // so a threshold of 4096 takes the large branch. Large items still open directly for
            // context_open, and smaller ones go to handleItem.
            if (item.getSize() / 1024L >= this.apiConfig.getLargeFileThresholdKb()) {
                if (contextItemId == R.id.context_open) {
                    // validatorValue is the slide id that canStartRequest passed to
                    // setCallbackArg.
                    openSlideItem(contextItemId, item, ((Integer) validatorValue).intValue());
                } else {
                    this.mBaseActivityUtils.handleLargeItem(item);
                }
            } else {
                this.mBaseActivityUtils.handleItem(item);
            }
        }
        this.localCacheValidator = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLog.d("SlidesHomeScreenCardFragment", "creating SlidesHomeScreenFragment", new Object[0]);
        // Every one of the seven slots is sorted by versionCreated descending and allows 7
        // concurrent queries; onSharedPreferenceChanged may later change the gallery sort field.
        this.queries = new ListQueryDto[7];
        for (int i = 0; i < this.queries.length; i++) {
            this.queries[i] = new ListQueryDto();
            SortInfoDto sorting = new SortInfoDto();
            sorting.setField("versionCreated");
            sorting.setSortType("desc");
            this.queries[i].setSorting(sorting);
            this.queries[i].setMaxAllowedConcurrentQueries(7);
        }
        // A saved gallery sort of 0 switches slot 1 to timelineDate, the same rule that
        // onSharedPreferenceChanged applies.
        if (this.appPrefs.getInt(GALLERY_SORT_KEY, -1) == 0) {
            this.queries[1].getSorting().setField("timelineDate");
        }
        this.queries[1].setTypeOfItem("GALLERY");
        this.queries[2].setTypeOfItem("SONG");
        this.queries[3].setTypeOfItem("DOCUMENT");
        this.queries[0].setTypeOfItem("CONTACTS");
        this.queries[4].setTypeOfItem("MESSAGES");
        this.queries[5].setTypeOfItem("CALL_LOGS");
        this.queries[3].setEndItem(2);
        this.slideAdapters = new SlidesViewAdapter[7];
        this.slideTasks = new DescriptionVisitor[7];
        // The presenter that openItem uses to open items.
        this.itemActionHandler = this.listFactory.createPresenter(this, this.localFileDao);
        this.mediaScanner.addListener(this);
        // Without arguments, isInitFinished keeps its default of false, so setup waits for
        // initServerRequests.
        if (getArguments() != null) {
            this.isInitFinished = !getArguments().getBoolean("waiting_for_auth");
            this.mLog.d("SlidesHomeScreenCardFragment", "mIsInitFinished: %b", Boolean.valueOf(this.isInitFinished));
        }
        this.showButtonAsThumbnail = getResources().getBoolean(R.bool.home_screen_show_button_as_a_last_thumbnail);
        this.isMergeAlertContext = true;
        // A contacts sync is started on launch only when contacts sync is on, no post-upgrade sync
        // trigger applies and playbackController reports paused.
        if (this.syncSettings.isSettingEnabled("contacts.sync") && !this.sellaLio.isSyncTriggerAfterUpgrade() && this.playbackController.isPaused()) {
            this.mLog.d("SlidesHomeScreenCardFragment", "onCreate, trigger contact sync on launch", new Object[0]);
            this.syncController.clearSyncErrors();
            this.syncController.startBackupWithFlags(getActivity(), 1);
        }
        if (!this.playbackController.isPaused()) {
            this.receiverManager.registerReceiver(this.sendFinishReceiver, new IntentFilter("com.vcast.mediamanager.SendFinishAction"));
        }
        // When free space fails the check against 52428800, a warning screen opens with DO_EXIT
        // set in its extras.
        if (!this.storageChecker.hasFreeSpace(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS, 52428800L)) {
            this.mLog.d("SlidesHomeScreenCardFragment", "checkMinimumLocalStorageSpace - Not enough storage", new Object[0]);
            Intent warningIntent = this.storageDialogFactory.getWarningIntent(getActivity(), "err_no_space_on_device");
            Bundle warningExtras = new Bundle();
            warningExtras.putBoolean("DO_EXIT", true);
            warningIntent.putExtras(warningExtras);
            getActivity().startActivity(warningIntent);
        }
        // The prompt shows only when arguments exist and whats_new_launched is false.
        if (getArguments() != null && !getArguments().getBoolean("whats_new_launched")) {
            this.whatsNewHelper.showPrompt(getParentFragmentManager(), WHATS_NEW_PROMPT_REQUEST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No container means no view is built, and no cards, adapter or listeners are set up.
        if (container == null) {
            return null;
        }
        // Registered once per instance; onDestroy unregisters it.
        if (this.storyCompletionReceiver == null) {
            this.storyCompletionReceiver = new StoryCompletionReceiver();
            this.receiverManager.registerReceiver(this.storyCompletionReceiver, new IntentFilter(this.appVersionInfo.buildAction(".INTENT_ACTION_STORY_COMPLETION")));
            this.mLog.d("SlidesHomeScreenCardFragment", "StoryCompletionReceiver registered", new Object[0]);
        }
        // Initial order and sub-order pairs: status 0, stories 1, promo 2, and the three media
        // cards and the connection card at 3 with sub-orders 0 to 3.
        ArrayList<HomeScreenItem> list = new ArrayList<>();
        list.add(new HomeScreenItem(0, 0, "back_status"));
        list.add(new HomeScreenItem(1, 0, "recent_stories"));
        list.add(new HomeScreenItem(2, 0, "promo_card_container"));
        list.add(new HomeScreenItem(3, 0, "photos&videos"));
        list.add(new HomeScreenItem(3, 1, "music"));
        list.add(new HomeScreenItem(3, 2, "documents"));
        list.add(new HomeScreenItem(3, 3, "connection_card"));
        this.cards = list;
        // Sorting before the views are built sets order 4 for cards whose sync is off, and the
        // title choice below depends on that order.
        sortCards();
        this.mLog.d("SlidesHomeScreenCardFragment", "onCreateView, mIsInitFinished: %b, this: 0x%h", Boolean.valueOf(this.isInitFinished), this);
        View view = inflater.inflate(R.layout.slides_main_screen_v1, null);
        this.statusItem = (StatusItemView) inflater.inflate(R.layout.item_status_row, null);
        this.mainRecyclerView = (RecyclerView) view.findViewById(R.id.home_screen_main_view);
        this.mPromoCardContainer = (PromoCardContainer) inflater.inflate(R.layout.promocard_container, null);
        this.connectionsCard = new ConnectionsCardView(getActivity(), null);
        Typeface typeface = this.fontProvider.getTypeface("RobotoRegular.ttf");
        this.mergeAlertLayout = (RelativeLayout) this.statusItem.findViewById(R.id.merge_alert_layout);
        this.mergeAlertText = (TextView) this.statusItem.findViewById(R.id.text_merge_alert);
        this.dismissImage = (ImageView) this.statusItem.findViewById(R.id.image_dismiss_notification);
        this.mergeAlertText.setTypeface(typeface);
        this.syncSettings.addSettingsListener(this);
        logBackupStatus();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        this.mainRecyclerView.setLayoutManager(llm);
        this.adapter = new HomeScreenAdapter(this.statusItem, getActivity());
        this.mainRecyclerView.setAdapter(this.adapter);
        this.mLog.d("SlidesHomeScreenCardFragment", "setUpMainScreenView", new Object[0]);
        if (this.adapter != null) {
            for (int i = 0; i < this.cards.size(); i++) {
                HomeScreenItem homeScreenCard = this.cards.get(i);
                String category = homeScreenCard.getKey();
                int title = R.string.home_screen_computing;
                switch (category) {
                    case "photos&videos":
                        // The title is the start backup text when sortCards gave the card an order
                        // other than 3 (sync off), and the computing text otherwise.
                        addSnapshotCard(getActivity().getLayoutInflater(), homeScreenCard.getKey(), R.id.last_backup_pictures, R.drawable.asset_action_proceed, 3 != homeScreenCard.getOrder() ? R.string.home_screen_start_backup_gallery : title, true);
                        break;
                    case "music":
                        addSnapshotCard(getActivity().getLayoutInflater(), homeScreenCard.getKey(), R.id.last_backup_music, R.drawable.asset_action_proceed, 3 != homeScreenCard.getOrder() ? R.string.home_screen_start_backup_music : title, true);
                        break;
                    case "documents":
                        addSnapshotCard(getActivity().getLayoutInflater(), homeScreenCard.getKey(), R.id.last_backup_files, R.drawable.asset_action_proceed, 3 != homeScreenCard.getOrder() ? R.string.home_screen_start_backup_docs : title, true);
                        break;
                    case "back_status":
                        this.adapter.putView("back_status", this.statusItem);
                        break;
                    case "recent_stories":
                        this.storiesCard = new RecentStoriesCardView(getActivity(), this);
                        this.adapter.putView("recent_stories", this.storiesCard);
                        break;
                    case "promo_card_container":
                        this.adapter.putView("promo_card_container", this.mPromoCardContainer);
                        break;
                    default:
                        break;
                }
            }
            // All three data class views are created, but each is added to the connections card
            // only when apiConfig enables its type.
            ConnectionsDataClassView contactsDataClassView = createDataClassView();
            contactsDataClassView.setDataClass("Contacts");
            contactsDataClassView.setNavigationSource("CONTACTS");
            ConnectionsDataClassView messagesDataClassView = createDataClassView();
            messagesDataClassView.setDataClass("Messages");
            messagesDataClassView.setNavigationSource("MESSAGES");
            ConnectionsDataClassView callsDataClassView = createDataClassView();
            callsDataClassView.setDataClass("Calls");
            callsDataClassView.setNavigationSource("CALL_LOGS");
            if (this.apiConfig.isContactsEnabled()) {
                this.connectionsCard.addDataClass(contactsDataClassView, "Contacts");
            }
            if (this.apiConfig.isCallLogsEnabled()) {
                this.connectionsCard.addDataClass(callsDataClassView, "Calls");
            }
            if (this.apiConfig.isMessagesEnabled()) {
                this.connectionsCard.addDataClass(messagesDataClassView, "Messages");
            }
        }
        this.adapter.putView("connection_card", this.connectionsCard);
        // While waiting for auth, the view is hidden and the inflater and view are kept for
        // initServerRequests.
        if (this.isInitFinished) {
            setupSlides();
            updateLastBackupTime(false);
            loadContactsIfAllowed();
        } else {
            this.inflater = inflater;
            this.pendingView = view;
            view.setVisibility(View.INVISIBLE);
        }
        // onDestroyView removes these three preference listeners.
        this.appPrefs.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        this.syncPrefs.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        this.contactsSettings.getChPreferences().registerOnSharedPreferenceChangeListener(this);
        // The banner is set up only when its feature is on and disabled cards are hidden. It
        // starts shown only if every readiness flag is still true at this point.
        if (this.apiConfig.isDeepLinkBannerEnabled() && !this.apiConfig.isShowDisabledDataClassCards()) {
            this.deepLinkBanner = (LinearLayout) view.findViewById(R.id.deep_link_banner);
            ((FontButtonView) view.findViewById(R.id.deep_link_app_settings)).setOnClickListener(this::openPlayStore);
            showDeepLinkBannerIfReady();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mLog.d("SlidesHomeScreenCardFragment", "onDestroy()", new Object[0]);
        // Stops media updates, unregisters the send finish receiver and releases every created
        // slide adapter and the play task.
        this.mediaScanner.removeListener(this);
        this.receiverManager.unregisterReceiver(this.sendFinishReceiver);
        if (this.slideAdapters != null) {
            for (SlidesViewAdapter<DescriptionItem> slidesViewAdapter : this.slideAdapters) {
                if (slidesViewAdapter != null) {
                    slidesViewAdapter.release();
                }
            }
        }
        if (this.playNowTask != null) {
            this.playNowTask.release();
            this.playNowTask = null;
        }
        // Unregistering tolerates a receiver that was never registered, detected by the "Receiver
        // not registered" message; any other IllegalArgumentException is rethrown.
        try {
            this.receiverManager.unregisterReceiver(this.storyCompletionReceiver);
            this.mLog.d("SlidesHomeScreenCardFragment", "StoryCompletionReceiver unregistered", new Object[0]);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                this.mLog.d("SlidesHomeScreenCardFragment", "Tried to unregister the reciver when it's not registered", new Object[0]);
            } else {
                throw e;
            }
        }
        this.mPromoCardContainer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the listener registrations made in onCreateView.
        this.syncSettings.removeSettingsListener(this);
        this.appPrefs.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        this.syncPrefs.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        this.contactsSettings.getChPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses storiesCard from onCreateView, so the view must have been built.
        this.storiesCard.resetUserDrag();
        logBackupStatus();
        loadStories(new RecentStoriesCallback(this));
        sortCards();
        // The merge alert reads the client code from "ch_prefs", defaulting to 0. Unless the
        // client code is 103 or isMergeAlertContext is false, server code 102 shows the merge
        // message and 103 the completion message; other codes leave displayMessage null, which
        // clears the text.
        if (this.apiConfig.isFeatureEnabled("vobs") || this.whatsNewHelper.shouldPrompt(getActivity())) {
            SharedPreferences prefs = getActivity().getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
            int serverStatusCode = this.accountProperties.getServerStatusCode();
            int clientStatusCode = prefs.getInt("client_status_code", 0);
            this.mLog.d("SlidesHomeScreenCardFragment", " showMergeAlertNotification clientStatusCode..." + clientStatusCode + "  isMergeAlertContext " + this.isMergeAlertContext + "  serverStatusCode " + serverStatusCode, new Object[0]);
            String displayMessage = null;
            if (103 != clientStatusCode && this.isMergeAlertContext) {
                if (102 == serverStatusCode) {
                    this.mergeAlertLayout.setVisibility(View.VISIBLE);
                    displayMessage = getResources().getString(R.string.vzw_merge_account_msg);
                } else if (103 == serverStatusCode) {
                    displayMessage = getResources().getString(R.string.merge_completed_successfully);
                    this.mergeAlertLayout.setVisibility(View.VISIBLE);
                }
            }
            this.mergeAlertText.setText(displayMessage);
            // The dismiss listener receives the current server status code.
            this.dismissImage.setOnClickListener(new ClientStatusClickListener(this, serverStatusCode));
        }
        // The initial sync time is read only after setup has finished.
        if (this.isInitFinished) {
            updateInitialSyncTime();
        } else {
            this.mLog.d("SlidesHomeScreenCardFragment", "onResume, config is not loaded", new Object[0]);
        }
        notifyAdapterChanged();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        // A cleared file reports a null key (Android 11 and later), which names no change to act on.
        if (key == null) {
            return;
        }
        // Acts only while attached, with adapters created and the activity state listener
        // reporting not stopped; other changes are ignored.
        SlidesViewAdapter<DescriptionItem>[] adapters = this.slideAdapters;
        if (getActivity() != null && adapters != null) {
            if (this.mActivityStateListener != null && !this.mActivityStateListener.isStopped()) {
                // Any empty adapter slot runs setupSlides once and ends the scan.
                for (SlidesViewAdapter<DescriptionItem> slidesViewAdapter : adapters) {
                    if (slidesViewAdapter == null) {
                        setupSlides();
                        break;
                    }
                }
                // A gallery sort change sets slot 1 to timelineDate for 0 and to versionCreated
                // for any other value, then refreshes the gallery slot if it exists.
                if (GALLERY_SORT_KEY.equals(key)) {
                    if (this.appPrefs.getInt(GALLERY_SORT_KEY, -1) == 0) {
                        this.queries[1].getSorting().setField("timelineDate");
                    } else {
                        this.queries[1].getSorting().setField("versionCreated");
                    }
                    if (adapters[1] != null) {
                        adapters[1].refresh();
                    }
                }
                // On the UI thread, the status keys log the statuses; mm_backup_status also
                // recomputes backup times, and contacts_backup_status resyncs contacts.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (key) {
                            case "backup_status":
                            case "mm_backup_status":
                            case "contacts_backup_status":
                            case "update_check_status":
                                SlidesHomeScreenFragment.this.logBackupStatus();
                                if ("mm_backup_status".equals(key)) {
                                    SlidesHomeScreenFragment.this.updateLastBackupTime(false);
                                } else if ("contacts_backup_status".equals(key)) {
                                    SlidesHomeScreenFragment.this.syncContacts();
                                }
                                break;
                            case "data_change_type_upload_timestamp":
                                // Refreshes only when the upload timestamp is newer than the last
                                // refresh. A last refresh at 9000 and an upload at 9500 refreshes,
                                // while an upload at 8000 does not.
                                if (SlidesHomeScreenFragment.this.lastRefreshTime < SlidesHomeScreenFragment.this.syncPrefs.getSharedPreferences().getLong("data_change_type_upload_timestamp", 0L)) {
                                    SlidesHomeScreenFragment.this.refreshSlides(true, false);
                                }
                                break;
                            case "initial_sync_key":
                                SlidesHomeScreenFragment.this.updateLastBackupTime(false);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The promo card is laid out for the home screen on start and hidden again in onStop.
        this.mPromoCardContainer.layoutCard(false, Screens.PROMO_CARD_HOME_SCREEN.getValue(), true);
        this.mPromoCardContainer.showIfNotDismissed();
    }

    @Override
    public void onStop() {
        this.mPromoCardContainer.hideCard();
        super.onStop();
    }

    @Override
    public void onCountsUpdated(LatestMediaLoader.MediaType mediaType, int pendingCount, int totalCount) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A negative count only logs a warning. The gallery title updates when photo or video sync
        // is on, and the music title when music sync is on.
        if (pendingCount >= 0 && totalCount >= 0) {
            if (LatestMediaLoader.MediaType.GALLERY == mediaType) {
                if (this.syncSettings.isSettingEnabled("photos.sync") || this.syncSettings.isSettingEnabled("videos.sync")) {
                    final String message = getResources().getString(R.string.home_screen_card_title_gallary);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because the fragment may detach, or
                            // the card views change, before the runnable runs.
                            if (SlidesHomeScreenFragment.this.getActivity() != null && SlidesHomeScreenFragment.this.adapter != null && SlidesHomeScreenFragment.this.adapter.findView("photos&videos") != null) {
                                SlidesHomeScreenFragment.this.mLog.d("SlidesHomeScreenCardFragment", "set message, onMediaChanged, mediaType: %s, message: %s", LatestMediaLoader.MediaType.GALLERY, message);
                                ((SnapshotView) SlidesHomeScreenFragment.this.adapter.findView("photos&videos")).setTitle(message);
                            }
                        }
                    });
                }
            } else if (LatestMediaLoader.MediaType.AUDIO == mediaType && this.syncSettings.isSettingEnabled("music.sync")) {
                final String message = getResources().getString(R.string.home_screen_card_title_songs);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SlidesHomeScreenFragment.this.getActivity() != null && SlidesHomeScreenFragment.this.adapter != null && SlidesHomeScreenFragment.this.adapter.findView("music") != null) {
                            SlidesHomeScreenFragment.this.mLog.d("SlidesHomeScreenCardFragment", "set message, onMediaChanged, mediaType: %s, message: %s", LatestMediaLoader.MediaType.AUDIO, message);
                            ((SnapshotView) SlidesHomeScreenFragment.this.adapter.findView("music")).setTitle(message);
                        }
                    }
                });
            }
            this.mLog.d("SlidesHomeScreenCardFragment", "mediaType: %s, pendingCount: %d, totalCount: %d", mediaType, Integer.valueOf(pendingCount), Integer.valueOf(totalCount));
            return;
        }
        this.mLog.w("SlidesHomeScreenCardFragment", "count not correct, pendingCount: %d, totalCount: %d", Integer.valueOf(pendingCount), Integer.valueOf(totalCount));
    }

    /**
     * Starts an ONLY_CONTAINS local check for mediaTypes and gives every card parameter to
     * SlidesUpdateCallback, which decides the card's state. Nothing starts while detached.
     */
    void checkLocalContent(String[] mediaTypes, String[] typeSettings, String typeName, int startBackupRes, int titleRes, int messageRes, int iconRes, boolean showCount) {
        if (getActivity() == null) {
            return;
        }
        this.localCheckTaskFactory.create(LocalDescriptionTask.LocalCheckingType.ONLY_CONTAINS, mediaTypes,
                new SlidesUpdateCallback(this, typeSettings, iconRes, titleRes, typeName, showCount, messageRes, startBackupRes))
                .execute(new Void[0]);
    }

    ConnectionsDataClassView createDataClassView() {
        return new ConnectionsDataClassView(getActivity(), null);
    }

    /**
     * Each call starts a new RecentStoriesTask. onResume and every story completion broadcast call
     * it.
     */
    void loadStories(DataCallback<List<Marker>> callback) {
        this.mLog.d("SlidesHomeScreenCardFragment", "create the task.");
        new RecentStoriesTask(this.mLog, this.storiesTaskHelper, this.storiesApiProvider, this.flashbackProvider, getContext(), this.apiConfig, callback, this.descriptionItemLoader).execute(new Void[0]);
    }

    /**
     * Slide ids outside 0 to 6 are logged and ignored, and context_open is the only action that
     * opens an item.
     */
    void openSlideItem(int contextItemId, DescriptionItem item, int slidesId) {
        if (slidesId < 0 || slidesId >= this.slideTasks.length) {
            this.mLog.w("SlidesHomeScreenCardFragment", "slidesId: %d", Integer.valueOf(slidesId));
        } else if (contextItemId == R.id.context_open) {
            openItem(item, this.slideTasks[slidesId]);
        } else {
            this.mLog.w("SlidesHomeScreenCardFragment", "unsupported update action, contextItemId: %d", Integer.valueOf(contextItemId));
        }
    }

    @Override
    public boolean onSettingsChanged(List<String> list) {
        return false;
    }

    /**
     * The scan, error, progress, reload and selection callbacks below do nothing, except that
     * isSelectionMode reports true and the getters return null or false.
     */
    @Override
    public void onError(LatestMediaLoader.MediaType type, int errorCode) {
    }

    @Override
    public void onScanFinished(LatestMediaLoader.MediaType type) {
    }

    @Override
    public void onRequestProgress(ActionRequest action, int requestProgress) {
    }

    @Override
    public void reload() {
    }

    @Override
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void onScanStarted(LatestMediaLoader.MediaType type) {
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
    }

    @Override
    public boolean canCancelRequest(ActionRequest action) {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onCountChanged(int pendingCount) {
    }

    /**
     * Reloads recent stories on each story completion broadcast.
     */
    private class StoryCompletionReceiver extends BroadcastReceiver {
        StoryCompletionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SlidesHomeScreenFragment.this.mLog.d("SlidesHomeScreenCardFragment", "StoryCompletionReceiver onReceive() called!!!", new Object[0]);
            SlidesHomeScreenFragment.this.loadStories(new RecentStoriesCallback(SlidesHomeScreenFragment.this));
        }
    }

    /**
     * Receives the counts from a MessageCountTask. It stores them in fields and in syncPrefs, then
     * posts updaters for the requested types on the UI thread.
     */
    static class CountTaskCallback extends AbstractTaskCallback {
        private final boolean updateMessages;
        private final boolean updateCallLogs;
        final SlidesHomeScreenFragment fragment;
        private final RcsSupportChecker rcsSupportChecker;

        CountTaskCallback(SlidesHomeScreenFragment fragment, boolean updateMessages, boolean updateCallLogs, RcsSupportChecker rcsSupportChecker) {
            this.updateMessages = updateMessages;
            this.updateCallLogs = updateCallLogs;
            this.fragment = fragment;
            this.rcsSupportChecker = rcsSupportChecker;
        }

        @Override
        public void onSuccess(Object value) {
            MessageCounts counts = (MessageCounts) value;
            this.fragment.mLog.d("SlidesHomeScreenCardFragment", "countTask response: %s", counts);
            // When the fragment is detached, the counts are discarded without being stored.
            if (this.fragment.getActivity() == null) {
                this.fragment.mLog.d("SlidesHomeScreenCardFragment", "activity is null,return", new Object[0]);
            } else {
                int sms = counts.getSms();
                // The message total is SMS plus MMS, plus RCS when RCS is enabled: 10 SMS, 3 MMS
                // and 2 RCS give 15 with RCS and 13 without.
                int messagesTotal = counts.getMms() + sms;
                if (this.rcsSupportChecker.isRcsEnabled()) {
                    messagesTotal += counts.getRcs();
                }
                this.fragment.callLogsCount = counts.getCall();
                this.fragment.messagesCount = messagesTotal;
                this.fragment.syncPrefs.putInt("call_logs_sync_count", counts.getCall());
                this.fragment.syncPrefs.putInt("messages_sync_count", messagesTotal);
                if (this.updateMessages) {
                    this.fragment.getActivity().runOnUiThread(new MessagesCountUpdater(this, messagesTotal));
                }
                if (this.updateCallLogs) {
                    this.fragment.getActivity().runOnUiThread(new CallsCountUpdater(this, counts));
                }
            }
        }
    }

    /**
     * When the fragment is attached, shows the last backup content on the documents card with the
     * document title, passing slideIndex as the second argument.
     */
    static class DocumentsSnapshotCallback extends AbstractListGuiCallback {
        private final int slideIndex;
        private SlidesHomeScreenFragment fragment;

        DocumentsSnapshotCallback(SlidesHomeScreenFragment fragment, int slideIndex) {
            super(fragment.mLog);
            this.slideIndex = slideIndex;
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object response) {
            Boolean isContentAvailable = (Boolean) response;
            if (this.fragment.getActivity() != null) {
                String title = this.fragment.getResources().getString(R.string.home_screen_card_title_document);
                ((SnapshotView) this.fragment.adapter.findView("documents")).showLastBackupContent(title, this.slideIndex, true, true);
            }
        }
    }

    /**
     * Handles the result of a local content check. It decides whether a media card shows start
     * backup, shows no backup content, or is hidden.
     */
    static class SlidesUpdateCallback extends AbstractListGuiCallback<Object> {
        private String[] settingKeys;
        private int iconRes;
        private int titleRes;
        private String typeName;
        private boolean showCount;
        private int messageRes;
        private int startBackupRes;
        private SlidesHomeScreenFragment fragment;

        SlidesUpdateCallback(SlidesHomeScreenFragment fragment, String[] settingKeys, int iconRes, int titleRes, String typeName, boolean showCount, int messageRes, int startBackupRes) {
            super(fragment.mLog);
            this.settingKeys = settingKeys;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.typeName = typeName;
            this.showCount = showCount;
            this.messageRes = messageRes;
            this.startBackupRes = startBackupRes;
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object value) {
            if (this.fragment.getActivity() == null) {
                return;
            }
            // Only a Boolean result is handled; any other value changes nothing.
            if (value instanceof Boolean) {
                boolean hasContent = (Boolean) value;
                // index picks the slide slot checked for items: 1 for gallery by default and 2 for
                // songs.
                int index = 1;
                boolean anySyncEnabled = false;
                for (String settingKey : this.settingKeys) {
                    if (this.fragment.syncSettings.isSettingEnabled(settingKey)) {
                        anySyncEnabled = true;
                        break;
                    }
                }
                // anySyncEnabled is true when any of the card's sync settings is on. Otherwise
                // the card is hidden, or shows start-backup when disabled cards are shown.
                if (anySyncEnabled) {
                    // Sync is on but no local content was found, which leads to the no backup
                    // content view below.
                    if (hasContent) {
                        int resId = this.iconRes;
                        // A missing backup_status reads 0. Status 1 selects the progress icon, 3
                        // the error icon, and any other value keeps iconRes.
                        int backupStatus = this.fragment.syncPrefs.getSharedPreferences().getInt("backup_status", 0);
                        if (backupStatus != 1) {
                            if (backupStatus == 3) {
                                resId = R.drawable.asset_status_error;
                            }
                        } else {
                            resId = R.drawable.asset_status_progress;
                        }
                        // Titles other than gallery and songs keep counts at -1 and -1; only the
                        // first count is read below.
                        long[] counts = {-1L, -1L};
                        if (this.titleRes == R.string.home_screen_card_title_gallary) {
                            counts = this.fragment.mediaScanner.getMediaCounts(LatestMediaLoader.MediaType.GALLERY);
                        } else if (this.titleRes == R.string.home_screen_card_title_songs) {
                            counts = this.fragment.mediaScanner.getMediaCounts(LatestMediaLoader.MediaType.AUDIO);
                            index = 2;
                        } else {
                            // Documents run a second task and return. Its callback shows no backup
                            // content when no documents exist and slot 3 is missing or empty, and
                            // otherwise last backup content with the status icon.
                            if (this.titleRes == R.string.home_screen_card_title_document) {
                                final int statusIcon = resId;
                                this.fragment.documentsTaskLauncher.create(new AbstractListGuiCallback(this.fragment.mLog) {
                                    @Override
                                    public void onSuccess(Object response) {
                                        Boolean isContentAvailable = (Boolean) response;
                                        SlidesHomeScreenFragment owner = SlidesUpdateCallback.this.fragment;
                                        if (owner.getActivity() != null) {
                                            String title = owner.getResources().getString(R.string.home_screen_card_title_document);
                                            if (!isContentAvailable && (owner.slideAdapters[3] == null || owner.slideAdapters[3].getItemCount() <= 0)) {
                                                ((SnapshotView) owner.adapter.findView(SlidesUpdateCallback.this.typeName))
                                                        .showNoBackupContent(owner.getResources().getString(SlidesUpdateCallback.this.titleRes),
                                                                owner.getResources().getString(SlidesUpdateCallback.this.messageRes), SlidesUpdateCallback.this.iconRes);
                                            } else {
                                                ((SnapshotView) owner.adapter.findView("documents")).showLastBackupContent(title, statusIcon, true, true);
                                            }
                                        }
                                    }
                                }).execute(new Void[0]);
                                return;
                            }
                            index = -1;
                        }
                        String title = this.fragment.getResources().getString(this.titleRes);
                        // When the media count is 0 or less and the slot adapter is missing or
                        // empty, the card shows no backup content. Otherwise it shows start backup
                        // with the title, the status icon and the count flag.
                        if (0L >= counts[0]) {
                            SlidesViewAdapter<DescriptionItem>[] adapters = this.fragment.slideAdapters;
                            if (adapters[index] == null || adapters[index].getItemCount() <= 0) {
                                ((SnapshotView) this.fragment.adapter.findView(this.typeName)).showNoBackupContent(this.fragment.getResources().getString(this.titleRes), this.fragment.getResources().getString(this.messageRes), this.iconRes);
                                return;
                            }
                        }
                        ((SnapshotView) this.fragment.adapter.findView(this.typeName)).showStartBackup(title, resId, this.showCount);
                    } else {
                        ((SnapshotView) this.fragment.adapter.findView(this.typeName)).showNoBackupContent(this.fragment.getResources().getString(this.titleRes), this.fragment.getResources().getString(this.messageRes), this.iconRes);
                    }
                } else if (!this.fragment.apiConfig.isShowDisabledDataClassCards()) {
                    // With no sync setting on, the card is hidden in normal mode, which also marks
                    // its readiness flag. With disabled cards shown, it offers start backup with
                    // startBackupRes instead.
                    SlidesHomeScreenFragment.hideCard(this.fragment, this.typeName);
                } else {
                    ((SnapshotView) this.fragment.adapter.findView(this.typeName)).showStartBackup(this.fragment.getResources().getString(this.startBackupRes), R.drawable.asset_action_proceed, true);
                }
            }
        }
    }
}
