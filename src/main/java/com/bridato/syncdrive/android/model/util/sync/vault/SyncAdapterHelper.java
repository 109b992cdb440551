/*
 * Runs one vault synchronization pass and reports it through local broadcasts. startSync sends a
 * started broadcast, then either deletes listed files from a named repository or fetches the
 * repository list from the DV service asynchronously. RepositoriesCallback hands the response to
 * handleRepositoriesResponse, which calls storeRepositories. storeRepositories reconciles the main
 * vault database and, when enabled, the private folder database, each inside runSyncTransaction,
 * by building one VaultSyncAdapterHelper per repository through createVaultSyncHelper. All helpers
 * share the ten StatementHolder fields, and errors from any step go to handleSyncError, which
 * updates the SyncResult and usually sends a failed broadcast.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.content.SyncStats;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.ContentValuesBuilder;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryQueueManager;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.android.features.privatefolder.PrivateFolderUsageProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import app.common.components.android.feature.FeatureGate;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered through setCallback(this) as the SyncCallback of every helper it builds.
 */
public class SyncAdapterHelper implements SyncCallback {
    private final FeatureGate featureGate;

    private final Logger logger;

    private final VaultContentUris dvUris;

    /**
     * Resolved with get() on every fetch and handed as a provider to each helper, so the API
     * instance is looked up at call time rather than at construction.
     */
    private final Provider<DvApi> dvApi;

    private final VaultDatabaseHelper databaseProvider;

    /**
     * Resolved only when the private folder branch of storeRepositories runs.
     */
    private final Provider<PrivateVaultDatabase> privateFolderDatabaseProvider;

    private final ContentResolver contentResolver;

    private final AtpAuthService atpAuthService;

    private final ApiConfigManager apiConfig;

    private final TextComparer textComparer;

    /**
     * Passed unchanged to each helper builder as its authorization token provider.
     */
    private final Provider<String> deviceName;

    private final PrivateFolderSyncHelper privateFolderRepositories;

    private final PreferenceManager preferences;

    /**
     * Supplies the auth headers for the repository list request in fetchRepositories.
     */
    private RequestHeaders requestHeaders;

    /**
     * Receives repositories through onClientRecovery, and only while client recovery is enabled.
     */
    private final RecoveryQueueManager clientRecovery;

    /**
     * Carries every started, succeeded and failed broadcast this class sends.
     */
    private final LocalBroadcastHelper localBroadcaster;

    /**
     * Yields a fresh builder for each helper built in createVaultSyncHelper.
     */
    private final SyncJobFactory helperBuilderProvider;

    /**
     * Given to helpers only for private folder repositories; the main database sync passes null
     * instead.
     */
    private final PrivateFolderUsageProvider privateFolderFilter;

    /**
     * Ten holders shared by every helper built during a transaction, each wired to one fixed
     * insert or update setter in createVaultSyncHelper. They start empty, and runSyncTransaction
     * resets all of them to null when each transaction ends, so nothing stored in them carries
     * over to the next run, which may use the other database.
     */
    VaultSyncAdapterHelper.StatementHolder cachedRepositories = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedFolders = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedFiles = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedAlbums = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedSongs = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedVideos = new VaultSyncAdapterHelper.StatementHolder(null);

    VaultSyncAdapterHelper.StatementHolder cachedDocuments = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedContacts = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedBackups = new VaultSyncAdapterHelper.StatementHolder(null);
    VaultSyncAdapterHelper.StatementHolder cachedTrash = new VaultSyncAdapterHelper.StatementHolder(null);



