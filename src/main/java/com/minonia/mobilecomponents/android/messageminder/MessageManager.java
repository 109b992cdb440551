/*
 * Contract for the component that backs up, syncs and restores messages by type. Callers query
 * support, enablement and stored counts per MessageType. They start backup or sync work, which
 * comes back as a FutureTask<Boolean> and reports through the nested listener interfaces. Restored
 * messages are pulled one at a time from a MessageIterator.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DataTaskMarker;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;

import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

public interface MessageManager {

	/**
	 * Receives backup progress: items parsed out of a total, the current phase against the phases
	 * remaining, and cancellation.
	 */
	interface ProgressListener {
		public void onProgress(int numParsed, int total);

		public void onPhaseProgress(int currentPhase, int remainingPhases);

		public void onCanceled();
	}

	/**
	 * Receives the outcome of a sync: success, error, a pause with a reason code, or cancellation,
	 * plus running statistics, timing and restore counts.
	 */
	interface CompletionListener {
		public void onSuccess();

		public void onStatsUpdate(int succesCount, int duplicatCount, int failureCount, int skippedCount);

		public void onTimesUpdate(Date initialSyncTime, Date totalSyncTime, Date totalDataTransferTime);

		public void onCanceled();

		public void onMessagesFound(int messageCount);

		public void onError(Exception e);

		public void onPaused(int reason);

		public void onMessagesRestored(int restoredCalls, int restoredMessages, int totalCalls, int totalMessages);

		public void onMessagesRestoredDate(Date restoredDate, Date rangeStart, Date rangeEnd);
	}

	/**
	 * Pull-style restore session: check hasNext before each nextMessage, which is given a
	 * CancelableEndPoint.
	 */
	public interface MessageIterator {

		public boolean hasNext() throws MessageException;

		public Message nextMessage(CancelableEndPoint endPoint) throws MessageException;
	}

	public abstract boolean supportsType(MessageType messageType) throws MessageException;

	public abstract boolean isEnabled(MessageType messageType);

	public abstract int getStoredCount(MessageType messageType) throws MessageException;

	public abstract MessageCounts getCounts();

	public abstract MessageStatistics getSummary(List<Integer> list);

	public abstract FutureTask<Boolean> startBackup(ProgressListener progressListener, boolean isManualBackup,
			List<MessageType> idMsgTypes, String cid);

	public abstract FutureTask<Boolean> startSync(CompletionListener completionListener,
			boolean isManualBackup, List<MessageType> idMsgTypes, String cid, int syncType,
			int dbSyncStatus, Date date);

	public abstract MessageIterator createRestoreSession(List<MessageType> idMsgTypes, RestoreOrder restoreOrder, Date date, DataTaskMarker dataTaskMarker, boolean isManualRestore, BatteryState batteryState, SyncCondition syncCondition, String cid);
}
