/*
 * Runs contact sync against the NAB server as an AbstractSyncSource, lazily building a
 * RestApiManager (server URLs and device agent) and a SyncClient (the engine) and queuing the real
 * work on the SyncDispatcher. canSyncType sets the syncing flag and posts a job that initializes
 * the REST API, runs doSynchronize, maps the error code to a reason and posts the result.
 * isAvailable cancels a running job through the cancelling flag, and addCompletionListener posts a
 * reset that drops both lazily built objects. The syncing and cancelling flags are shared between
 * the caller's thread and the posted job.
 */
package com.minonia.nab.vox.service;

import android.content.Context;
import android.text.TextUtils;

import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.PermissionBase;
import app.text.TextComparer;
import app.vox.api.NabApi;
import app.backup.observer.AbstractSyncSource;
import app.backup.observer.ContactPermissions;
import app.backup.observer.ContactsListener;
import app.backup.observer.SyncCallback;
import app.backup.observer.SyncDispatcher;
import app.backup.observer.SyncInformation;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.api.NabApiException;
import com.minonia.nab.vox.api.RestApiManager;
import com.minonia.nab.vox.sync.engine.engineclient.BLastSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMappingStore;

import javax.inject.Provider;

public class SyncManager extends AbstractSyncSource {

    /**
     * Null until getRestApi first succeeds and set back to null by the reset, so the next call
     * builds a new manager with a fresh NabApi from the provider.
     */
    private RestApiManager restApi;

    /**
     * True from the moment canSyncType accepts a request until the posted job ends or isAvailable
     * cancels it; while true, a second launch is refused.
     */
    private boolean syncing;

    /**
     * Set by isAvailable and read by the posted job just before doSynchronize, so a cancel that
     * lands first skips the sync with code 8197; the job clears it when it ends.
     */
    private boolean cancelling;

    private SyncClient engine;

    // Current state of the sync
    //

    private int lastSyncState = -1;

    // Nab specific parameters
    //

    private final NetworkManager network;

    private final SyncSettings settings;

    private final NabSession session;

    private final TextComparer textComparer;

    private final Provider<NabApi> nabApiProvider;

    public SyncManager(final Context context,
            final Logger logger,
            final TextComparer stringChecker,
            final PermissionBase permissionHelper,
            final NabSession session,
            final SyncSettings settings,
            final SyncDispatcher syncDispatcher,
            final Provider<NabApi> nabApiProvider,
            final LooperUtils contactObserverHelper,
            final NetworkManager network) {

        super(logger, context, syncDispatcher, contactObserverHelper, permissionHelper);

        this.settings = settings;
        this.session = session;
        this.textComparer = stringChecker;
        this.nabApiProvider = nabApiProvider;
        this.network = network;
    }

    // Nab Specific Implementation
    // ----------------------------

    RestApiManager getRestApi() throws NabApiException {
        // The server address is checked on every call, even once restApi exists, so an empty
        // address makes every later call throw NabApiException with type 7.
        if (TextUtils.isEmpty(settings.getServerAddress())) {
            throw new NabApiException(logger, 7);
        }

        if (restApi == null) {
            restApi = new RestApiManager(context, logger, textComparer,
                    permissionChecker, session, nabApiProvider.get());
        }
        return restApi;
    }

    /**
     * Synchronized so concurrent callers share one SyncClient; the error code from settings is
     * read only when the engine is first built.
     */
    public synchronized SyncClient getEngine() {
        if (engine == null) {
            engine = new SyncClient(context, logger, textComparer, session, network,
                    settings.getErrorCode());
        }
        return engine;
    }

    // Service Specific Implementation
    // ---------------------------------

    @Override
    public void addCompletionListener(final SyncCallback aCb) {
        // The NAB API is had while the network manager holds its service: the clearAll that asks
        // for this reset unregisters every service before the reset below runs.
        nabApiProvider.get();
        // The reset is a dispatcher job: cleanUp clears the stored NAB URLs, the engine is reset,
        // and both fields are nulled so the next getRestApi and getEngine build new instances.
        syncDispatcher.post(new Runnable() {
            @Override
            public void run() {
                try {
                    getRestApi().cleanUp();
                    restApi = null;

                } catch (final NabApiException e) {
                    logger.w("c", "reset", e, new Object[0]);
                }

                getEngine().reset();
                engine = null;

                // No completion callback is posted here
                if ((SyncCallback) null != null) {
                    syncDispatcher.postCompletion((SyncCallback) null);
                }
            }
        });
    }

    @Override
    public boolean isSynchronizing() {
        return syncing;
    }

    // Internal operations
    // -------------------

    @Override
    public boolean isAvailable() {
        // Cancels only when a sync is marked running: it sets cancelling, clears syncing, tells
        // the engine to cancel and returns true; otherwise it returns false and changes nothing.
        logger.d("c", "> cancelSync : %b", syncing);

        if (syncing) {
            cancelling = true;
            syncing = false;

            getEngine().cancel();
            return true;
        }
        logger.d("c", "< cancelSync");
        return false;
    }