    public SyncAdapterHelper(
            ContentResolver contentResolver,
            AtpAuthService atpAuthService,
            ApiConfigManager apiConfig,
            Logger logger,
            VaultDatabaseHelper databaseProvider,
            Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
            VaultContentUris dvUris,
            FeatureGate featureGate,
            TextComparer textComparer,
            Provider<DvApi> dvApi,
            RecoveryQueueManager clientRecovery,
            RequestHeaders requestHeaders,
            LocalBroadcastHelper localBroadcaster,
            PrivateFolderSyncHelper privateFolderRepositories,
            PreferenceManager preferences,
            Provider<String> deviceName,
            PrivateFolderUsageProvider privateFolderFilter,
            SyncJobFactory helperBuilderProvider) {
        this.contentResolver = contentResolver;
        this.atpAuthService = atpAuthService;
        this.logger = logger;
        this.databaseProvider = databaseProvider;
        this.privateFolderDatabaseProvider = privateVaultDatabaseProvider;
        this.dvUris = dvUris;
        this.featureGate = featureGate;
        this.textComparer = textComparer;
        this.localBroadcaster = localBroadcaster;
        this.privateFolderRepositories = privateFolderRepositories;
        this.preferences = preferences;
        this.dvApi = dvApi;
        apiConfig.isClientRecoveryEnabled();
        this.clientRecovery = clientRecovery;
        this.requestHeaders = requestHeaders;
        this.apiConfig = apiConfig;
        this.deviceName = deviceName;
        this.privateFolderFilter = privateFolderFilter;
        this.helperBuilderProvider = helperBuilderProvider;
    }

    /**
     * Builds a helper bound to one repository, its local state (null when the repository has no
     * local row yet), the open database and the shared SyncResult, so counts from all helpers
     * accumulate in one object. The access token is passed as the user uid, the same value
     * fetchRepositories puts in the request path.
     */
    private VaultSyncAdapterHelper createVaultSyncHelper(
            Repository remoteRepository,
            VaultSyncAdapterHelper.RepositoryState localRepository,
            SyncResult syncResult,
            SQLiteDatabase db,
            PrivateFolderUsageProvider privateFolderFilter) {

        VaultSyncAdapterHelperBuilder vsahBuilder = helperBuilderProvider.create();
        vsahBuilder.setRepository(remoteRepository);
        vsahBuilder.setSyncListener(localRepository);
        vsahBuilder.setDatabase(db);
        vsahBuilder.setSyncResult(syncResult);

        // Each holder goes to the same setter every time, so helpers for different repositories in
        // one transaction work with the same holder objects.
        vsahBuilder.setInsertFileStatement(cachedRepositories);
        vsahBuilder.setUpdateFileStatement(cachedFolders);
        vsahBuilder.setInsertSelveTroStatement(cachedFiles);
        vsahBuilder.setUpdateSelveTroStatement(cachedAlbums);
        vsahBuilder.setInsertScreenshotsStatement(cachedSongs);
        vsahBuilder.setUpdateScreenshotsStatement(cachedVideos);

        vsahBuilder.setInsertUserDetailsStatement(cachedDocuments);
        vsahBuilder.setUpdateUserDetailsStatement(cachedContacts);
        vsahBuilder.setInsertRepositoryClientAttributesStatement(cachedBackups);
        vsahBuilder.setUpdateRepositoryClientAttributesStatement(cachedTrash);

        vsahBuilder.setCallback(this);
        vsahBuilder.setDvAddress(apiConfig.getDvBaseUrl());
        vsahBuilder.setUserUid(atpAuthService.getAccessToken());
        vsahBuilder.setDvApiProvider(dvApi);
        vsahBuilder.setClientId("com.bridato.syncdrive.intent.action.VAULT_SYNC_PARTIALLY_SUCCEED");
        vsahBuilder.setAuthorizationTokenProvider(deviceName);
        vsahBuilder.setPrivateFolderManager(privateFolderFilter);

        return vsahBuilder.build();
    }

    /**
     * Returns "" both for a null Bundle and for a missing or null value, so startSync can switch
     * on the result, since a switch on a null String throws NullPointerException. Example: extras
     * without "commandExtra" yield "", which takes the default fetch branch.
     */
    String getBundleString(Bundle extras, String key) {
        if (extras == null) {
            return "";
        }
        String value = extras.getString(key);
        return (value == null) ? "" : value;
    }

