/*
 * A background task that restores messages, then call logs, then hands media items to the download
 * action. It holds a partial wake lock and keeps the transfer controller active while it runs. The
 * message and call-log steps each get a FutureTask from MessageManager and run it on the task's
 * own thread. The futures are kept in fields so onReady can cancel them. Progress goes to
 * RestoreTaskCallback, and the first failing step ends the restore with false.
 */
package com.minonia.android.features.restore;

import android.os.Build;
import android.os.PowerManager;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class RestoreTask extends AsyncTask implements MessageLooperThread.LifecycleListener {

	private static final String TAG = "RestoreTask";

	public interface RestoreTaskCallback extends MessageManager.CompletionListener {
		boolean isRestoreCancelled();
		void onRestoreFinished(boolean ok);
		void onRestoreStarted();
		void onRestore(RestoreType type, List<RestoreType> mRemainingTypes);
		void onNothingToRestore();
		void onPaused(int reason);
		void onMessagesRestored(int restoredCalls, int restoredMessages, int totalCalls, int totalMessages);
		void onMessagesRestoredDate(Date restoredDate, Date rangeStart, Date rangeEnd);

		// A restore reports its progress through onMessagesRestored and onMessagesRestoredDate; the
		// sync's statistics, timings and found count have no use in it and are ignored.
		@Override
		default void onStatsUpdate(int succesCount, int duplicatCount, int failureCount, int skippedCount) {
		}

		@Override
		default void onTimesUpdate(Date initialSyncTime, Date totalSyncTime, Date totalDataTransferTime) {
		}

		@Override
		default void onMessagesFound(int messageCount) {
		}
	}

	/**
	 * doInBackground handles these types in this order.
	 */
	public enum RestoreType {
		MSG, CALL_LOGS, MEDIA
	}

    /**
     * One id per task, passed to both the message and call-log restores.
     */
    final String restoreId = UUID.randomUUID().toString();
    
	private final BackupManager wakeLockManager;
	private final DownloadAction mediaActions;
	private final DownloadDescriptionItemHolder transferController;
	private final MessageLooperThread messageLooper;
	private final MessageCounts messageCounts;
	final RestoreTaskCallback callback;

	private final DefaultSmsAppCheck smsAppCheck;
	private final MessageManager messageRestorer;

    private final boolean restoreCallLogs;
    private final boolean restoreMessages;
	private final List<DescriptionItem> mediaItems;
    final boolean deltaRestore;
    private final RestoreRequest restoreRequest;
    private final RcsSupportChecker rcsSupport;

	private final PowerManager.WakeLock wakeLock;

	public RestoreTask(Logger log, LooperUtils compatibility, DefaultSmsAppCheck smsAppCheck,
					   MessageManager messageRestorer, DownloadAction mediaActions,
					   BackupManager wakeLockManager, PowerManager powerManager,
					   DownloadDescriptionItemHolder transferController,
					   MessageLooperThread messageLooper,
                       RestoreTaskCallback callback,
                       RcsSupportChecker rcsSupport,
                       List<DescriptionItem> mediaItems,
                       MessageCounts messageCounts,
                       boolean restoreMessages, boolean restoreCallLogs,
                       boolean deltaRestore, RestoreRequest restoreRequest) {
		super(log, compatibility);
		this.smsAppCheck = smsAppCheck;
		this.messageRestorer = messageRestorer;
		this.wakeLockManager = wakeLockManager;
		this.mediaActions = mediaActions;
		this.transferController = transferController;
		this.messageLooper = messageLooper;
		this.callback = callback;
		this.messageCounts = messageCounts;
        this.restoreMessages = restoreMessages;
        this.restoreCallLogs = restoreCallLogs;
		this.mediaItems = mediaItems;
        this.deltaRestore = deltaRestore;
        this.restoreRequest = restoreRequest;
        this.rcsSupport = rcsSupport;

		// A partial wake lock, acquired and released only in doInBackground.
		this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RESTORE");
	}

	/**
	 * These futures are set while their step runs and cleared after a normal finish.
	 */
	FutureTask<Boolean> messagesFuture;
	FutureTask<Boolean> callLogsFuture;
	
	 /**
	  * The call-log count is passed in the slot where restoreMessages passes 0, and 0 where it
	  * passes its total. A cause that is a CancellationException leaves the result false. Any
	  * other cause or an interrupt is rethrown as a RuntimeException.
	  */
	 private boolean restoreCallLogs() {
		 List<MessageType> callLogs = new ArrayList<MessageType>();
	        callLogs.add(MessageType.CALL);
	        callLogsFuture =  messageRestorer.startSync(callback, !deltaRestore, callLogs, restoreId,
	        		messageCounts.getCall(), 0, null);
	        boolean mResult = false;
	        try {
	            // run() executes the restore on the current thread, and get() then returns the
	            // result at once.
	            callLogsFuture.run();
	            mResult = callLogsFuture.get().booleanValue();
	            callLogsFuture = null;
	        } catch (InterruptedException e) {
	            throw new RuntimeException(e);
	        } catch (ExecutionException e) {
	            if (!(e.getCause() instanceof CancellationException)) {
	                throw new RuntimeException(e.getCause());
	            }
	        }
	        return mResult;
	    }
	
	/**
	 * Cancels the running message and call log restores.
	 */
	@Override
	public void onReady() {
		try {
			mLog.d(TAG, "onRestoreCancelled.called");
			// Only futures still set and not done are cancelled. The finally block reports
			// finished with true and deactivates transfers even if cancelling throws.
			if (messagesFuture != null && !messagesFuture.isDone()) {
				messagesFuture.cancel(true);
			}
			if (callLogsFuture != null && !callLogsFuture.isDone()) {
				callLogsFuture.cancel(true);
			}
		} finally {
			callback.onRestoreFinished(true);
			transferController.setActive(false);
		}
	}

    protected boolean isLegacyOsVersion() {
        // Returns true for API levels up to and including Build.VERSION_CODES.P.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
    }

	@Override
	public void onIdle() {
		mLog.d(TAG, "onRestoreCompleted.called");
		// Only deactivates transfers, with no callback notification.
		transferController.setActive(false);
	}

	boolean restoreMessages() {
		List<MessageType> msgs = new ArrayList<>();
		msgs.add(MessageType.SMS);
		msgs.add(MessageType.MMS);
		if (rcsSupport.isRcsEnabled()) {
			msgs.add(MessageType.RCS);
		}

		// With a RestoreRequest, the total is the sum of the SMS, MMS and, if enabled, RCS range
		// counts; a null range counts as 0. For example, 120 SMS plus 30 MMS with RCS off gives
		// 150. Otherwise the stored counts are used, and with neither source the total is 0.
		int totalObjectsToRestore = 0;

		if (restoreRequest != null) {
			for (TimeRange range : new TimeRange[] {restoreRequest.getSmsTimeRange(), restoreRequest.getMmsTimeRange(),
					rcsSupport.isRcsEnabled() ? restoreRequest.getRcsTimeRange() : null}) {
				totalObjectsToRestore += range != null ? (int)range.getCount() : 0;
			}
		} else if (messageCounts != null) {
			totalObjectsToRestore = messageCounts.getSms() + messageCounts.getMms();
			if (rcsSupport.isRcsEnabled()) {
				totalObjectsToRestore += messageCounts.getRcs();
			}
		}

		// A full restore is requested when this is not a delta restore. The start date comes from
		// the request, or null without one.
		messagesFuture =  messageRestorer.startSync(callback, !deltaRestore, msgs, restoreId,
				0, totalObjectsToRestore,
				(restoreRequest!=null)? restoreRequest.computeStartDate() : null);
        boolean mResult = false;
        try {
			messagesFuture.run();
            mResult = messagesFuture.get().booleanValue();
            messagesFuture = null;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            if (!(e.getCause() instanceof CancellationException)) {
                throw new RuntimeException(e.getCause());
            }
        } finally {
            // The default SMS app check is only done up to Android 9.
            if (isLegacyOsVersion()) {
                // Runs after success, failure or exception alike.
                smsAppCheck.check();
            }
            mLog.d(TAG, "Messages restore task - finally");
		}
		return mResult;
	}

	@Override
	protected Object doInBackground(Object... params) {

		boolean success = true;
		boolean registered = false;
	    try {
			// If messages or call logs are selected, then while that step runs the remaining list
			// passed to onRestore holds only types not yet started. For example, with all three
			// selected, onRestore(MSG) receives [CALL_LOGS, MEDIA]. With nothing selected,
			// onNothingToRestore is called and the method returns true.
			RestoreTaskCallback cb = callback;

			// The wake lock is acquired before any work, and the finally block releases it on
			// every path.
			wakeLockManager.acquireWakeLock(wakeLock, "RestoreTask");

			transferController.setActive(true);
			// The registered flag records whether the finally block still has to unregister.
			messageLooper.register(this);
			registered = true;

	        List<RestoreType> mRemainingTypes = new ArrayList<RestoreType>();

	        if (restoreMessages) {
	            mRemainingTypes.add(RestoreType.MSG);
	        }	        
	        if (restoreCallLogs) {
	        	mRemainingTypes.add(RestoreType.CALL_LOGS);
	        }
	        if (mediaItems != null && !mediaItems.isEmpty()) {
	            mRemainingTypes.add(RestoreType.MEDIA);
	        }

	        if (mRemainingTypes.isEmpty()) {
	        	cb.onNothingToRestore();
	        } else {
	        	cb.onRestoreStarted();
	        }

	        if (restoreMessages && (! isCancelled())) {
	            mRemainingTypes.remove(RestoreType.MSG);
	            cb.onRestore(RestoreType.MSG, mRemainingTypes);
	            mLog.d(TAG, "to restore messages");
	            if (!restoreMessages()) {
	                // failed
	            	transferController.setActive(false);
	            	success = false;
	                return success;
	            }
	        }

	        if (restoreCallLogs && (! isCancelled())) {
	            mRemainingTypes.remove(RestoreType.CALL_LOGS);
	            cb.onRestore(RestoreType.CALL_LOGS, mRemainingTypes);
	            mLog.d(TAG, "to restore call logs");
	            if (!restoreCallLogs()) {
	                // failed
	            	transferController.setActive(false);
	            	success = false;
	                return success;
	            }
	        }

	       	// The looper registration ends before the media step, so it covers only the message
	       	// and call-log restores.
	       	messageLooper.unregister(this);
	       	registered = false;

			if (! isCancelled()) {
				if (mediaItems != null && !mediaItems.isEmpty()) {
					 mRemainingTypes.clear();
					mediaActions.downloadItems(mediaItems, true, deltaRestore);
				}
	        }

		} catch(Throwable tr) {
			success = false;
			mLog.e(TAG, "ERROR in Messages restore task", tr);
			transferController.setActive(false);
		} finally {
			wakeLockManager.releaseWakeLock(wakeLock, "RestoreTask");
			if (registered) {
				messageLooper.unregister(this);
			}
			// The transfer controller stays active when media items were given, and is switched
			// off otherwise.
			if (mediaItems != null && !mediaItems.isEmpty()) {
	        } else {
	        	transferController.setActive(false);
	        }
		}
		return success;
	}

	@Override
	protected void onPostExecute(Object object) {
		// The Boolean result is only logged here and is not forwarded to the callback.
		mLog.d(TAG, "onPostExecute.called");
	}
}