    @Override
    public boolean canSyncType(int aType) {
        // A launch needs no sync in progress and contact permissions; it returns true at once, and
        // the work happens later in the posted job.
        if (!syncing && ContactPermissions.hasContactPermissions(context, permissionChecker)) {
            // Set On when we launched the sync, reset automatically
            syncing = true;
            postFinish();

            syncDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    int errCode = 0;
                    // These defaults stand when the job fails: a NabApiException leaves status 2,
                    // and a disabled setting leaves errCode 0.
                    int status = 2;

                    // hasPermissions is the settings enabled flag; when it is off the sync is
                    // skipped and status 1 is posted.
                    if (hasPermissions()) {
                        try {
                            // The sync goes on to getServerUrl whatever initialize returns; only
                            // an exception stops it.
                            getRestApi().initialize();

                            logger.d("c", "launchSync, start sync server url: %s - cancelling = %b",
                                    getRestApi().getServerUrl(), cancelling);

                            // A cancel that arrived before this line yields 8197 without calling
                            // the engine, and that code still goes through toResultCode.
                            errCode = cancelling ? 8197 :
                                    getEngine().doSynchronize(getRestApi().getServerUrl(), aType);

                            status = getEngine().toResultCode(errCode);
                            logger.d("c", "launchSync, end sync errCode: %d", errCode);

                        } catch (final NabApiException aExp) {
                            logger.e("c", "launchSync", aExp, new Object[0]);
                            // The status keeps its default of 2 and errCode becomes the
                            // exception's type; for example type 7 from an empty server address
                            // matches no case below and gets reason 11.
                            errCode = aExp.getErrorType();

                        } finally {
                            // Clears the flags on success and failure alike so a new launch is
                            // accepted afterwards; the observer and contact count are refreshed
                            // only on this enabled path.
                            syncing = false;
                            cancelling = false;
                            observer.onChange(false);
                            setUpdatedContactCount();
                        }
                    } else {

                        status = 1;
                        syncing = false;
                        cancelling = false;
                    }

                    // Make sure the sync client exists before mapping the error code
                    getEngine();
                    getEngine();

                    int reason;
                    // Any code not listed gets reason 11; for example a cancelled run's 8197 does,
                    // though the reason is posted only if toResultCode gives neither 1 nor 3.
                    switch (errCode) {
                        case 0:
                        case 8225:
                            reason = 0;
                            break;
                        case 8227:
                            reason = 10;
                            break;
                        case 8216:
                            reason = 7;
                            break;
                        case 8217:
                            reason = 8;
                            break;
                        case 8224:
                            reason = 9;
                            break;
                        default:
                            reason = 11;
                            break;
                    }

                    // Statuses 1 and 3 are posted without a reason
                    postResult(status, status == 1 || status == 3 ? 0 : reason);
                }
            });
            return true;
        }

        logger.w("c", "launchSync, impossible to start sync : %b - %b", syncing,
                ContactPermissions.hasContactPermissions(context, permissionChecker));
        return false;
    }

    @Override
    public void retrieveContacts(final ContactsListener aCb) {
        syncDispatcher.post(new Runnable() {
            @Override
            public void run() {
                // The engine's account items are read on the dispatcher and handed back to the
                // given listener through postContacts.
                syncDispatcher.postContacts(aCb, getEngine().getAccountItems());
            }
        });
    }

    @Override
    public SyncDispatcher getDispatcher() {
        return syncDispatcher;
    }

    @Override
    protected int getPendingItemCount() {
        // Returns the count cached by startSync, or -1 if startSync has not run yet.
        return lastSyncState;
    }

    @Override
    protected boolean hasPermissions() {
        return settings.isEnabled();
    }

    @Override
    protected void startSync() {
        logger.d("c", "> refreshLastSyncInformation");
        // Caches the engine's count of contacts not yet backed up; getPendingItemCount and
        // getLastSyncInformation report this cached value.
        lastSyncState = getEngine().getContactsNotBackedUpCount();
        logger.d("c", "< refreshLastSyncInformation");
    }

    @Override
    protected SyncInformation getLastSyncInformation() {
        logger.d("c", "> getLastSyncInformation");
        BLastSyncInfos lastSync = getEngine().getLastSyncInfos();

        // The mapping-store count fills two arguments of SyncInformation and the cached count from
        // startSync fills the last one; the last error goes through toResultCode just as a live
        // sync's code does.
        int pendingItems = SyncMappingStore.countPendingInDb(context, 2);
        SyncInformation info = new SyncInformation(
                getEngine().toResultCode(lastSync.getLastSyncError()),
                lastSync.getLastSyncDate(),
                pendingItems, pendingItems, lastSyncState);
        logger.d("c", "< getLastSyncInformation");
        return info;
    }
}