    /**
     * Only starts the request; the result arrives later in RepositoriesCallback, outside
     * startSync's lock. Any exception while preparing the call is routed to handleSyncError.
     */
    void fetchRepositories(SyncResult syncResult, Intent intent, Bundle extras, String requestId) {
        // When isSyncAdapterRepositoryFetchDisabled() is true this returns without any success or failed broadcast after the started
        // one.
        if (this.apiConfig.isSyncAdapterRepositoryFetchDisabled()) {
            return;
        }
        try {
            atpAuthService.isAuthenticated();
            // An empty lcid is treated like a failed fetch: handleSyncError with a null error logs
            // and sends the failed broadcast without touching the counters.
            if (TextUtils.isEmpty(this.atpAuthService.getLcid())) {
                handleSyncError(null, syncResult, intent, requestId, extras);
                return;
            }

            HashMap<String, String> headers = new HashMap<String, String>();
            requestHeaders.addAuthHeaders(headers, true,
                    requestHeaders.buildAuthorization());

            // Example shape: base URL, then user path segment, then access token, then
            // "/repository", concatenated with no separators added here.
            StringBuilder reposUrl = new StringBuilder(apiConfig.getDvBaseUrl())
                    .append(apiConfig.getUserPathSegment())
                    .append(atpAuthService.getAccessToken())
                    .append("/repository") ;
            Call<Repositories> repos = dvApi.get().listRepositories(reposUrl.toString(), headers);
            Callback<Repositories> cb = new RepositoriesCallback(syncResult,
                    intent, extras, requestId);
            // enqueue is asynchronous, so this method returns before any database work happens.
            repos.enqueue(cb);
        } catch (Throwable e) {
            handleSyncError(e, syncResult, intent, requestId, extras);
        }
    }

    /**
     * Classifies the error into SyncResult fields, then sends a VAULT_SYNC_FAILED broadcast with
     * the request id, timestamps and the SyncResult itself. Two paths end without that broadcast:
     * an IOException whose cause is an OperationException with code 37 or 54, and an
     * IllegalStateException, which re-sends the given intent instead.
     */
    void handleSyncError(Throwable e, SyncResult syncResult, Intent intent, String requestId,
            Bundle extras) {
        if (e == null) {
            logger.error("SyncAdapterHelper", "Repositories could not be fetched");
        } else if (e instanceof MalformedURLException) {
            logger.error("SyncAdapterHelper", "Feed URL is malformed, %s", e,
                    new Object[0]);
            syncResult.stats.numParseExceptions += 1;
        } else if (e instanceof XmlPullParserException || e instanceof ParseException) {
            logger.error("SyncAdapterHelper", "Error parsing feed: %s, %s", e.toString(), e);
            syncResult.stats.numParseExceptions += 1;
        } else if (e instanceof IOException) {
            logger.error("SyncAdapterHelper", "Error reading from network: %s, %s",
                    e.toString(), e);
            // Codes 37 and 54 return before numIoExceptions is incremented and before any failed
            // broadcast.
            if (e.getCause() instanceof OperationException) {
                if (37 == ((OperationException) e.getCause()).getCode()) {
                    logger.error("SyncAdapterHelper", "Error code : 37");
                    return;
                } else if (54 == ((OperationException) e.getCause()).getCode()) {
                    logger.error("SyncAdapterHelper", "Error code : 54");
                    return;
                }
            }
            syncResult.stats.numIoExceptions += 1;
        } else if (e instanceof RemoteException || e instanceof OperationApplicationException) {
            logger.error("SyncAdapterHelper", "Error updating database: %s", e,  new Object[] {e.toString()});
            syncResult.databaseError = true;
        } else if (e instanceof IllegalStateException) {
            logger.error("SyncAdapterHelper", "Exception at : %s", e, new Object[] { e.toString() });
            // Every caller in this class passes the started intent, so this path broadcasts
            // VAULT_SYNC_STARTED again rather than a failure.
            notifySyncCompleted(intent, requestId);

            return;
        } else {
            logger.error("SyncAdapterHelper", "Error updating database: %s", e,  new Object[] {e.toString()});
            syncResult.databaseError = true;
        }
        Intent failedIntent = new Intent("com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED");
        // The requested timestamp is copied only when the original extras carried it.
        if (extras != null && extras.containsKey("vault_sync_requested_timestamp")) {
            failedIntent.putExtra("vault_sync_requested_timestamp", extras.getLong("vault_sync_requested_timestamp"));
        }
        failedIntent.putExtra("vault_sunc_request_id", requestId);
        failedIntent.putExtra("vault_sync_finished_timestamp", System.currentTimeMillis());
        // SyncResult is Parcelable, so receivers get the counters set above.
        failedIntent.putExtra("vault_sync_error_result", syncResult);
        localBroadcaster.getBroadcastManager().sendBroadcast(failedIntent);
        logger.warn("SyncAdapterHelper", "Network synchronization failed");
    }

