/*
 * Runs one backup pass as a started Android service. onStart reads the session's mode bits,
 * decides whether to run, and launches a ServiceWorker thread. The worker checks network and
 * battery, backs up call logs and messages through the message manager, then collects, filters and
 * prunes local media into syncBundle. The worker ends with stopSelf, which leads to onDestroy.
 * onDestroy hands that bundle to an upload action, or only finishes the backup session when there
 * is nothing to send or the run is a silent automatic one. The flags, syncList, syncBundle and
 * backupSession are instance fields written by onStart and the worker and read by onDestroy, so
 * the order of those writes matters.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.AuthNotReadyException;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

public class SyncService extends InjectingService {
	
	private static final String TAG = "util.SyncService";
	
	/**
	 * Milliseconds in a day as a double, so dividing a long elapsed time by it gives fractional
	 * days for the log; for example, 129,600,000 ms gives 1.50 days.
	 */
	private static final double MILLISEC_PER_DAY = 24 * 60 * 60 * 1000d;
	
	/**
	 * Partial wake lock made in onCreate. This class never acquires or releases it directly; it
	 * only passes it to backupController's acquire and release calls.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Worker from the last start; onStart refuses a new session while this thread is alive.
	 */
	Thread thread;
	
	/**
	 * manualStart and forcedNotify come from mode bits 1 and 0x80. wifiConnected and
	 * mobileConnected are refreshed by updateWifiState and updateMobileState just before each
	 * connectivity check reads them.
	 */
	boolean manualStart, forcedNotify, wifiRequired, wifiConnected, mobileConnected;
	/**
	 * errorReported marks that a check has already reported a status, so
	 * makeSecondPartOfSynchronization does not add a no-data report. aborted is written only in
	 * onCreate here.
	 */
	private boolean errorReported, aborted;
	/**
	 * Set by the worker to isUserInitiated(). It picks the upload action kind in onDestroy and
	 * gates the notifier calls in syncMessages and reportStatus.
	 */
	public boolean useNotifications;
	/**
	 * True when an automatic start falls inside the remind-me-later interval; onStart then
	 * finishes the session without starting the worker.
	 */
	boolean silentMode;
	/**
	 * wifiOnly is mode bit 2. initialBackup is bit 8 and is only logged here. restoreLastFile is
	 * bit 0x10: it skips the connectivity checks and message backup, and is passed to the upload
	 * as "restore_last_fp".
	 */
	private boolean wifiOnly, initialBackup, restoreLastFile;
	/**
	 * Raw mode value, kept so an automatic run can hand it to startWaitingForWifi.
	 */
	private int backupFlags;
	
    SyncSettingsManager syncSettingsManager;

    Logger logger;
    UploadFileActionManager actionFactory;
    BackupEventTracker backupEventTracker;
    ApiConfigManager apiConfig;
    ThreadFactory threadFactory;
    MessageListManager notifier;
    MessageLooperThread messageLooperThread;
    AtpAuthService atpAuthService;
    UploadQueue uploadQueue;
    StorageDirectories storageConfig;
    ConnectivityManager connectivityManager;
    PowerManager powerManager;
    PreferencesStore preferences;
    MessageManager messageMinder;
    SyncAttributesUpdater syncAttributesUpdater;
    RcsSupportChecker rcsManager;
    SyncState syncState;
	BatteryState batteryState;

    /**
     * Media items chosen by makeSyncNow and pruned by makeSynchronization; set to null at the end
     * of each worker run.
     */
    private List<DescriptionItem<?>> syncList;
    /**
     * Built only by makeSynchronization when items remain. onDestroy submits it once and clears
     * it; null means there is nothing to upload.
     */
    private Bundle syncBundle;
    BackupManager backupController;
    MediaItemFilter mediaItemFilter;
    LocalDescriptionItemsUtils localMediaProvider;
    MediaUriHelper mediaUriHelper;
    DescriptionQueryService descriptionQueryService;
    /**
     * Session from the start intent. It is finished through mediaBackupFinished on early exits, in
     * onDestroy, or by SyncActionListener, then cleared.
     */
    private ParcelableBackupSession backupSession;
    // Written by ServiceMembersInjector; the sync run does not read them.
    javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    NetworkStateListener networkStateListener;
    BackupStatusTracker backupStatusTracker;

    @Override
    public void onCreate() {

        super.onCreate();
        // Only created here; acquiring and releasing it both go through backupController.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SYNCSD");
        logger.debug(TAG, "wakeLock created");
        
        logger.debug(TAG, "onCreate");
        
        aborted = false;
        // Wi-Fi is required by default. isConnectivityAndBatteryValid and handleMessageException
        // can lower this from settings, and no code in this class raises it again during the
        // service's life.
        wifiRequired = true;
        // Clears a cancel left on the shared syncState by an earlier run before any new run checks
        // it.
        syncState.setCanceled(false);
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        logger.debug(TAG, "onDestroy");

        // Non-null only when makeSynchronization left items to upload; otherwise only the session
        // is finished.
        if (syncBundle != null) {

            // Silent automatic runs finish the session and leave the bundle unsent.
            if (silentMode && !isUserInitiated()) {
                logger.debug(TAG, "in silent mode & is auto backup, do nothing");
                if (backupSession != null) {
                    backupSession.mediaBackupFinished();
                }
            } else {
                ActionRequest action = null;
                // With notifications, the upload action is created with both Wi-Fi flags; without
                // them, it is only prepared with wifiRequired.
                if (useNotifications)  {
                    action = actionFactory.createUploadAction(getApplicationContext(), wifiRequired, wifiOnly);
                }
                else {
                    action = actionFactory.prepareUploadAction(getApplicationContext(), wifiRequired);
                }
                uploadQueue.setUseNotifications(useNotifications);
                syncBundle.putBoolean("restore_last_fp", restoreLastFile);
                // The listener finishes the backup session as soon as the action asks whether it
                // may start or cancel a request.
                action.execute(syncBundle, new SyncActionListener(backupSession));
                // Cleared so the same bundle cannot be submitted a second time.
                syncBundle = null;
            }
        } else if (backupSession != null) {
            backupSession.mediaBackupFinished();
        }
        // Runs on every destroy path. It drops the session, hands the wake lock back, and stops
        // the wrapper service that the worker registered under this class name.
        backupSession = null;
        backupController.releaseWakeLock(wakeLock, TAG);
        uploadQueue.stopWrapperService(SyncService.class.getName());
    }

    /**
     * The sync state's callback; it carries the service so a cancel can report the summary.
     */
    static class SyncStateHandler implements SyncState.SyncStateCallback {

        /**
         * A fresh handler holding this service is installed on syncState by each syncMessages
         * call.
         */
        final SyncService syncService;

        SyncStateHandler(SyncService syncService) {
            this.syncService = syncService;
        }
    }

    /**
     * Upload listener that ignores count and progress updates. Each start or cancel query finishes
     * the session, if there is one, and returns false.
     */
    static class SyncActionListener implements ActionListener {

        final ParcelableBackupSession session;

        SyncActionListener(ParcelableBackupSession session) {
            this.session = session;
        }

        @Override
        public void onCountChanged(int count) {
            // Do nothing
        }

        @Override
        public void onRequestProgress(ActionRequest action, int percent) {
            // Do nothing
        }

        @Override
        public boolean canCancelRequest(ActionRequest action) {
            if (session != null) {
                session.mediaBackupFinished();
            }
            return false;
        }

        @Override
        public boolean canStartRequest(ActionRequest action) {
            if (session != null) {
                session.mediaBackupFinished();
            }
            return false;
        }
    }

    @Override
    public synchronized void onStart(Intent intent, int startId) {

        logger.debug(TAG, "onStart");

        if (intent == null) {
            logger.warn(TAG, "intent is null, sync can not start");
            return;
        }

        ParcelableBackupSession session = intent.getParcelableExtra("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION");
        // A new session arriving while the worker is alive is finished at once instead of being
        // queued.
        if (thread != null && thread.isAlive()) {
            logger.warn(TAG, "mThread.isAlive(): true");
            session.mediaBackupFinished();
            return;
        }
        backupSession = session;
        // Mode bits: 1 manual, 2 Wi-Fi only, 8 initial backup, 0x10 restore last file, 0x80 forced
        // notify. For example, mode 0x13 sets manual, Wi-Fi only and restore-last-file.
        backupFlags = backupSession.getMode();
        manualStart = (backupFlags & 1) > 0;
        forcedNotify = (backupFlags & 0x80) > 0;

        silentMode = false;
        if (!isUserInitiated()) {
            // Silent mode applies only to automatic starts within the remind-me-later interval;
            // abs keeps a stamp in the future from giving a negative gap. Example: interval
            // 259,200,000 ms and a stamp one day old gives 86,400,000 < 259,200,000, so the run is
            // silent and logs 1.00days. A missing stamp reads as 0, so the gap is the whole
            // current epoch time.
            long pastTimeTillLastRemindMeLater = Math
                    .abs(System.currentTimeMillis()
                            - preferences.getLong("remind_me_later_time_stamp",
                                    0L));
            double pastDays = pastTimeTillLastRemindMeLater /(MILLISEC_PER_DAY);
            if (pastTimeTillLastRemindMeLater < apiConfig.getRemindMeLaterIntervalMillis()) {
                silentMode = true;
                logger.debug(TAG,
                        "still in silent mode for remind me later, do nothing for media, past day: %.2fdays",  pastDays);
            }
        }
        wifiOnly = (backupFlags & 2) > 0;
        initialBackup = (backupFlags & 8) > 0;
        restoreLastFile = (backupFlags & 0x10) > 0;

        // A live worker thread is checked above, a pending backup here. Either one finishes this new
        // session at once rather than queueing it.
        if (backupController.hasPendingBackup()) {
            logger.warn(TAG, "already running");
            backupSession.mediaBackupFinished();
            backupSession = null;
        } else if (thread != null && thread.isAlive()) {
            logger.warn(TAG, "mThread.isAlive(): true");
            backupSession.mediaBackupFinished();
        } else if (!isUserInitiated() && (silentMode || isUserInitiated())) {
            backupSession.mediaBackupFinished();
            logger.debug(TAG, "mIsInSilentMode: %b, mManualStart: %b", silentMode, manualStart);
            backupSession = null;
        } else {
            // Marked running before launch, so the shared state shows a sync from the moment the
            // thread is created; the worker sets it again itself.
            syncState.setRunning(true);
            thread = threadFactory.newThread(new ServiceWorker());
            thread.setName("SyncService");
            // Priority 3 is below Thread.NORM_PRIORITY (5).
            thread.setPriority(3);
            logger.debug(TAG, "start service thread");
            thread.start();
        }
    }
    
    /**
     * One full pass on the worker thread: messages first, then media, ending with stopSelf so
     * onDestroy can submit any bundle built.
     */
    class ServiceWorker implements Runnable {
    	
        @Override
        public void run() {
            logger.debug(TAG, "> run()");
            syncState.setRunning(true);
            // Each type needs both its setting and API support. RCS is added only when messages
            // are on and the checker reports RCS enabled and the device listed.
            List<MessageType> types = new ArrayList<>();
            if (syncSettingsManager.isSettingEnabled("calllogs.sync") && apiConfig.isCallLogsBackupSupported()) {
                types.add(MessageType.CALL);
            }
            if (syncSettingsManager.isSettingEnabled("messages.sync") && apiConfig.isMessagesBackupSupported()) {
                types.add(MessageType.SMS);
                types.add(MessageType.MMS);
                if (rcsManager.isRcsEnabled() && rcsManager.isDeviceListed()) {
                    types.add(MessageType.RCS);
                }
            }

            useNotifications = isUserInitiated();
            logger.debug(TAG, "ServiceWorker.run(): mUseNotifications=%b (mManualStart=%b||mInitialBackup=%b), mRestoreLastFileInProgress=%b", useNotifications, isUserInitiated(), initialBackup, restoreLastFile);
            // A failing check has already reported its status, so the worker goes straight to
            // cleanup and stopSelf.
            if (!isConnectivityAndBatteryValid()) {
                logger.debug(TAG, "ServiceWorker.run(): isConnectivyAndBatteryValid() returned false");
                syncState.setRunning(false);
            } else {
                backupController.clearBackupState();
                // Runs with no message types, or restore-last-file runs, leave the backup state
                // unreset and do not mark a message backup as started.
                if (!types.isEmpty() && !restoreLastFile) {
                    backupController.resetBackupState();
                    backupEventTracker.markBackupStarted(1);
                }
                // Called only after the checks pass; a failed check never reaches this call.
                releaseWakeLock();
                // With resume-upload off, stored chunk progress is wiped; with it on, chunk
                // settings are saved instead.
                if (!apiConfig.isResumeUploadEnabled()) {
                    logger.debug(TAG,"clearing progress db as feature flag turned off");
                    uploadQueue.clearAllProgress();
                } else {
                    uploadQueue.saveChunkSettings();
                }
                RepositoryLocation location = new RepositoryLocation();
                location.setRepositoryName(apiConfig.getRepositoryName());
                // Registered under this class name; reportStatus and onDestroy stop it under the
                // same name.
                uploadQueue.startWrapperService(SyncService.class.getName(), useNotifications, location);
                // Manual runs block until the local media scanner reports ready, before local
                // items are read.
                if (manualStart) {
                    LocalMediaScanner.waitForScanReady();
                }

                logger.debug(TAG, "after wait!");
                boolean hasMessageError = false;
                // Only a MessageException rethrown by handleMessageException sets hasMessageError.
                // Other failures are logged, and the second media stage still runs.
                try {
                    if (!types.isEmpty() && !restoreLastFile) {
                        syncMessages(types);
                    }
                    if (syncSettingsManager.isMediaBackupEnabled()) {
                        // Sync media after messages
                        makeSyncNow();
                    } else {
                        logger.debug(TAG, "No media data types selected, skipping makeSyncNow");
                        if (! syncSettingsManager.isAnySyncEnabled()) {
                            reportStatus(6558038);
                        }
                    }
                } catch (ModelException e) {
                    logger.error(TAG, "ModelException detected: code=%s, message=%s", e.getCode(), e.getMessage());
                } catch (MessageException e) {
                    hasMessageError = true;
                } catch (Exception e) {
                    logger.error(TAG, "Exception detected: %s", e.getMessage());
                }

                // Must be cleared before makeSecondPartOfSynchronization, which returns at once
                // while the state reports running.
                syncState.setRunning(false);

                // A rethrown message failure pauses uploads and skips building the media upload
                // entirely.
                if (hasMessageError) { // There is MessageException
                    backupController.pauseUploads();
                    logger.warn(TAG, "message backup exception thrown, skip all media backup!");
                } else if (syncSettingsManager.isMediaBackupEnabled()) {
                    if (!isUserInitiated()) {
                        if (silentMode) {
                            backupController.resumeUploads();
                            logger.debug(TAG, "in silent mode for remind me later, do nothing");
                        } else {
                            makeSecondPartOfSynchronization();
                            logger.debug(TAG,"not in silent mode, make a sync now");
                        }
                    } else {
                        makeSecondPartOfSynchronization();
                    }
                }  else {
                    logger.debug(TAG, "No media data types selected, skipping makeSecondPartOfSynchronization");
                    backupController.resumeUploads();
                }
            }
            // The list is already held by the bundle's container when it was built. stopSelf then
            // leads to onDestroy, which submits that bundle.
            syncList = null;
            System.gc();
            stopSelf();
            logger.debug(TAG, "< run()");
        }
    }

    /**
     * Sorts items by ascending file size, treating a null item as size 0. Explicit comparisons
     * avoid the int overflow of subtracting two longs. Example: sizes 5,000,000 and 1,024 return
     * 1, so the 1,024-byte item sorts first.
     */
    private static class SizeComparator implements Comparator<Object> {
        @Override
        public int compare( Object a,  Object b) {
            DescriptionItem ad = (DescriptionItem) a;
            DescriptionItem bd = (DescriptionItem) b;
            long abd = ad == null ? 0 : ad.getFileSize(); 
            long bbd = bd == null ? 0 : bd.getFileSize();
            return abd > bbd ? 1 : (abd < bbd ? -1 : 0);
        }
    }

	/**
	 * Mobile counts if any mobile network is connected or merely available; Wi-Fi below must be
	 * connected. The loop stops at the first match.
	 */
	private void updateMobileState() {
		NetworkInfo[] ni = connectivityManager.getAllNetworkInfo();
		mobileConnected = false;
		for (NetworkInfo in : ni) {
			if (in.getType() == ConnectivityManager.TYPE_MOBILE
					&& (in.isConnected() || in.isAvailable())) {
				mobileConnected = true;
				break;
			}
		}
	}

	private void updateWifiState() {
		NetworkInfo[] ni = connectivityManager.getAllNetworkInfo();
		wifiConnected = false;
		for (NetworkInfo in : ni) {
			if (ConnectivityManager.TYPE_WIFI == in.getType() && in.isConnected()) {
				wifiConnected = true;
				break;
			}
		}
	}
    
	/**
	 * All three checks run without stopping at the first failure, so one call can report several
	 * statuses, each also setting errorReported. Restore-last-file runs skip every check and pass.
	 */
	private boolean isConnectivityAndBatteryValid() {
		boolean result = true;
		
		if (!syncSettingsManager.isSettingEnabled("is.wifi.on"))
            wifiRequired = false;

		updateWifiState();
		updateMobileState();

		if (!restoreLastFile) {
			// Wi-Fi is required but absent and the run is not Wi-Fi-only. User-initiated runs
			// report this only while the app is in the foreground; automatic runs instead wait for
			// Wi-Fi with the original mode flags.
			if ((wifiRequired && !wifiConnected) && !wifiOnly) {
				errorReported = true;
				logger.warn(TAG,
						"Error! Can't make backup without WiFi connected. Turn on WiFi or change settings to WiFi and Mobile Network");
				if (isUserInitiated()) {
                    if(backupController.isAppInForeground()){
                        reportStatus(forcedNotify ? 6558042
                                                  : 6558033);
                    }
				} else {
					backupController.startWaitingForWifi(backupFlags);
				}
				result = false;
			}
			if (!(wifiConnected || mobileConnected)) {
				errorReported = true;
				logger.warn(TAG,
						"Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network");
				reportStatus(6558034);
				result = false;
			}
			// Low battery also pauses uploads, on top of reporting the status.
			if (!batteryState.isBatteryOk()) {
				errorReported = true;
				logger.warn(TAG, "Error! Critical battery level");
				reportStatus(6558035);
				backupController.pauseUploads();
				result = false;
			}
		}
		return result;
	}


    /**
     * Turns syncList into syncBundle for onDestroy; it does nothing when the list is null or
     * empty.
     */
    protected void makeSynchronization() {
        if (syncList != null && !syncList.isEmpty()) {
            logger.verbose(TAG, ">> makeSynchronisation");
            final DescriptionContainer container = new DescriptionContainer();
            // Drops items whose file name matches an item already in the upload queue. After a
            // removal, i-- keeps the index on the element that shifted into place, and break moves
            // on. Example: list [a,b,c] with queue [b] removes b at i=1, then checks c at i=1.
            if(!uploadQueue.isQueueEmpty()){
                final List<DescriptionItem> queueList = uploadQueue.getAllItems();
                for(int i=0; i < syncList.size(); i++){
                    for(int j=0; j < queueList.size(); j++){
                        DescriptionItem queueItem = queueList.get(j);
                        if(queueItem != null){
                            String itemName = queueItem.getFileName();
                            if(itemName != null){
                                DescriptionItem listItem = syncList.get(i);
                                if(listItem != null && itemName.equals(listItem.getFileName())){
                                    logger.verbose(TAG, "remove syncList item: %s, queueList.size: %d", syncList.get(i).getFileName(), queueList.size());
                                    syncList.remove(i--);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if(syncList.isEmpty()){
                logger.verbose(TAG, "empty syncList: upload will not start");
                return;
            }
            boolean triggerConnectionError = false;
            for (int i = 0; i < syncList.size(); i++) {
                final DescriptionItem<?> item = syncList.get(i);
                String localPath = item.getLocalFilePath();
                // A missing local path is resolved from the item's id path and file type.
                if (localPath == null || localPath.isEmpty()) {
                	localPath = mediaUriHelper.resolveFilePath(getApplicationContext(), item.getIdPathFile(), item.getFileType());
                }
                
                // Items still lacking a local path or id path are removed, with i-- for the shift.
                if ((localPath == null) || (item.getIdPathFile() == null)) {
                	if (localPath == null) {
                	    logger.debug(TAG, "localPath == null, REMOVE ITEM FROM LIST: item.getIdPathFile=%s", item.getIdPathFile());
	                } else {
	                	logger.debug(TAG, "!(mFileFactory.create(localPath).exists(), REMOVE ITEM FROM LIST: item.getIdPathFile=%s", item.getIdPathFile());
	                	logger.debug(TAG, "localPath = %s", localPath);
	                }
                	syncList.remove(i);
                    i--;
                    continue;
                }
                item.setTranscodedPath(localPath);

                // Checks by file size. A null result stops the loop, flags a connection error and
                // leaves later items unchecked; false removes the item; true keeps it.
                Boolean isDeleted = descriptionQueryService.checkDeleted(item.getFileSize());
                if (isDeleted == null) {
                    // Stop checking further items
                    triggerConnectionError = true;
                    break;
                } else if(!isDeleted) {
                    syncList.remove(i);
                    i--;
                }
            }
            // With every item pruned, no bundle is left, so onDestroy submits nothing and only
            // finishes the session.
            if (syncList.isEmpty()) {
            	logger.debug(TAG, "All items were removed from the sync list. No items to backup.");
            	reportStatus(6558728);
                backupController.resumeUploads();
            	syncBundle = null;
            } else {
                Collections.sort(syncList, new SizeComparator());
                syncBundle = new Bundle();
                syncBundle.putBoolean("sync_bundle",
                        true);
                container.setResultList(syncList);
                syncBundle
                        .putSerializable("description_container",
                                container);
                syncBundle
                        .putBoolean("triggerConnectionError",
                                triggerConnectionError);
                // Uses the same wifiRequired/wifiOnly test as the connectivity check to pick the
                // allowed-network code for the queue.
                if (wifiRequired && !wifiOnly)
                    uploadQueue.setAllowedNetworks(2, 0);
                else
                    uploadQueue.setAllowedNetworks(-1, 0);
            }
            logger.verbose(TAG, "<< makeSynchronisation");
        }
    }

    /**
     * Second media stage, run after the worker clears the running flag; a still-running state
     * returns without action. With items in syncList it builds the upload bundle. Otherwise it
     * resumes uploads unless canceled, clears upload progress, and reports no-data or cancel only
     * when no earlier error was reported.
     */
    protected void makeSecondPartOfSynchronization() {
        if (syncState.isRunning() || aborted) {
            if (aborted) {
                backupController.pauseUploads();
                reportStatus(6558039);
            }
            return;
        }

        logger.debug(TAG, "makeSecondPartOfSynchronization - proceeding");
        if (syncList != null && !syncList.isEmpty()) {
            logger.verbose(TAG,
                    "makeSecondPartOfSynchronization - starting backup");
            makeSynchronization();
        } else {
            if(!syncState.isCanceled()) {
                backupController.resumeUploads();
            }
            logger.error(TAG,"clearing progress db");
            uploadQueue.clearAllProgress();
            if (!errorReported) {
                if (!syncState.isCanceled()) {
                    logger.warn(TAG,
                            "No data found for synchronization! Synchronization aborted");
                    backupController.markMediaBackupFinished(syncState.getSummaryInfo());
                    reportStatus(6558728);
                } else {
                    reportStatus(6558040);
                    localMediaProvider.handleCancel();
                }
            }
        }
    }

    
    /*
     * Backup call logs and SMS using backup-restore API
     */
    private void syncMessages(final List<MessageType> messageTypes) throws MessageException {
        // Backs up the message types synchronously on the worker thread and records last-sync
        // times. Failures are reported as backup started, not stopped.
        logger.verbose(TAG, "> syncMessages()");
        try {
            // Recomputed with the same tests that built the type list, to decide which last-sync
            // timestamps to write.
            final boolean BACKUP_CALL_LOG = syncSettingsManager.isSettingEnabled("calllogs.sync") && apiConfig.isCallLogsBackupSupported();
            final boolean BACKUP_SMS = syncSettingsManager.isSettingEnabled("messages.sync") && apiConfig.isMessagesBackupSupported();
            // One-element arrays let the anonymous listener set flags that this method reads after
            // the task ends.
            final boolean[] callLogsResponded = {false};
            final boolean[] messagesResponded = {false};
            final String sessionId = UUID.randomUUID().toString();
            // Notifications for these types are removed before the backup; onCanceled re-adds
            // them, and success adds read entries.
            if (useNotifications) {
                notifier.removeMessages(messageTypes);
            }
            if (!syncState.isCanceled()) {
                FutureTask<Boolean> messageBackupOperation = messageMinder.startBackup(new MessageManager.ProgressListener() {

                    @Override
                    public void onCanceled() {
                        if (useNotifications) {
                            notifier.addMessages(messageTypes);
                        }
                    }

                    @Override
                    public void onProgress(final int callLogsCount, final int messagesCount) {
                        if (callLogsCount > 0) {
                            callLogsResponded[0] = true;
                        }
                        if (messagesCount > 0) {
                            messagesResponded[0] = true;
                        }
                    }

                    @Override
                    public void onPhaseProgress(int callLogsCount, int messagesCount) {
                        if (callLogsCount > 0) {
                            callLogsResponded[0] = true;
                        }
                        if (messagesCount > 0) {
                            messagesResponded[0] = true;
                        }
                    }

                }, wifiOnly, messageTypes,sessionId);

                // The running task and a callback holding this service are stored on the shared
                // syncState, so holders of that state can reach this operation.
                syncState.messageOperation = messageBackupOperation;

                SyncState.SyncStateCallback callback = new SyncStateHandler(SyncService.this);
                syncState.setCallback(callback);

                syncAttributesUpdater.setCommonAttributes(syncState.getSummaryInfo());
                // run() executes the backup on this thread; get() then returns its result or
                // throws ExecutionException carrying the failure.
                messageBackupOperation.run();
                messageBackupOperation.get();
                long currentTime = System.currentTimeMillis();

                // A timestamp is written only for a type that was enabled and reported a positive
                // count in a progress callback; both use the same currentTime.
                if (BACKUP_CALL_LOG && callLogsResponded[0]) {
                    preferences.putLong("call_logs_last_sync_key", currentTime);
                }
                if (BACKUP_SMS && messagesResponded[0]) {
                    preferences.putLong("message_last_sync_key", currentTime);
                }
                syncAttributesUpdater.applyConnectionState(syncState.getSummaryInfo(),backupController.isInitialSyncFlag());
                backupController.reportBackupStopped(syncState.getSummaryInfo());
            }
            if (useNotifications) {
                notifier.addReadMessages(messageTypes);
            }
        } catch (ExecutionException e) {
            logger.debug(TAG, "Mark failed sync messages");
            syncAttributesUpdater.applyConnectionState(syncState.getSummaryInfo(),backupController.isInitialSyncFlag());
            backupController.reportBackupStarted(syncState.getSummaryInfo());
            if (useNotifications) {
                notifier.removeReadMessages(messageTypes);
            }
            // Only a MessageException cause is passed on, and handleMessageException may rethrow
            // it to the worker.
            if (e.getCause() instanceof MessageException){
                handleMessageException((MessageException) e.getCause());
            } else{
                logger.error(TAG, e.getMessage(), e);
            }
        } catch (Exception e) {
            // Any other failure is logged and swallowed, so the worker goes on to media.
            logger.error(TAG, e.getMessage(), e);
            logger.debug(TAG, "Mark failed sync messages");
            syncAttributesUpdater.applyConnectionState(syncState.getSummaryInfo(),backupController.isInitialSyncFlag());
            backupController.reportBackupStarted(syncState.getSummaryInfo());
        }
        logger.verbose(TAG, "< syncMessages()");
    }


    /**
     * Rethrows, stopping media, for insufficient space, for auth-not-ready, and for
     * network-not-allowed when Wi-Fi is required but absent or no network exists. Other cases
     * return normally. A type matches directly or as the cause; with no notifier, nothing is
     * rethrown.
     */
    private void handleMessageException(MessageException messageException) throws MessageException {
        if (notifier == null) {
            return;
        }
        if (messageException instanceof NotEnoughSpaceException ||
                messageException.getCause() instanceof NotEnoughSpaceException) {
            // Silent automatic runs keep the notifier untouched but still rethrow.
            if (silentMode && !isUserInitiated()) {
                logger.debug(TAG, "in silent mode, no pop up!");
            } else {
                notifier.reset();
            }
            throw messageException;
        } else {
            if (messageException instanceof NetworkNotAllowedException ||
                    messageException.getCause() instanceof NetworkNotAllowedException) {
                // Repeats the Wi-Fi and network tests of isConnectivityAndBatteryValid against
                // fresh state.
                if (!syncSettingsManager.isSettingEnabled("is.wifi.on")) {
                    wifiRequired = false;
                }

                updateWifiState();
                updateMobileState();

                if ((wifiRequired && !wifiConnected) && !wifiOnly) {
                    errorReported = true;
                    logger.warn(TAG,
                            "Error! Can't make backup without WiFi connected. Turn on WiFi or change settings to WiFi and Mobile Network");
                    if (isUserInitiated()) {
                        backupController.reportBackupStarted(syncState.getSummaryInfo());
                        reportStatus(forcedNotify ? 6558042
                                : 6558033);
                    } else {
                        // Unlike the connectivity check, automatic runs here only log and do not
                        // start waiting for Wi-Fi.
                        logger.warn(TAG,"MMS & SMS backup no waiting for wifi!");
                    }
                    throw messageException;
                }
                if (!(wifiConnected || mobileConnected)) {
                    errorReported = true;
                    logger.warn(TAG,
                            "Error! Can't make backup without WiFi or Mobile Network connected. Turn on WiFi or Mobile Network");
                    backupController.reportBackupStarted(syncState.getSummaryInfo());
                    reportStatus(6558034);
                    throw messageException;
                }
            } else {
                if (messageException instanceof AuthNotReadyException
                        || messageException.getCause() instanceof AuthNotReadyException) {
                    logger.debug(TAG,"handleMessageException: AuthNotReadyException, aborting backup");
                    throw messageException;

                } else {
                    logger.warn(TAG,"just log unhandled MessageException: %s",messageException);
                }
            }
        }

    }


    /**
     * 6558721 is the one status that keeps the wake lock and wrapper service. Any other releases
     * both first and, for automatic runs, is replaced by 6558018. Example: an automatic run
     * reporting 6558034 frees both and becomes 6558018, but setLimit is skipped because
     * useNotifications is false.
     */
    protected void reportStatus(int status) {
	    if(6558721 != status) {
	        backupController.releaseWakeLock(wakeLock, TAG);
	        uploadQueue.stopWrapperService(SyncService.class.getName());
	        if (!isUserInitiated()) {
	            status = 6558018;
	        }
	    }

	    if(useNotifications) notifier.setLimit(status);
	}

	/**
	 * Fills syncList from local media after a chain of guards: cancel, no mounted storage, failed
	 * connectivity or battery, no media types, and configuration neither loaded nor cached. Each
	 * guard stops the method; all but cancel report a status.
	 */
	public void makeSyncNow() throws ModelException {
		if (syncState.isCanceled()) {
			localMediaProvider.handleCancel();
			return;
		}
		logger.debug(TAG, "makeSyncNow start");
		boolean mediaAvailable = false;

		// Either phone storage or external storage being mounted is enough.
		mediaAvailable |= "mounted".equals(storageConfig
				.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS));
		mediaAvailable = mediaAvailable || "mounted".equals(storageConfig
				.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS));

		if (!mediaAvailable) {
			errorReported = true;
			logger.error(TAG,
					"Error! Neither SD Card nor Phone Storage available. Backup cancelled.");
			reportStatus(6558037);
			return;
		}
		if (!isConnectivityAndBatteryValid()) {
			logger.debug(TAG,
					"makeSyncNow: isConnectivyAndBatteryValid() returned false");
			return;
		}
		if (!syncSettingsManager.isMediaBackupEnabled()) {
			errorReported = true;
			logger.warn(TAG, "No media data types selected! Backup aborted.");
			reportStatus(6558038);
			return;
		}
        if (!apiConfig.isConfigurationLoaded()
                && !apiConfig
                        .isConfigurationCached()) {
            logger.error(TAG,"Configuration is not initialized, Backup aborted.");
            reportStatus(6558040);
            return;

        }

        // Reports the one status that keeps the wake lock and wrapper service in place.
        reportStatus(6558721);
		// Handler messages 1 here and 2 at the end bracket the scan; message 2 is sent on every
		// path past the guards.
		messageLooperThread.getHandler().sendEmptyMessage(1);
        atpAuthService.isAuthenticated();
        // Cancel is rechecked before each costly step; a cancel at any point calls handleCancel
        // instead.
        if (!syncState.isCanceled()) {
            logger.debug(TAG, "Make backup: ");
            // Only logs the enabled media keys; it does not filter anything.
            for (int i = 0; i < SyncSettingsManager.MEDIA_SYNC_KEYS.length; i++) {
                String item = SyncSettingsManager.MEDIA_SYNC_KEYS[i];
                if (syncSettingsManager.isSettingEnabled(item)) {
                    logger.debug(TAG, item);
                }
            }

			if (syncState.isCanceled()) {
				localMediaProvider.handleCancel();
			} else {
				List<DescriptionItem<?>> itemList = localMediaProvider.prepareLocalItems(false);
				if (itemList == null || itemList.isEmpty()) {
					syncList = null;
					if (!syncState.isCanceled()) {
						logger.warn(TAG,
								"No data to synchronize! Synchronization aborted.");
						reportStatus(6558728);
					} else {
						reportStatus(6558040);
					}
				} else {
					logger.verbose(TAG, ">>>LOCAL:");
					for (int i = 0; i < itemList.size(); i++) {
						DescriptionItem<?> ii = itemList.get(i);
						logger.verbose(TAG, "%d name=%s", i, ii.getFileName());
					}
					if (syncState.isCanceled()) {
						localMediaProvider.handleCancel();
					} else {
						// A non-empty result marks a media backup start (0), where the worker
						// marks messages with 1.
						syncList = mediaItemFilter.filterItems(itemList);
			            if (syncList != null) {
			            	if (!syncList.isEmpty()) {
			            		backupEventTracker.markBackupStarted(0);
			            	}
			    			for (int i = 0; i < syncList.size(); i++) {
			    				DescriptionItem<?> item = syncList.get(i);
			    				// Each kept item is flagged for backup before makeSynchronization
			    				// prunes the list.
			    				item.setBackup(true);
			    				logger.verbose(TAG, "%d name=%s", i, item.getFileName());
			    			}
			            } else {
			            	if(!syncState.isCanceled()) {
			            		logger.warn(TAG, "No data to synchronize! Synchronization aborted.");
			            	 	reportStatus(6558728);
			            	} else {
			            	 	reportStatus(6558040);
			            	}
		            	}
					}
				}
			}
		} else {
			localMediaProvider.handleCancel();
		}

		messageLooperThread.getHandler().sendEmptyMessage(2);
	}

	/**
	 * Passes the wake lock to backupController.acquireWakeLock; the worker calls it once the
	 * checks pass.
	 */
	public void releaseWakeLock() {
		backupController.acquireWakeLock(wakeLock, TAG);
	}

	/**
	 * A run counts as user-initiated if either the manual bit (1) or the forced-notify bit (0x80)
	 * is set, so mode 0x80 alone returns true.
	 */
	boolean isUserInitiated() {
		return manualStart || forcedNotify;
	}

}
