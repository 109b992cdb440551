/*
 * Decides when to ask for a vault sync of the current account and tracks the outcome. Local change
 * timestamps written to preferences and list queries from the UI arrive through requestSync. That
 * method posts the single SyncRunnable on a main-thread handler with a delay chosen from recent
 * history. The runnable drops requests that come too close together and calls sync. triggerSync
 * then starts either SyncAdapterIntentService (for an initial sync) or a ContentResolver request.
 * Result broadcasts come back through onReceive, which updates the timing, count and flag fields
 * the scheduling reads, notifies weakly held listeners, and may regenerate stories and flashbacks.
 * An account must be set, through setAccount or startInitialSync, before anything is triggered.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import app.common.CommonHelpers;
import app.permission.base.LocalBroadcastHelper;
import app.platform.tools.android.compat.LooperUtils;
import app.options.Placeholder;
import app.options.Options;

public class VaultSyncManager extends BroadcastReceiver implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Preference keys whose long values are local change timestamps. The constructor seeds
     * lastLocalChangeTime from the largest of them, and a write to any one of them can request a
     * sync.
     */
    private static final String[] DATA_CHANGE_TIMESTAMP_KEYS = {"data_change_type_all_timestamp", "data_change_type_delete_timestamp", "data_change_type_favorite_timestamp", "data_change_type_upload_timestamp", "data_change_type_print_folder_timestamp", "data_change_type_screenshots_timestamp"};
    /**
     * Counts consecutive successful syncs that reported no updates. It is incremented on each
     * success broadcast and reset to zero when a sync reports updates or fails. requestSync scales
     * its backoff delay by it.
     */
    private final AtomicInteger accumulationCount = new AtomicInteger(0);
    /**
     * Listeners are held weakly, so registering does not keep them alive. Cleared references are
     * skipped when notifying but stay in the list. Every access synchronizes on the list.
     */
    final List<WeakReference<SyncEventListener>> listeners = new ArrayList<>();
    /**
     * Time of the first success in the current no-change run, set when accumulationCount becomes
     * 1. It is 0 while no run is open, and requestSync closes a run after one hour.
     */
    private volatile long accumulationStartTime;
    private volatile Account account;
    private final AccountHelper accountHelper;
    private AlarmIntents alarmIntents;
    private ApiConfigManager apiConfigManager;
    private final Context context;
    SellaLio sellaLio;
    private long lastSyncRequestedTime;
    /**
     * Newest local change timestamp seen, from the constructor's scan or a later preference write.
     * It only moves forward.
     */
    private volatile long lastLocalChangeTime;
    /**
     * Time of the last triggerSync call that passed the account and logout checks. SyncRunnable
     * and requestSync measure their intervals from it, and 0 means nothing has been issued yet.
     */
    private long lastIssuedTime;
    private long lastDeletedCount;
    private volatile long lastSyncFinishedTime;
    private long lastInsertedCount;
    /**
     * Total updated count of the last full success. Zero, which is also the starting value,
     * selects the backoff branch of requestSync; any other value selects the NORMAL branch.
     */
    private long lastSyncedCount;
    private final Logger logger;
    /**
     * Time SyncRunnable last ran a DATA_CHANGED or PULL_TO_REFRESH request, whether or not that
     * request was dropped. requestSync compares against it to decide whether a pull-to-refresh
     * runs at once.
     */
    private long lastPullToRefreshTime;

    /**
     * Set by markLocalDbDirty and cleared after each change-timestamp write is handled.
     */
    private volatile boolean localDbDirty;
    /**
     * Starts true, so a new manager does not count as having failed; resetState and failure
     * broadcasts set it false.
     */
    private volatile boolean lastSyncSuccess = true;

    private volatile boolean syncInProgress;
    private volatile boolean logoutInProgress;
    /**
     * Content authority built from the package name. Every ContentResolver call on the account
     * uses it.
     */
    private final String syncAuthority;
    /**
     * The one runnable requestSync posts. Each post is preceded by removeCallbacks, so at most one
     * is pending at a time.
     */
    private SyncRunnable syncRunnable;
    private int triggeredCount;
    /**
     * Bound to the main looper, so each posted SyncRunnable runs, and updates its fields, on the
     * main thread.
     */
    Handler handler;

    /**
     * Set by any success or failure broadcast and cleared by resetState. Until it is set,
     * requestSync throttles requests and requestSync() starts the initial sync instead.
     */
    private volatile boolean initialSyncComplete;
    private final PreferencesStore preferenceStore;
    private final PreferenceManager preferenceManager;

    /**
     * Mirrors the persisted initial-sync-finished flag. It is re-read from PreferenceManager at
     * construction, on success, and in triggerSync.
     */
    private volatile boolean initialSyncFinished;
    private final Options options;
    /**
     * Set when a sync brings updates before the home screen flag is set, so that the stories step
     * still runs on a later success once the flag is set.
     */
    private boolean pendingStoriesRegeneration;
    private final Provider<StoryRepository> storyRepositoryProvider;
    private ServiceHelper serviceHelper;

    private ThreadFactory threadFactory;

    public boolean isInitialSyncComplete() {
        return this.initialSyncComplete;
    }

    public boolean isSyncInProgress() {
        return this.syncInProgress;
    }

    public enum RequestSyncType {
        ACCUMULATION_RESET,
        ACCUMULATION_PROJECTION,
        ACCUMULATION_INIT,
        PULL_TO_REFRESH,
        DATA_CHANGED,
        NORMAL,
        INITIAL,
        UNKNOWN
    }

    public interface SyncEventListener {
        void onSyncFailed();

        void onSyncSucceed(long syncedCount, long deletedCount, boolean refreshUi);
    }

    /**
     * Registers for the four vault sync broadcasts and for preference changes, so this object
     * receives both from the moment it is built. It also seeds lastLocalChangeTime from the stored
     * timestamps.
     */
    public VaultSyncManager(Logger logger, Context context, PreferencesStore preferenceStore, PreferenceManager preferenceManager, Placeholder placeholder, LooperUtils looperUtils, Options options, ThreadFactory threadFactory, AlarmIntents alarmIntents, ApiConfigManager apiConfigManager, SellaLio sellaLio, Provider<StoryRepository> storyRepositoryProvider, LocalBroadcastHelper localBroadcastHelper, AccountHelper accountHelper, ServiceHelper serviceHelper) {
        this.logger = logger;
        this.context = context;
        this.accountHelper = accountHelper;
        this.syncAuthority = this.context.getPackageName() + ".vault.sync";
        IntentFilter intentFilter = new IntentFilter("com.bridato.syncdrive.intent.action.VAULT_SYNC_STARTED");
        intentFilter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED");
        intentFilter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_PARTIALLY_SUCCEED");
        intentFilter.addAction("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED");
        localBroadcastHelper.getBroadcastManager().registerReceiver(this, intentFilter);
        this.preferenceStore = preferenceStore;
        this.preferenceManager = preferenceManager;
        this.initialSyncFinished = this.preferenceManager.isInitialSyncFinished();
        this.handler = new Handler(Looper.getMainLooper());
        this.preferenceStore.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        // Takes the maximum over all keys, each defaulting to 0. With none stored,
        // lastLocalChangeTime stays 0.
        for (String key : DATA_CHANGE_TIMESTAMP_KEYS) {
            long changedTime = this.preferenceStore.getLong(key, 0);
            if (changedTime > this.lastLocalChangeTime) {
                this.lastLocalChangeTime = changedTime;
            }
        }
        this.syncRunnable = new SyncRunnable();
        this.options = options;
        this.threadFactory = threadFactory;
        this.alarmIntents = alarmIntents;
        this.apiConfigManager = apiConfigManager;
        this.sellaLio = sellaLio;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.serviceHelper = serviceHelper;
    }

    /**
     * The change runs on a new thread from threadFactory, so it may not have happened when this
     * method returns. A listener already present as the same instance is not added twice.
     */
    public void addListener(final SyncEventListener l) {
        this.threadFactory.newThread(new Runnable() {
            public void run() {
                synchronized (VaultSyncManager.this.listeners) {
                    for (WeakReference<SyncEventListener> wl : VaultSyncManager.this.listeners) {
                        if (l == wl.get()) {
                            return;
                        }
                    }
                    VaultSyncManager.this.listeners.add(new WeakReference<>(l));
                }
            }
        }).start();
    }

    /**
     * Returns false and does nothing when no account is set. Otherwise it drops any pending
     * SyncRunnable and asks ContentResolver to cancel the account's sync. Clearing the account
     * makes every later triggerSync return false until an account is set again.
     */
    public boolean cancelSync(boolean clearAccount) {
        if (this.account == null) {
            return false;
        }
        this.handler.removeCallbacks(this.syncRunnable);
        ContentResolver.cancelSync(this.account, this.syncAuthority);
        this.logger.d("VaultSyncManager", "cancelSync: %s, wipeAccount: %b", this.account, Boolean.valueOf(clearAccount));
        if (clearAccount) {
            this.account = null;
        }
        return true;
    }

    /** At logout: cancels the pending and running sync and forgets the account. */
    public boolean cancelSync() {
        return cancelSync(true);
    }

    /** While a logout runs no sync is triggered; the next initial sync (a new sign-in) clears it. */
    public void setLogoutInProgress(boolean inProgress) {
        this.logoutInProgress = inProgress;
    }

    /**
     * The flag makes isSyncNeeded return false, which sends the next requestSync to its
     * DATA_CHANGED check.
     */
    public void markLocalDbDirty() {
        this.localDbDirty = true;
    }

    // The names callers use for the operations of this manager.
    public void markDirty() {
        markLocalDbDirty();
    }

    /** A local change is coming; its timestamp write then requests the sync. */
    public void notifyDataChanged() {
        markLocalDbDirty();
    }

    /** Uploads finished; the change timestamps written next request the sync. */
    public void notifyUploadComplete() {
        markLocalDbDirty();
    }

    public void addSyncListener(SyncEventListener l) {
        addListener(l);
    }

    public void removeSyncListener(SyncEventListener l) {
        removeListener(l);
    }

    public boolean isSessionInitialSyncCompleted() {
        return isInitialSyncComplete();
    }

    public boolean isSyncCompleted() {
        return isInitialSyncComplete();
    }

    public boolean requestInitialSync() {
        return startInitialSync();
    }

    public void resetSyncState() {
        resetState();
    }

    /** No local change waits for a sync and the last sync succeeded. */
    public boolean isLocalDataInSync() {
        return !this.localDbDirty && this.lastSyncSuccess;
    }

    /** Vault sync runs only once an account is set. */
    public boolean isEnabled() {
        return this.account != null;
    }

    public Account getAccount() {
        return this.account;
    }

    /**
     * Returns false when a local change is marked or the last sync failed. Otherwise it returns
     * false only if the initial sync is complete and the last local change is no older than the
     * last finished sync; every other case returns true. For example, with the initial sync
     * complete, finished at 1000 and changed at 1200, the result is false. requestSync takes its
     * DATA_CHANGED path when the result is false.
     */
    public boolean isSyncNeeded() {
        if (this.localDbDirty || !this.lastSyncSuccess) {
            this.logger.d("VaultSyncManager", "dirtyLocalDb: %b, lastSyncSuccess: %b", Boolean.valueOf(this.localDbDirty), Boolean.valueOf(this.lastSyncSuccess));
            return false;
        }
        return !(this.initialSyncComplete && this.lastLocalChangeTime >= this.lastSyncFinishedTime);
    }

    public boolean isPartiallySyncStarted() {
        return this.preferenceManager.isPartiallySyncStarted();
    }

    /**
     * True for DATA_CHANGED and PULL_TO_REFRESH, the only request types SyncRunnable turns into a
     * sync.
     */
    static boolean isDataChangedOrRefresh(VaultSyncManager vaultSyncManager, RequestSyncType requestSyncType) {
        return RequestSyncType.DATA_CHANGED == requestSyncType || RequestSyncType.PULL_TO_REFRESH == requestSyncType;
    }

    /**
     * Runs on a new thread like addListener and removes only the first entry referring to the same
     * instance. Nothing happens if no entry does.
     */
    public void removeListener(final SyncEventListener l) {
        this.threadFactory.newThread(new Runnable() {
            public void run() {
                synchronized (VaultSyncManager.this.listeners) {
                    for (int i = 0; i < VaultSyncManager.this.listeners.size(); i++) {
                        WeakReference<SyncEventListener> wl = VaultSyncManager.this.listeners.get(i);
                        if (l == wl.get()) {
                            VaultSyncManager.this.listeners.remove(i);
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Posted by requestSync with requestType already set. Each run compares the new type and the
     * previous one against the time since the last issued sync, then either drops the request as
     * noise or calls sync.
     */
    class SyncRunnable implements Runnable {
        /**
         * Type handled by the previous run, used only to pick the noise window.
         */
        private RequestSyncType lastRequestType = RequestSyncType.UNKNOWN;
        /**
         * Written by requestSync before each post and reset to UNKNOWN after each run.
         */
        volatile RequestSyncType requestType = RequestSyncType.UNKNOWN;

        SyncRunnable() {
        }

        public void run() {
            boolean isCurrentDataChangedOrRefresh = VaultSyncManager.isDataChangedOrRefresh(VaultSyncManager.this, this.requestType);
            boolean isLastDataChangedOrRefresh = VaultSyncManager.isDataChangedOrRefresh(VaultSyncManager.this, this.lastRequestType);
            // While lastIssuedTime is still 0, this is the whole epoch time, so the first request
            // is never noise.
            long interval = System.currentTimeMillis() - VaultSyncManager.this.lastIssuedTime;
            if (isCurrentDataChangedOrRefresh) {
                // Recorded for every DATA_CHANGED or PULL_TO_REFRESH run, even one dropped as
                // noise below.
                VaultSyncManager.this.lastPullToRefreshTime = System.currentTimeMillis();
            }
            // Requests arriving too soon after the last issued sync are treated as noise
            boolean noise;
            // The window is 30 s when neither type is DATA_CHANGED or PULL_TO_REFRESH, 60 s when
            // only the previous one was, and 1.25 s when both are. There is no window when only
            // the new one is. For example, a PULL_TO_REFRESH 1000 ms after a DATA_CHANGED sync is
            // noise, while one at 2000 ms syncs.
            if (!isCurrentDataChangedOrRefresh) {
                noise = !isLastDataChangedOrRefresh ? 30000 >= interval : 60000 >= interval;
            } else {
                noise = isLastDataChangedOrRefresh && 1250 >= interval;
            }
            if (noise) {
                VaultSyncManager.this.logger.d("VaultSyncManager", "noise, ignore, interval: %dms, cRST: %s, pRST: %s", Long.valueOf(interval), this.requestType, this.lastRequestType);
            } else if (isCurrentDataChangedOrRefresh) {
                VaultSyncManager.this.logger.d("VaultSyncManager", "SyncRunnable.run, RST: %s, lastSyncedCount: %d", this.requestType, Long.valueOf(VaultSyncManager.this.lastSyncedCount));
                VaultSyncManager.this.sync(this.requestType);
            }
            // Recorded whether or not a sync was made, so the next run's window depends on this
            // request's type.
            this.lastRequestType = this.requestType;
            this.requestType = RequestSyncType.UNKNOWN;
        }
    }

    /**
     * A request for a sync without a query: the session's initial sync until it has completed
     * (the sign-in waits for it), then a request as the preference change handler makes.
     */
    public void requestSync() {
        if (!this.initialSyncComplete) {
            startInitialSync();
        } else {
            requestSync((ListQueryDto) null);
        }
    }

    /**
     * Chooses a request type and delay for SyncRunnable, checking in this order. First comes
     * DATA_CHANGED at once, when isSyncNeeded is false and a local change is newer than the last
     * issue. Next comes PULL_TO_REFRESH, for a top-of-list query that allows sync. Otherwise the
     * choice is a backoff while recent successes brought nothing, or NORMAL. A null query never
     * takes the pull-to-refresh path.
     */
    public void requestSync(ListQueryDto query) {
        boolean started = false;
        this.logger.d("VaultSyncManager", "requestSync(%s)", query);
        long nowIssued = System.currentTimeMillis();
        boolean toIgnore = false;
        // Base delay: 5 s while a sync runs, otherwise 2.5 s. It also serves as the throttle
        // window before the initial sync completes and as the pull-to-refresh delay, and the
        // accumulation branch scales it.
        long interPullToRefreshThreshold = (this.syncInProgress ? 5000 : 2500);
        // Before any result has arrived, a request within that window of the last issue is dropped
        // without touching the pending runnable.
        if (!this.initialSyncComplete && nowIssued - this.lastIssuedTime < interPullToRefreshThreshold) {
            this.logger.d("VaultSyncManager", "session initial sync is not complete, just ignore!");
            return;
        }
        // Any pending request is replaced by the one chosen below.
        this.handler.removeCallbacks(this.syncRunnable);
        if (!isSyncNeeded()) {
            // A lastIssuedTime of 0 means nothing has been issued yet, so the first such request
            // also runs at once.
            if (this.lastIssuedTime < this.lastLocalChangeTime || 0 == this.lastIssuedTime) {
                this.syncRunnable.requestType = RequestSyncType.DATA_CHANGED;
                this.handler.postDelayed(this.syncRunnable, 0);
                started = true;
            } else {
                // With no newer change, the request falls through to the query and backoff checks
                // below.
                this.logger.d("VaultSyncManager", "latestIssued: %dms, localChanged: %dms", Long.valueOf(this.lastIssuedTime), Long.valueOf(this.lastLocalChangeTime));
            }
        }
        // Only a query starting at item 1 or below, with sync allowed, counts as a
        // pull-to-refresh.
        if (!started && query != null && 1 >= query.getStartItem() && query.isSyncAllowed()) {
            this.syncRunnable.requestType = RequestSyncType.PULL_TO_REFRESH;
            // For example, with no sync running the threshold is 2500. A last refresh 6000 ms ago
            // exceeds 5000, so the request runs at once; one 3000 ms ago waits 2500 ms.
            if (nowIssued - this.lastPullToRefreshTime > 2 * interPullToRefreshThreshold) {
                this.handler.postDelayed(this.syncRunnable, 0);
            } else {
                this.handler.postDelayed(this.syncRunnable, interPullToRefreshThreshold);
            }
            started = true;
        }
        if (!started) {
            // Backoff branch, taken while the last success brought no updates, including before
            // any success at all.
            if (0 == this.lastSyncedCount) {
                boolean resetAccumulation = false;
                // With no run open (start 0) nothing resets. A run open for an hour or more is
                // closed, and the threshold of 0 then posts the request at once.
                if (0 == this.accumulationStartTime) {
                    resetAccumulation = false;
                } else if (3600000 <= nowIssued - this.accumulationStartTime) {
                    resetAccumulation = true;
                }
                if (resetAccumulation) {
                    this.accumulationStartTime = 0;
                    this.accumulationCount.set(0);
                    this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_RESET;
                }
                if (this.accumulationCount.get() == 0) {
                    if (!resetAccumulation) {
                        this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_INIT;
                    } else {
                        interPullToRefreshThreshold = 0;
                    }
                } else {
                    // For example, with a threshold of 2500, counts 1 to 3 give 2500, 20000 and
                    // 67500 ms, all raised to the 90 s floor.
                    if (3 >= this.accumulationCount.get()) {
                        this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_PROJECTION;
                        interPullToRefreshThreshold = Math.max(90000, interPullToRefreshThreshold * ((long) this.accumulationCount.get()) * ((long) this.accumulationCount.get()) * ((long) this.accumulationCount.get()));
                    } else {
                        // Beyond three, the fourth power is used. Count 4 gives 640000 ms and
                        // count 6 gives 3240000 ms, and counts of 7 or more are capped at one
                        // hour.
                        this.syncRunnable.requestType = RequestSyncType.ACCUMULATION_PROJECTION;
                        interPullToRefreshThreshold = Math.min(interPullToRefreshThreshold * ((long) this.accumulationCount.get()) * ((long) this.accumulationCount.get()) * ((long) this.accumulationCount.get()) * ((long) this.accumulationCount.get()), 3600000);
                    }
                }
                // The delay is also capped by the time left until one hour after the run began. A
                // run started 50 minutes ago with count 4 waits 600000 ms rather than 640000. With
                // no run open the second term is huge, so the computed delay stands.
                this.handler.postDelayed(this.syncRunnable, Math.min(interPullToRefreshThreshold, Math.abs(3600000 - (nowIssued - this.accumulationStartTime))));
            } else {
                // NORMAL branch, taken after a success that brought updates.
                this.syncRunnable.requestType = RequestSyncType.NORMAL;
                // Posted at once when the last sync finished over 60 s ago and the last issue was
                // at least 30 s ago; otherwise posted after 30 s.
                if (60000 < nowIssued - this.lastSyncFinishedTime && 30000 <= nowIssued - this.lastIssuedTime) {
                    toIgnore = true;
                }
                if (toIgnore) {
                    this.handler.postDelayed(this.syncRunnable, 0);
                } else {
                    this.handler.postDelayed(this.syncRunnable, 30000);
                }
            }
        }
    }

    /**
     * Handles the four registered broadcasts. The state changed here feeds the timing checks in
     * requestSync and SyncRunnable.
     */
    public void onReceive(Context context, Intent intent) {
        if ("com.bridato.syncdrive.intent.action.VAULT_SYNC_STARTED".equals(intent.getAction())) {
            // Cleared again by the success and failure actions. The partial action leaves it set.
            this.syncInProgress = true;
        } else if ("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED".equals(intent.getAction())) {
            // The persisted flag is re-read, so firstTime is true only for the first success ever
            // recorded.
            this.initialSyncFinished = this.preferenceManager.isInitialSyncFinished();
            boolean firstTime = !this.initialSyncFinished;
            if (firstTime) {
                this.preferenceManager.saveInitialSyncFinished(true);
                this.initialSyncFinished = true;
            }
            this.initialSyncComplete = true;
            this.lastSyncSuccess = true;
            this.syncInProgress = false;
            this.preferenceManager.savePartiallySyncStatus(false);
            // The first success of a no-change run opens the run. The check below closes it again
            // when this sync brought updates.
            if (1 == this.accumulationCount.incrementAndGet()) {
                this.accumulationStartTime = System.currentTimeMillis();
            }
            // Missing extras read as 0.
            this.lastSyncFinishedTime = intent.getLongExtra("vault_sync_finished_timestamp", 0);
            this.lastSyncRequestedTime = intent.getLongExtra("vault_sync_requested_timestamp", 0);
            this.lastSyncedCount = intent.getLongExtra("vault_sync_total_updated_count", 0);
            this.lastInsertedCount = intent.getLongExtra("vault_sync_inserted_count", 0);
            this.lastDeletedCount = intent.getLongExtra("vault_sync_deleted_count", 0);
            if (0 < this.lastSyncedCount) {
                this.accumulationCount.set(0);
                this.accumulationStartTime = 0;
            }
            this.logger.d("VaultSyncManager", "succeed, took %dms, syncedCount: %d, startOfAcc: %dms, accSyncs: %d", Long.valueOf(this.lastSyncFinishedTime - this.lastSyncRequestedTime), Long.valueOf(this.lastSyncedCount), Long.valueOf(this.accumulationStartTime), Integer.valueOf(this.accumulationCount.get()));
            synchronized (this.listeners) {
                for (WeakReference<SyncEventListener> wl : this.listeners) {
                    if (wl.get() != null) {
                        // The first success ever always refreshes. Otherwise the value comes from
                        // the extra stored under the key triggerSync writes, which is false for
                        // DATA_CHANGED and INITIAL.
                        boolean refreshUi = firstTime || intent.getBooleanExtra("vault_sync_to_refresh_ui", false);
                        wl.get().onSyncSucceed(this.lastSyncedCount, this.lastDeletedCount, refreshUi);
                    }
                }
            }
            // The stories and flashback steps run only once the home screen flag is set. Before
            // that, updates only set pendingStoriesRegeneration.
            if (this.sellaLio.getNabPreferences().getBoolean("home_screen_ever_shown", false)) {
                if (0 < this.lastSyncedCount || this.pendingStoriesRegeneration) {
                    this.logger.d("VaultSyncManager", "Regenerating stories since Sync has changed, mLastInsertedItemsCount: %d", Long.valueOf(this.lastInsertedCount));
                    if (this.apiConfigManager.isFeatureEnabled("smartAlbums")) {
                        this.storyRepositoryProvider.get().purgeBefore(this.lastDeletedCount);
                    }
                    // Cleared even when the smartAlbums feature is off and nothing was purged.
                    this.pendingStoriesRegeneration = false;
                }
                SharedPreferences nabPrefs = this.sellaLio.getNabPreferences();
                // Both flags must be false for the first branch. Once this method has started a
                // generation it sets the second flag, so afterwards only a sync with deletions
                // starts another.
                boolean flashbackNotTriggered = !nabPrefs.getBoolean("FLASHBACK_TRIGGRED_ON_UPGRADE", false)
                        && !nabPrefs.getBoolean("FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", false);
                if ((flashbackNotTriggered && (2 == this.preferenceStore.getSharedPreferences().getInt("backup_status", -1) || !this.apiConfigManager.isFlashbackDisabled())) || 0 < this.lastDeletedCount) {
                    this.logger.d("VaultSyncManager", "Regenerating FB since Sync has changed");
                    if (this.apiConfigManager.isFlashbackEnabled()) {
                        Intent intentFlashbackService = this.alarmIntents.getFlashbackGenerationIntent();
                        // A failure to start the service is logged and swallowed, and the flag
                        // below is still set.
                        try {
                            this.context.startService(intentFlashbackService);
                        } catch (Exception e) {
                            this.logger.d("VaultSyncManager", "Exception at startService(FlashbacksGenerationService.class)");
                        }
                        CommonHelpers.putNabBoolean(this.sellaLio, "FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER", true);
                    }
                }
            } else if (0 < this.lastSyncedCount) {
                this.pendingStoriesRegeneration = true;
            }
        } else if ("com.bridato.syncdrive.intent.action.VAULT_SYNC_PARTIALLY_SUCCEED".equals(intent.getAction())) {
            long partiallyCount = intent.getLongExtra("vault_sync_total_updated_count", 0);
            this.lastDeletedCount = intent.getLongExtra("vault_sync_deleted_count", 0);
            this.logger.d("VaultSyncManager", "partially succeed, partiallyCount: %d", Long.valueOf(partiallyCount));
            // Listeners hear of a partial result only when it updated items, and always with
            // refreshUi true. The saved partial status stays set until a full success clears it.
            if (partiallyCount > 0) {
                this.preferenceManager.savePartiallySyncStatus(true);
                synchronized (this.listeners) {
                    for (WeakReference<SyncEventListener> wl : this.listeners) {
                        if (wl.get() != null) {
                            wl.get().onSyncSucceed(partiallyCount, this.lastDeletedCount, true);
                        }
                    }
                }
            }
        } else if ("com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED".equals(intent.getAction())) {
            // A failure also counts as the initial sync having completed, so the requestSync
            // throttle stops applying and requestSync() no longer starts the initial sync. The
            // no-change run also ends here.
            this.initialSyncComplete = true;
            this.lastSyncSuccess = false;
            this.syncInProgress = false;
            this.accumulationCount.set(0);
            this.accumulationStartTime = 0;
            this.logger.d("VaultSyncManager", "failed, took %dms", Long.valueOf(intent.getLongExtra("vault_sync_finished_timestamp", 0) - intent.getLongExtra("vault_sync_requested_timestamp", 0)));
            synchronized (this.listeners) {
                for (WeakReference<SyncEventListener> wl : this.listeners) {
                    if (wl.get() != null) {
                        wl.get().onSyncFailed();
                    }
                }
            }
        } else {
            this.logger.w("VaultSyncManager", "not supported action: %s", intent.getAction());
        }
    }

    /**
     * Reacts only to the timestamp keys. A newer value advances lastLocalChangeTime and calls
     * requestSync before localDbDirty is cleared. A preceding markLocalDbDirty therefore makes
     * isSyncNeeded false, and with the last issue older than the new timestamp the request is
     * posted as DATA_CHANGED at once.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean isDataChangedKey = false;
        String[] keys = DATA_CHANGE_TIMESTAMP_KEYS;
        int length = keys.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (keys[i].equals(key)) {
                isDataChangedKey = true;
                break;
            } else {
                i++;
            }
        }
        if (isDataChangedKey) {
            long changedT = this.preferenceStore.getLong(key, 0);
            this.logger.d("VaultSyncManager", "key: %s, changedT: %dms, latestLocal: %dms", key, Long.valueOf(changedT), Long.valueOf(this.lastLocalChangeTime));
            if (changedT > this.lastLocalChangeTime) {
                this.lastLocalChangeTime = changedT;
                requestSync((ListQueryDto) null);
            }
            // Cleared on any timestamp key write, whether or not the value was newer.
            this.localDbDirty = false;
        }
    }

    /**
     * Clears the in-memory initial-sync flags, so requestSync() starts an initial sync again and
     * isLocalDataInSync reports false until the next success. The persisted flag is left as it is.
     */
    public void resetState() {
        this.initialSyncFinished = false;
        this.initialSyncComplete = false;
        this.lastSyncSuccess = false;
    }

    /**
     * A null account stops triggerSync and makes isEnabled false.
     */
    public void setAccount(Account account) {
        this.logger.d("VaultSyncManager", "setAccount: %s", account);
        this.account = account;
    }

    /**
     * Asks AccountHelper to add the account and takes the first account it returns. When none is
     * returned, any previously set account is used.
     */
    public boolean startInitialSync() {
        this.logoutInProgress = false;
        this.accountHelper.addAccount();
        Account[] accounts = this.accountHelper.getNabAccounts();
        if (accounts != null && accounts.length > 0) {
            setAccount(accounts[0]);
        }
        return sync(RequestSyncType.INITIAL);
    }

    public boolean sync(RequestSyncType type) {
        return triggerSync(type, null);
    }

    /**
     * Returns false only when no account is set or a logout runs. Start failures for an INITIAL
     * sync are caught and logged, and true is still returned.
     */
    protected boolean triggerSync(RequestSyncType type, String vaultRequestId) {
        this.logger.d("VaultSyncManager", "sync(%s, %s)", type, vaultRequestId);
        if (this.account == null) {
            this.logger.w("VaultSyncManager", "sync(), ignored mAccount is null");
            return false;
        }
        if (this.logoutInProgress) {
            this.logger.w("VaultSyncManager", "sync(), ignored while logging out");
            return false;
        }
        // Dropping the pending SyncRunnable lets a direct sync supersede a scheduled request.
        this.handler.removeCallbacks(this.syncRunnable);
        Bundle bundle = new Bundle();
        // These are the ContentResolver force and expedited sync extras, which ask the platform to
        // run this request at once.
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putString("vault_sunc_request_id", vaultRequestId);
        this.triggeredCount++;
        long now = System.currentTimeMillis();
        this.logger.d("VaultSyncManager", "trigger a sync, interval: %dms, nowIssued: %dms, total triggered: %d", Long.valueOf(now - this.lastIssuedTime), Long.valueOf(now), Integer.valueOf(this.triggeredCount));
        // Updated before dispatch, even if starting the service fails below.
        this.lastIssuedTime = now;
        bundle.putLong("vault_sync_requested_timestamp", now);
        boolean refreshUi = true;
        if (RequestSyncType.DATA_CHANGED == type || RequestSyncType.INITIAL == type) {
            refreshUi = false;
        }
        bundle.putBoolean("vault_sync_to_refresh_ui", refreshUi);
        this.initialSyncFinished = this.preferenceManager.isInitialSyncFinished();
        // An active adapter sync is cancelled first, so the initial sync does not run alongside
        // it.
        if (RequestSyncType.INITIAL == type && ContentResolver.isSyncActive(this.account, this.syncAuthority)) {
            this.logger.d("VaultSyncManager", "sync(), cancel active sync");
            ContentResolver.cancelSync(this.account, this.syncAuthority);
        }
        if (RequestSyncType.INITIAL == type) {
            this.logger.d("VaultSyncManager", "startSyncAdapterService()");
            try {
                // This path hands the service only the account. The request id, timestamp and
                // refresh flag in the bundle do not reach it.
                Intent intentSyncAdapterService = new Intent(this.context, SyncAdapterIntentService.class);
                intentSyncAdapterService.putExtra("account", this.account);
                this.serviceHelper.startService(SyncAdapterIntentService.class, intentSyncAdapterService);
            } catch (Exception e) {
                this.logger.d("VaultSyncManager", "Exception at startService(SyncAdapterIntentService.class)");
            }
        } else {
            this.logger.d("VaultSyncManager", "startSyncAdapterService(), ContentResolver.requestSync(%s, %s, %s)", this.account, this.syncAuthority, bundle);
            // Every other type goes through the platform sync framework with the full bundle.
            ContentResolver.requestSync(this.account, this.syncAuthority, bundle);
        }
        return true;
    }
}