    /**
     * Process a client recovery request
     *
     * @param repository the repository to recover
     */
    public void onClientRecovery(RepositoryLocation repository) {
        // When isClientRecoveryEnabled() is false the request is dropped after logging.
        if (this.apiConfig.isClientRecoveryEnabled()) {
            logger.debug("SyncAdapterHelper", "client recovery started.");
            clientRecovery.enqueueRepo(repository);
        } else {
            logger.debug("SyncAdapterHelper",
                    "client recovery requested but not enabled.");
        }
    }

    /**
     * synchronized serializes startSync calls on this instance, but only the delete branch
     * finishes inside the lock; the fetch branch returns once the request is enqueued. Every call
     * sends the started broadcast before anything else.
     */
    public synchronized void startSync(Bundle extras, SyncResult syncResult) {
        logger.debug("SyncAdapterHelper",
                "Beginning network synchronization");

        String requestId = null;
        Intent intent = new Intent("com.bridato.syncdrive.intent.action.VAULT_SYNC_STARTED");
        // The request id is read only when the requested timestamp is present; extras holding just
        // "vault_sunc_request_id" still give a null id.
        if (extras != null && extras.containsKey("vault_sync_requested_timestamp")) {
            requestId = extras.getString("vault_sunc_request_id");
            intent.putExtra("vault_sync_requested_timestamp", extras.getLong("vault_sync_requested_timestamp", 0));
        }
        intent.putExtra("vault_sync_started_timestamp", System.currentTimeMillis());
        intent.putExtra("vault_sunc_request_id", requestId);
        localBroadcaster.getBroadcastManager().sendBroadcast(intent);

        // With no access token the sync counts as done: notifySyncCompleted broadcasts the same
        // started intent again, and no success or failure broadcast follows.
        if (TextUtils.isEmpty(atpAuthService.getAccessToken())) {
            logger.debug("SyncAdapterHelper", "userUid is empty, succeed");
            notifySyncCompleted(intent, requestId);
            return;
        }

        // Only "commandDelete" selects the delete path; any other value, including "" from a
        // missing key, fetches repositories.
        switch (getBundleString(extras, "commandExtra")) {
            case "commandDelete":
                deleteRepositoryFiles(syncResult, extras, requestId);
                return;
            default:
                fetchRepositories(syncResult, intent, extras, requestId);
                return;
        }
    }

    /**
     * Runs from the response callback after a successful list response. Exceptions are not caught
     * here; handleRepositoriesResponse turns them into handleSyncError calls, so a failure in the
     * private folder step arrives after the main database has already been committed and its
     * change notified.
     */
    void storeRepositories(List<Repository> list, SyncResult syncResult, Bundle extras,
            String requestId) throws ModelException {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        if (db != null) {
            // Observers of the vault content URI are notified only after runSyncTransaction
            // returned normally, that is after the commit.
            runSyncTransaction(db, syncResult, list, null);
            contentResolver.notifyChange(dvUris.getContentUri(), null , false);
        }
        // retrieve the Private Folder database and associated repository list
        if (apiConfig.isPrivateFolderEnabled()
                && !preferences.getGeneralPreferences().getBoolean("private_folder_first_time_access", true)) {
            // Reached only when the feature is enabled and the first-time-access flag is stored as
            // false; because the preference defaults to true, a missing flag skips the private
            // database.
            db = this.privateFolderDatabaseProvider.get().getWritableDatabase();
            if (db != null) {
                List<Repository> privateList = privateFolderRepositories
                        .getRepositories();
                // An empty private list skips the private sync entirely, so local private rows are
                // not removed in that case.
                if (!privateList.isEmpty()) {
                    try {
                        // attempt the repository sync operation using the
                        // private folder repositories
                        runSyncTransaction(db, syncResult, privateList, this.privateFolderFilter);
                    } catch (ModelException me) {
                        // Only a 404 with DV error code 2100 is handled; any other ModelException
                        // is rethrown. By now runSyncTransaction's finally has ended the
                        // transaction without marking it successful, so its changes were rolled
                        // back and the insert below runs on its own.
                        if (404 == me.getHttpCode()
                                && Integer.parseInt("2100") == me
                                .getDvErrorCode()) {
                            // attempt to create a private repository
                            Repository r = privateFolderRepositories
                                    .createPrivateRepository();
                            String repositoryName = r.getName();

                            // add an entry for the private repository to the
                            // database
                            ContentValuesBuilder repositoryValueBuilder = new ContentValuesBuilder();
                            repositoryValueBuilder.putString("name", repositoryName);
                            // With CONFLICT_REPLACE a row that violates a constraint replaces the
                            // old one; -1 means the insert failed, and then no insert is counted.
                            if (-1L != db.insertWithOnConflict(
                                    "repository", null,
                                    repositoryValueBuilder.getValues(),
                                    SQLiteDatabase.CONFLICT_REPLACE)) {
                                syncResult.stats.numInserts += 1;
                            }
                        } else {
                            throw me;
                        }
                    }
                }
            }
        }
        // This writes into the caller's Bundle, so the success broadcast reports "repoSync" as its
        // command. A null Bundle is replaced by an empty one.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("commandExtra", "repoSync");
        broadcastSyncSucceed(syncResult.stats, extras, requestId);
    }

