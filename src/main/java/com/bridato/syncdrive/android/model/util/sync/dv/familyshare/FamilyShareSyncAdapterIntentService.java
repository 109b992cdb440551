/*
 * Runs a delta sync of the Family Share repository when an intent arrives, then reports the
 * outcome as a broadcast. onHandleIntent looks up the repository's stored row through
 * loadRepository and wires that state, the database, the ten statement holders and the
 * cloudShareProvider values into a fresh VaultSyncAdapterHelperBuilder. It then builds the helper
 * and runs performDeltaSync. The counts collected in one SyncResult go out in a success broadcast,
 * or in a failure broadcast if anything throws. Every field must be set through
 * FamilyShareSyncAdapterIntentServiceMembersInjector before an intent is handled.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.familyshare;

import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.compat.BundleFactory;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;

import com.bridato.syncdrive.android.model.util.sync.vault.SyncJobFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapterHelper;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapterHelper.RepositoryState;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapterHelper.StatementHolder;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapterHelperBuilder;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareDatabase;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.cloudshare.exception.CloudShareException;
import com.minonia.android.injection.base.InjectingIntentService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import javax.inject.Provider;

public class FamilyShareSyncAdapterIntentService extends InjectingIntentService {

    /**
     * The injected fields are package-private so the members injector in the same package can
     * assign them directly.
     */
    Provider<DvApi> dvApiProvider;
    Options options;
    LocalBroadcastHelper localBroadcastHelper;
    Logger log;
    SyncJobFactory syncBuilderFactory;
    FamilyShareDatabase databaseHelper;
    CloudShareProvider cloudShareProvider;
    BundleFactory bundleFactory;

    AtpAuthService atpAuthService;
    /**
     * Replaced with a newly built helper on every handled intent.
     */
    VaultSyncAdapterHelper vaultSyncHelper;
    private final String logTag = FamilyShareSyncAdapterIntentService.class.getName();

    Provider<String> userAgentProvider;

    public FamilyShareSyncAdapterIntentService() {
        // IntentService uses this name for its worker thread.
        super(FamilyShareSyncAdapterIntentService.class.getName());
    }

    /**
     * Each of the ten holders starts with a null statement and is passed to one builder setter in
     * onHandleIntent. They live as long as this service instance, so every intent handled by the
     * same instance receives the same holders.
     */
    private StatementHolder addedFilter = new StatementHolder(null);
    private StatementHolder updatedFilter = new StatementHolder(null);
    private StatementHolder deletedFilter = new StatementHolder(null);
    private StatementHolder conflictFilter = new StatementHolder(null);
    private StatementHolder movedFilter = new StatementHolder(null);
    private StatementHolder sharedFilter = new StatementHolder(null);
    private StatementHolder unsharedFilter = new StatementHolder(null);
    private StatementHolder renamedFilter = new StatementHolder(null);
    private StatementHolder restoredFilter = new StatementHolder(null);
    private StatementHolder purgedFilter = new StatementHolder(null);

    /**
     * The row is matched on cloudShareProvider.getLink(), not on repositoryName, which is only
     * copied into the returned state. Any exception from the query propagates after the cursor is
     * closed.
     */
    private RepositoryState loadRepository(final String repositoryName) throws CloudShareException {
        RepositoryState result = null;
        Cursor cursor = null;
        try {
            cursor = databaseHelper.getWritableDatabase().query(
                    "repository", 
                    new String[] { "_id", "version", 
                            "usage" }, 
                    "name=?", 
                    new String[] { cloudShareProvider.getLink() }, 
                    null,
                    null,
                    null);
            if (cursor != null) {
                // These defaults (id 0, null version, usage -1) remain when no row matches.
                Long repositoryId = 0L;
                String version = null;
                Long usage = -1L;
                // Only the first matching row is read.
                if (cursor.moveToNext()) {
                    repositoryId = cursor.getLong(0);
                    version = cursor.getString(1);
                    usage = cursor.getLong(2);
                }
                // A state is built even for an empty cursor, using the defaults above.
                result = new RepositoryState(repositoryId, repositoryName, version, usage);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }   
        }
        // This covers a null cursor, giving the same defaults as a missing row.
        if(result == null) {
            result = new RepositoryState(0L, repositoryName, null, -1L);
        }
        return result;
    }

    private void sendSyncBroadcast(String action, SyncResult syncResult) {
        // Throws NullPointerException when options was not injected; the value itself is not
        // read here.
        if (options == null) throw null;
        final Intent finishedIntent = new Intent(action);
        finishedIntent.putExtra("command_extra", "command_repo_sync");
        // The total is the sum of the three counters. For example, 3 inserts, 1 delete and 2
        // updates give 6.
        finishedIntent.putExtra("vault_sync_total_updated_count", syncResult.stats.numInserts + syncResult.stats.numDeletes + syncResult.stats.numUpdates);
        finishedIntent.putExtra("vault_sync_inserted_count", syncResult.stats.numInserts);
        finishedIntent.putExtra("vault_sync_deleted_count", syncResult.stats.numDeletes);
        
        localBroadcastHelper.getBroadcastManager().sendBroadcast(finishedIntent);
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // Created before the try block so the failure branch can still report whatever counts were
        // gathered before the error.
        final SyncResult syncResult = new SyncResult();
        try {
            log.debug(logTag, "onHandleIntent");

            final Repository repositoryObject = new Repository();
            // The name comes from cloudShareProvider.getLink(), the same value loadRepository looks the
            // row up by.
            repositoryObject.setName(cloudShareProvider.getLink());
            repositoryObject.setType("Family Share");

            // The same writable database serves the sync here and the lookup in loadRepository.
            final SQLiteDatabase database = databaseHelper.getWritableDatabase();
            
            // A new builder per intent keeps one sync's settings from carrying into the next.
            VaultSyncAdapterHelperBuilder syncBuilder = syncBuilderFactory.create();
            syncBuilder.setRepository(repositoryObject);
            // An exception from loadRepository lands in the catch block and produces the failed
            // broadcast.
            syncBuilder.setSyncListener(loadRepository(repositoryObject.getName()));
            syncBuilder.setDatabase(database);
            syncBuilder.setSyncResult(syncResult);
            syncBuilder.setInsertFileStatement(addedFilter);
            syncBuilder.setUpdateFileStatement(updatedFilter);
            syncBuilder.setInsertSelveTroStatement(deletedFilter);
            syncBuilder.setUpdateSelveTroStatement(conflictFilter);
            syncBuilder.setInsertScreenshotsStatement(movedFilter);
            syncBuilder.setUpdateScreenshotsStatement(sharedFilter);
            syncBuilder.setInsertUserDetailsStatement(unsharedFilter);
            syncBuilder.setUpdateUserDetailsStatement(renamedFilter);
            syncBuilder.setInsertRepositoryClientAttributesStatement(restoredFilter);
            syncBuilder.setUpdateRepositoryClientAttributesStatement(purgedFilter);
            // The DV address is the string form of the provider's image URI, and the user uid is
            // its title.
            syncBuilder.setDvAddress(cloudShareProvider.getImageUri().toString());
            syncBuilder.setUserUid(cloudShareProvider.getTitle());
            syncBuilder.setDvApiProvider(dvApiProvider);
            // userAgentProvider is what the builder receives as its authorization token provider.
            syncBuilder.setAuthorizationTokenProvider(userAgentProvider);
            vaultSyncHelper = syncBuilder.build();
            // The success broadcast below is sent only if this call returns normally.
            vaultSyncHelper.performDeltaSync();

            sendSyncBroadcast("com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_SUCCEED", syncResult);
        } catch (Throwable e) {
            // The broadcast is sent before the error is logged.
            sendSyncBroadcast("com.bridato.syncdrive.intent.action.FAMILY_SHARE_VAULT_SYNC_FAILED", syncResult);
            log.error(logTag, "There was a problem executing sync()", e);
        }
    }
}