    /**
     * Deletes the files listed under "listOfFIlesToDeleteExtra" from the repository named by
     * "repositoryNameExtra" in one transaction, using a local state with id 0 and empty name and
     * version and no private folder filter. If the database is null nothing is deleted but the
     * success broadcast is still sent, with "commandDelete" as its command. An exception from
     * processDelete rolls back and propagates out of startSync with no broadcast.
     */
    void deleteRepositoryFiles(SyncResult syncResult, Bundle extras, String requestId) {
        String repositoryName = getBundleString(extras, "repositoryNameExtra");
        List<String> listAsStringAtFolderLevel = extras.getStringArrayList("listOfFIlesToDeleteExtra");

        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        if (db != null) {
            try {
                db.beginTransactionNonExclusive();
                Repository r = new Repository();
                r.setName(repositoryName);
                VaultSyncAdapterHelper.RepositoryState localRepositoryState =
                        new VaultSyncAdapterHelper.RepositoryState(0, "", "", 0);
                VaultSyncAdapterHelper vsah = createVaultSyncHelper(r,
                        localRepositoryState, syncResult, db, null);
                for (String file : listAsStringAtFolderLevel) {
                    vsah.processDelete(file);
                }
                // Marked successful only after every processDelete call returned, so the finally
                // commits all deletions or none.
                db.setTransactionSuccessful();
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }
        }
        broadcastSyncSucceed(syncResult.stats, extras, requestId);
    }

    public void releaseCaches() throws ModelException {
        this.atpAuthService.isAuthenticated();
    }

    /**
     * Stamps the request id on the given intent and broadcasts it with its action unchanged, so
     * the same method ends the no-token path, the IllegalStateException path and, through
     * broadcastSyncSucceed, every success.
     */
    void notifySyncCompleted(Intent intent, String requestId) {
        intent.putExtra("vault_sunc_request_id", requestId);
        this.localBroadcaster.getBroadcastManager().sendBroadcast(intent);
        this.logger.debug("SyncAdapterHelper", "Network synchronization succeed");
    }

    /**
     * Requires non-null extras. Counts come from the SyncStats filled by the helpers: for 2
     * deletes, 3 inserts and 1 update the broadcast carries total 6, inserted 3 and deleted 2;
     * updates have no extra of their own.
     */
    void broadcastSyncSucceed(SyncStats stats, Bundle extras, String requestId) {
        long totalUpdated = stats.numDeletes + stats.numInserts + stats.numUpdates;
        long deleteCount = stats.numDeletes;
        long insertedCount = stats.numInserts;
        Intent intent = new Intent("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED");
        if (extras.containsKey("vault_sync_requested_timestamp")) {
            intent.putExtra("vault_sync_requested_timestamp",
                    extras.getLong("vault_sync_requested_timestamp", 0));
        }
        // A missing refresh flag reads as false and a missing command as "".
        intent.putExtra("vault_sync_to_refresh_ui", extras.getBoolean("vault_sync_to_refresh_ui"));
        intent.putExtra("commandExtra", getBundleString(extras, "commandExtra"));
        intent.putExtra("vault_sync_total_updated_count", totalUpdated);
        intent.putExtra("vault_sync_inserted_count", insertedCount);
        intent.putExtra("vault_sync_deleted_count", deleteCount);
        intent.putExtra("vault_sync_finished_timestamp", System.currentTimeMillis());
        notifySyncCompleted(intent, requestId);
    }

    /**
     * Reconciles the repository table with the remote list: read every local row, delete local
     * repositories whose name matches no remote one, then sync each remote repository. Names match
     * by exact, case-sensitive equals. Example: local A (version e1, usage 7) and B; remote A
     * (ETag e1, usage 10) and C. B is deleted, A's version is updated for the usage change and its
     * client attributes synced, and C gets a full sync. An empty remote list deletes every local
     * repository.
     */
    protected void syncRepositories(SyncResult syncResult, SQLiteDatabase db,
            List<Repository> remoteRepositoriesList, PrivateFolderUsageProvider privateFolderFilter)
            throws ModelException {
        Cursor c = null;
        ArrayList<VaultSyncAdapterHelper.RepositoryState> localRepositories =
                new ArrayList<VaultSyncAdapterHelper.RepositoryState>();
        try {
            c = db.query("repository", new String[]{
                            "_id", "name",
                            "version", "usage"
                    }, null, null, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    long repositoryId = c.getLong(0);
                    String name = c.getString(1);
                    String etag = c.getString(2);
                    // Columns 0 to 2 are read by their position in the projection; usage is looked
                    // up by name.
                    long usage = c.getLong(c.getColumnIndex("usage"));
                    localRepositories.add(new VaultSyncAdapterHelper.RepositoryState(repositoryId,
                            name, etag, usage));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        ArrayList<VaultSyncAdapterHelper.RepositoryState> removedRepositories = new ArrayList<VaultSyncAdapterHelper.RepositoryState>();
        // Nested loop, so the cost grows as local count times remote count.
        for (VaultSyncAdapterHelper.RepositoryState localRepository : localRepositories) {
            boolean isRemoved = true;
            for (Repository remoteRepository : remoteRepositoriesList) {
                if (remoteRepository.getName().equals(localRepository.getName())) {
                    isRemoved = false;
                    break;
                }
            }
            if (isRemoved) {
                removedRepositories.add(localRepository);
            }
        }
        for (VaultSyncAdapterHelper.RepositoryState r : removedRepositories) {
            // A removed repository has no remote counterpart, so its helper gets an empty
            // Repository and works from the local state.
            VaultSyncAdapterHelper vsah = createVaultSyncHelper(new Repository(),
                    r, syncResult, db, privateFolderFilter);
            vsah.deleteLocalRepository();
        }

        for (Repository remoteRepository : remoteRepositoriesList) {
            logger.debug("SyncAdapterHelper", "Processing server repository %s",
                    remoteRepository.getName());

            VaultSyncAdapterHelper.RepositoryState localRepository = null;
            String serverRepoName = remoteRepository.getName();
            try {
                // Looked up again for each remote repository, after the deletions above, so a row
                // deleted in this pass is never found here.
                c = db.query("repository",
                        new String[] {
                                "_id", "name", "version",
                                "usage"
                        }, "name=?", new String[] {String.valueOf(serverRepoName)}, null, null, null);
                if (c != null && c.moveToFirst()) {
                    long repositoryId = c.getLong(0);
                    String name = c.getString(1);
                    String etag = c.getString(2);
                    long usage = c.getLong(c.getColumnIndex("usage"));
                    localRepository = new VaultSyncAdapterHelper.RepositoryState(repositoryId, name, etag, usage);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            VaultSyncAdapterHelper vsah = createVaultSyncHelper(remoteRepository,
                    localRepository, syncResult, db, privateFolderFilter);

            if (localRepository != null) {
                logger.debug("SyncAdapterHelper", "Processing local repository %s",
                        localRepository.getName());
                String repositoryETag = remoteRepository.getETag();
                String localRepositoryVersion = localRepository.getEtag();
                logger.debug("SyncAdapterHelper", "repositoryETag: %s; localRepositoryVersion: %s;",
                        repositoryETag, localRepositoryVersion);

                // A null remote ETag never matches, which forces a delta sync even when the local
                // version is also null.
                if (repositoryETag != null && repositoryETag.equals(localRepositoryVersion)) {
                    long localRepoUsage = localRepository.getUsage();
                    // A usage difference alone triggers updateRepositoryVersion; client attributes
                    // are synced whenever the versions match.
                    if (localRepoUsage != remoteRepository.getTotalUsage()) {
                        logger.debug("SyncAdapterHelper", "usage details not in sync, hence updating to %d", remoteRepository.getTotalUsage());
                        vsah.updateRepositoryVersion(localRepository.getRepositoryId());
                    }
                    vsah.syncClientAttributes(localRepository.getRepositoryId());
                } else {
                    vsah.performDeltaSync();
                }
            } else {
                // No local row exists, so the helper was built with a null local state and runs a
                // full sync.
                vsah.fullSync();
            }
        }
    }

    /**
     * Wraps one syncRepositories run in a non-exclusive transaction that commits only if
     * syncRepositories returns normally; a thrown ModelException skips setTransactionSuccessful,
     * so endTransaction rolls back. In both cases the finally clears the ten shared holders before
     * ending the transaction.
     */
    void runSyncTransaction(SQLiteDatabase db, SyncResult syncResult, List<Repository> list,
            PrivateFolderUsageProvider privateFolderFilter) throws ModelException {
        try {
            logger.debug("SyncAdapterHelper", "> beginTransaction");
            db.beginTransactionNonExclusive();

            syncRepositories(syncResult, db, list, privateFolderFilter);

            db.setTransactionSuccessful();
        } finally {
            logger.debug("SyncAdapterHelper", "> endTransaction");
            // Cleared before endTransaction so no holder keeps what was stored in it during this
            // transaction.
            cachedRepositories.setStatement(null);
            cachedFolders.setStatement(null);
            cachedFiles.setStatement(null);
            cachedAlbums.setStatement(null);
            cachedSongs.setStatement(null);
            cachedVideos.setStatement(null);
            cachedDocuments.setStatement(null);
            cachedContacts.setStatement(null);
            cachedBackups.setStatement(null);
            cachedTrash.setStatement(null);
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Carries one request's SyncResult, extras, started intent and id from fetchRepositories to
     * the handlers; one instance exists per enqueued call.
     */
    class RepositoriesCallback implements Callback<Repositories> {
        private SyncResult syncResult;
        private Bundle bundle;
        private Intent intent;
        private String requestId;

        RepositoriesCallback(SyncResult syncResult, Intent intent, Bundle bundle, String requestId) {
            this.syncResult = syncResult;
            this.bundle = bundle;
            this.intent = intent;
            this.requestId = requestId;
        }

        @Override
        public void onFailure(Call<Repositories> call, Throwable t) {
            // Transport failures, such as an IOException from the network, go through the same
            // classification as synchronous errors.
            handleSyncError(t, syncResult, intent, requestId, bundle);
        }

        @Override
        public void onResponse(Call<Repositories> call, Response<Repositories> response) {
            handleRepositoriesResponse(SyncAdapterHelper.this, response, syncResult, intent, bundle, requestId);
        }
    }

    /**
     * Static, taking the helper explicitly, and reached from RepositoriesCallback.onResponse. A
     * null body or null list becomes an empty list, which makes storeRepositories delete every
     * local repository in the main database.
     */
    static void handleRepositoriesResponse(SyncAdapterHelper synchro,
                                              Response<Repositories> response,
                                              SyncResult syncResult,
                                              Intent intent,
                                              Bundle bundle,
                                              String requestId) {
        if (response.isSuccessful()) {
            Repositories repositories = response.body();
            List<Repository> list = null ;
            if(repositories != null){
                list = repositories.getRepositoryList();
            }
            if(list == null){
                list = new ArrayList<>(0);
            }
            synchro.logger.debug("SyncAdapterHelper", new StringBuilder("get repositories is succesful , size : ").append(list.size()).toString());
            try {
                synchro.storeRepositories(list, syncResult, bundle, requestId);
            } catch (Throwable e) {
                // Catches Throwable so that any exception from storeRepositories, including
                // ModelException, becomes a handleSyncError call instead of escaping the callback.
                synchro.handleSyncError(e, syncResult, intent, requestId, bundle);
            }
        }else{
            // A 401 returns with no broadcast after the started one; any other unsuccessful code
            // sends the failed broadcast through handleSyncError with a null error, leaving the
            // counters unchanged.
            if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                synchro.logger.debug("SyncAdapterHelper",
                        "just returning when there is 401 Token expiry");
                return;
            } else {
                synchro.handleSyncError(null, syncResult, intent, requestId, bundle);
            }
        }
    }
}
