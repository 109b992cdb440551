/*
 * Runs automatic restore in two phases: contacts through the backup manager first, then messages
 * and call logs through a restore task whose download activity ContentAutoRestoreListener watches.
 * The service keeps one overall state and one state per content type (0 contacts, 1 messages, 2
 * call logs) in fields and mirrors them to general preferences, so a later instance reads them
 * back. startAutoRestore marks the run as started and either launches the contacts restore or
 * skips it. Every step passes through updateRestoreStatus, which stores the state, updates
 * notifications and informs the status listener. The content listener exists only after
 * setStatusListener has run, so the idle callback that finishes the content types is registered
 * only from then on.
 */
package com.minonia.android.restore

import android.content.Context
import com.bridato.syncdrive.android.model.MessageRestoreTimeRanges
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.sync.BackupManager
import com.minonia.android.features.restore.RestoreScannerManager
import com.minonia.android.features.restore.RestoreTask
import com.minonia.android.features.restore.RestoreTaskFactory
import com.minonia.android.logging.Logger
import com.minonia.android.notifications.NotificationController
import java.util.ArrayList

open class AutoRestoreService constructor(private val log: Logger,
                                     private val context: Context,
                                     private val apiConfigManager: ApiConfigManager,
                                     private val preferenceManager: PreferenceManager,
                                     private val notificationManager: NotificationController,
                                     private val sellaLio: SellaLio,
                                     private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
                                     private val messageLooperThread: MessageLooperThread,
                                     private val restoreScannerManager: RestoreScannerManager,
                                     private val localMediaScanner: LocalMediaScanner,
                                     private val backupManager: BackupManager,
                                     private val restoreTaskFactory: RestoreTaskFactory) {

    /**
     * Status values are ordered. Values above NOT_STARTED and below MAX_STATUS mean running.
     * FINISHED and every higher value, including SKIPPED, CANCELLED and DISABLED, count as done in
     * the all-finished check.
     */
    companion object {
        const val AUTO_RESTORE_NOT_STARTED = 0
        const val AUTO_RESTORE_STARTED = 2
        const val AUTO_RESTORE_PROCESSING_CONTENTS = 3
        const val AUTO_RESTORE_FINISHED = 4

        const val AUTO_RESTORE_MAX_STATUS = 4
        const val AUTO_RESTORE_SKIPPED_STATUS = 5
        const val AUTO_RESTORE_CANCELLED_STATUS = 6
        const val AUTO_RESTORE_DISABLED_STATUS = 7

        /**
         * Content type ids for the per-type methods; contacts use the bare value 0 everywhere.
         */
        const val RESTORE_CONTENT_MESSAGES = 1
        const val RESTORE_CONTENT_CALL_LOGS = 2

        /**
         * Preference keys that persist the overall state, the per-type states and the contacts
         * count.
         */
        private const val AUTO_RESTORE_STATE_SHARED_PREFERENCE = "auto_restore_state_shared_preference"

        private const val CONTACTS_AUTO_RESTORE_STATE_SHARED_PREFERENCE = "contacts_auto_restore_state_shared_preference"
        private const val CONTACTS_RESTORE_COUNT_SHARED_PREFERENCE = "contacts_restore_count_shared_preference"
        private const val MESSAGES_AUTO_RESTORE_STATE_SHARED_PREFERENCE = "messages_auto_restore_state_shared_preference"
        private const val CALL_LOGS_AUTO_RESTORE_STATE_SHARED_PREFERENCE = "call_logs_auto_restore_state_shared_preference"
    }

    private var statusListener : RestoreStatusListener? =null
    private var contentRestoreListener: ContentAutoRestoreListener? = null
    /**
     * Message and call-log ranges and counters. When it is null, neither content type counts as
     * pending, and stopAutoRestore cancels the scanner.
     */
    var restoreInfo : MessageRestoreTimeRanges? = null
    /**
     * The content types the caller asked for in startAutoRestore; handleRestoreStep combines these
     * flags with the pending checks.
     */
    private var messagesEnabled = false
    private var callLogsEnabled = false
    private var contactsEnabled = false

    /**
     * These fields are read from general preferences at construction, so a new instance resumes
     * the stored states. Each setter writes its value back with apply.
     */
    private var autoRestoreState: Int = preferenceManager.generalPreferences.getInt(AUTO_RESTORE_STATE_SHARED_PREFERENCE, AUTO_RESTORE_NOT_STARTED)
    /**
     * Setting the count also persists it; isContactsRestorePending treats zero as nothing to
     * restore.
     */
    open var contactsRestoreCount: Int = preferenceManager.generalPreferences.getInt(CONTACTS_RESTORE_COUNT_SHARED_PREFERENCE, 0)
        set(count) {
            field = count
            val editor = preferenceManager.generalPreferences.edit()
            editor.putInt(CONTACTS_RESTORE_COUNT_SHARED_PREFERENCE, count)
            editor.apply()
        }
    private var contactsAutoRestoreState: Int = preferenceManager.generalPreferences.getInt(CONTACTS_AUTO_RESTORE_STATE_SHARED_PREFERENCE, AUTO_RESTORE_NOT_STARTED)
    private var messagesAutoRestoreState: Int = preferenceManager.generalPreferences.getInt(MESSAGES_AUTO_RESTORE_STATE_SHARED_PREFERENCE, AUTO_RESTORE_NOT_STARTED)
    private var callLogsAutoRestoreState: Int = preferenceManager.generalPreferences.getInt(CALL_LOGS_AUTO_RESTORE_STATE_SHARED_PREFERENCE, AUTO_RESTORE_NOT_STARTED)

    /**
     * Unknown types report NOT_STARTED instead of failing.
     */
    open fun getRestoreState(type: Int): Int {
        when (type) {
            0 -> {
                return contactsAutoRestoreState
            }
            RESTORE_CONTENT_MESSAGES -> {
                return messagesAutoRestoreState
            }
            RESTORE_CONTENT_CALL_LOGS -> {
                return callLogsAutoRestoreState
            }
            else -> {
                return AUTO_RESTORE_NOT_STARTED
            }
        }
    }
    /**
     * True only for overall states 1 to 3 while the auto-restore flag is on; updateRestoreStatus
     * ignores every report outside this window.
     */
    open fun isAutoRestoreRunning(): Boolean{
        return apiConfigManager.isAutoRestoreEnabled() && autoRestoreState > AUTO_RESTORE_NOT_STARTED && AUTO_RESTORE_MAX_STATUS > autoRestoreState
    }

    /**
     * Contacts restore starts only when checkPoint is true and contacts are pending. In that case
     * the started step is reported first, then the backup is launched with flag 40 when priority
     * is set and 8 otherwise. In every other case contacts are reported as skipped, which goes
     * straight on to the content decision in handleRestoreStep.
     */
    open fun startAutoRestore(priority: Boolean, checkPoint:Boolean,
                         messages: Boolean, callLogs: Boolean, contacts: Boolean){
        // This must come first because updateRestoreStatus returns early unless
        // isAutoRestoreRunning sees a running state.
        setAutoRestoreState(AUTO_RESTORE_STARTED)
        notificationManager.showNotification(6567425)
        messagesEnabled = messages
        callLogsEnabled = callLogs
        contactsEnabled = contacts
        log.debug("AutoRestoreService", "ContactsAutoRestore is Started")
        if (isContactsRestorePending() && checkPoint) {
            handleRestoreStep(AUTO_RESTORE_STARTED)
            val restoreFlag = if (priority) 40 else 8
            backupManager.startBackupWithFlags(context, restoreFlag)
        }
        else {
            handleRestoreStep(AUTO_RESTORE_SKIPPED_STATUS)
        }
    }

    open fun setAutoRestoreState(state: Int) {
        autoRestoreState = state
        val editor = preferenceManager.generalPreferences.edit()
        editor.putInt(AUTO_RESTORE_STATE_SHARED_PREFERENCE, state)
        editor.apply()
    }

    /**
     * Types other than 0, 1 and 2 are ignored, so nothing is stored for them.
     */
    fun setRestoreState( type: Int, state: Int) {
        when (type) {
            0 -> {
                contactsAutoRestoreState = state
                val editor = preferenceManager.generalPreferences.edit()
                editor.putInt(CONTACTS_AUTO_RESTORE_STATE_SHARED_PREFERENCE, state)
                editor.apply()
            }
            RESTORE_CONTENT_MESSAGES -> {
                messagesAutoRestoreState = state
                val editor = preferenceManager.generalPreferences.edit()
                editor.putInt(MESSAGES_AUTO_RESTORE_STATE_SHARED_PREFERENCE, state)
                editor.apply()
            }
            RESTORE_CONTENT_CALL_LOGS -> {
                callLogsAutoRestoreState = state
                val editor = preferenceManager.generalPreferences.edit()
                editor.putInt(CALL_LOGS_AUTO_RESTORE_STATE_SHARED_PREFERENCE, state)
                editor.apply()
            }
        }
    }

    /**
     * The content listener is created and registered with the download holder only when the field
     * is still null. Later calls, including the one from reset with null, only replace the status
     * listener.
     */
    fun setStatusListener(listener: RestoreStatusListener?) {
        statusListener = listener
        if (contentRestoreListener == null) {
            contentRestoreListener = ContentAutoRestoreListener(log, downloadDescriptionItemHolder, this)
            downloadDescriptionItemHolder.setListener(contentRestoreListener)
        }
    }

    /**
     * Each part is stopped only if it looks active. The scanner is cancelled while no restore info
     * has arrived. Message 3 is sent to the looper while messages or call logs are at STARTED. The
     * contacts backup is flagged as cancelled by the user and stopped while contacts are at
     * STARTED.
     */
    fun stopAutoRestore() {
        if (restoreInfo == null) {
            restoreScannerManager.cancel()
        }
        if (AUTO_RESTORE_STARTED == messagesAutoRestoreState ||
            AUTO_RESTORE_STARTED == callLogsAutoRestoreState) {
            messageLooperThread.handler.sendEmptyMessage(3)
        }
        if (AUTO_RESTORE_STARTED == contactsAutoRestoreState) {
            sellaLio.setCancelledByUser(true)
            backupManager.stopBackup(false)
        }
    }

    /**
     * Pending requires the call-log flag, a state below FINISHED and a positive call counter. A
     * null restoreInfo or null counters means not pending.
     */
    private fun isCallLogsRestorePending(): Boolean {
        return apiConfigManager.isCallLogsAutoRestoreEnabled() && (AUTO_RESTORE_FINISHED > callLogsAutoRestoreState) && restoreInfo != null &&
            restoreInfo!!.counters != null && restoreInfo!!.counters!!.call > 0
    }

    /**
     * Pending requires the messages flag, a state below FINISHED and a positive total count, plus
     * either a selected range or a selected range holding more than zero bytes.
     */
    private fun isMessagesRestorePending(): Boolean{
        return ( apiConfigManager.isMessagesAutoRestoreEnabled() &&  AUTO_RESTORE_FINISHED > messagesAutoRestoreState) && restoreInfo != null &&
                restoreInfo!!.getTotalCount() > 0 && (restoreInfo!!.hasSelectedRange()!! ||
                (restoreInfo!!.getSelectedRange() != null && 0L < restoreInfo!!.getSelectedRange()!!.totalBytes))
    }

    /**
     * Pending requires the feature flag, a state below FINISHED, contact backup support and a
     * stored restore count above zero.
     */
    private fun isContactsRestorePending(): Boolean {
        return apiConfigManager.isContactsAutoRestoreEnabled() && AUTO_RESTORE_FINISHED > contactsAutoRestoreState &&
            backupManager.isContactBackupSupported  && contactsRestoreCount > 0
    }

    /**
     * Any contacts state other than NOT_STARTED and SKIPPED returns true, so FINISHED, CANCELLED
     * and DISABLED also count here.
     */
    open fun isContactsAutoRestoreRunning(): Boolean {
        return apiConfigManager.isContactsAutoRestoreEnabled() &&  AUTO_RESTORE_SKIPPED_STATUS != contactsAutoRestoreState &&
                AUTO_RESTORE_NOT_STARTED != contactsAutoRestoreState
    }

    fun isRestorePending(type: Int): Boolean {
        return when (type) {
            0 -> isContactsRestorePending()
            RESTORE_CONTENT_MESSAGES -> isMessagesRestorePending()
            RESTORE_CONTENT_CALL_LOGS -> isCallLogsRestorePending()
            else -> false
        }
    }

    /**
     * True when restore info exists and is either trim-only or has items.
     */
    val isRestoreDataAvailable: Boolean
        get() = restoreInfo != null && (restoreInfo!!.isTrimOnly() || restoreInfo!!.hasAnyItems())

    /**
     * Removes the stored count and the three per-type states from preferences, detaches the status
     * listener and drops the restore info.
     */
    fun reset() {
        val countEditor = preferenceManager.generalPreferences.edit()
        countEditor.remove(CONTACTS_RESTORE_COUNT_SHARED_PREFERENCE)
        countEditor.apply()
        val contactsEditor = preferenceManager.generalPreferences.edit()
        contactsEditor.remove(CONTACTS_AUTO_RESTORE_STATE_SHARED_PREFERENCE)
        contactsEditor.apply()
        val messagesEditor = preferenceManager.generalPreferences.edit()
        messagesEditor.remove(MESSAGES_AUTO_RESTORE_STATE_SHARED_PREFERENCE)
        messagesEditor.apply()
        val editor = preferenceManager.generalPreferences.edit()
        editor.remove(CALL_LOGS_AUTO_RESTORE_STATE_SHARED_PREFERENCE)
        editor.apply()
        setStatusListener(null)

        restoreInfo = null
        notificationManager.cancelNotification(6567424)
    }

     /**
      * Synchronized so that each report's state write, all-done check and listener call happen as
      * one step when reports arrive at the same time.
      */
     @Synchronized
    fun updateRestoreStatus(type: Int, status: Int, progress: Int) {
        if (!isAutoRestoreRunning()){
            return
        }
        var state = status
        var currProgress = progress
        // Terminal statuses force progress to 100, and a type already at FINISHED or higher keeps
        // its stored state. For example, messages at SKIPPED (5) that receive FINISHED (4) from
        // onIdle stay at 5, while messages at STARTED (2) that receive FINISHED become 4.
        when(status){
            AUTO_RESTORE_STARTED -> {
                notificationManager.showNotification(6567425)
            }
            AUTO_RESTORE_PROCESSING_CONTENTS -> {
                notificationManager.showNotification(6567426)
            }
            AUTO_RESTORE_FINISHED, AUTO_RESTORE_SKIPPED_STATUS, AUTO_RESTORE_DISABLED_STATUS, AUTO_RESTORE_CANCELLED_STATUS -> {
                currProgress = 100
                val currState = getRestoreState(type)
                state = if (currState >= AUTO_RESTORE_FINISHED) currState else status
            }
        }
        log.debug("AutoRestoreService", "onAutoRestoreStatusChanged($type, " + state + ", " + currProgress
            + ")")
        setRestoreState(type, state)

        // Once all three types are at FINISHED or a later status, the completion notification is
        // shown and the media store is refreshed.
        if (AUTO_RESTORE_FINISHED <= contactsAutoRestoreState && AUTO_RESTORE_FINISHED <= messagesAutoRestoreState &&
            AUTO_RESTORE_FINISHED <= callLogsAutoRestoreState) {
            notificationManager.showNotification(6567427)
            localMediaScanner.refreshMediaStore()
        }
        // The listener receives the adjusted state and progress, not the raw input.
        statusListener?.onAutoRestoreStatusChanged(type, state, currProgress)
    }
    /**
     * Reports the contacts step. When that step is FINISHED or any later status, it then decides
     * the content phase: each content type that was not requested or is not pending is marked
     * skipped with progress 100. If neither type remains, the content listener's onIdle is called
     * directly; this leaves the skipped states in place because updateRestoreStatus keeps states
     * at FINISHED or higher. Otherwise a restore task starts, unless the download holder is
     * already active.
     */
    fun handleRestoreStep( step: Int) {
        updateRestoreStatus(0, step, 0)

        if (isAutoRestoreRunning() && step >= AUTO_RESTORE_FINISHED) {
            val isMessagesRestorePending = messagesEnabled && isMessagesRestorePending()
            val isCallLogsRestorePending = callLogsEnabled && isCallLogsRestorePending()
            if (!isMessagesRestorePending) {
                log.debug("AutoRestoreService", "MessagesAutoRestore is skipped")
                updateRestoreTypeStatus(RestoreTask.RestoreType.MSG, AUTO_RESTORE_SKIPPED_STATUS, 100)
            }
            if (!isCallLogsRestorePending) {
                log.debug("AutoRestoreService", "CallLogsAutoRestore is skipped")
                updateRestoreTypeStatus(RestoreTask.RestoreType.CALL_LOGS, AUTO_RESTORE_SKIPPED_STATUS, 100)
            }
            if (!isMessagesRestorePending && !isCallLogsRestorePending) {
                contentRestoreListener?.onIdle() }
            else if (!downloadDescriptionItemHolder.isActive) {
                // The restore task gets an empty item list along with the counters, the per-type
                // pending flags, the contacts flag and the selected range.
                val descriptionItemList = ArrayList<DescriptionItem<*>>()
                    restoreTaskFactory.createRestoreTask(
                            descriptionItemList, restoreInfo?.counters, isMessagesRestorePending, isCallLogsRestorePending,
                            contactsEnabled, restoreInfo?.getSelectedRange()).execute()

                log.debug("AutoRestoreService", "ContentAutoRestore is started")
            }
        }
    }
    /**
     * Maps MSG to type 1 and CALL_LOGS to type 2; any other restore type returns without an
     * update.
     */
    fun updateRestoreTypeStatus( restoreType: RestoreTask.RestoreType, status: Int, progress: Int) {
        var type: Int
        when (restoreType) {
            RestoreTask.RestoreType.MSG -> {
                type = RESTORE_CONTENT_MESSAGES
            }
            RestoreTask.RestoreType.CALL_LOGS -> {
                type = RESTORE_CONTENT_CALL_LOGS
            }
            else -> return
        }
        updateRestoreStatus(type, status, progress)
    }

    /**
     * Passes download-holder idle events to the service. On idle, both content types are reported
     * FINISHED, and the listener then removes itself from the holder.
     */
    class ContentAutoRestoreListener(private val log: Logger,
                                     private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
                                     private val autoRestoreService: AutoRestoreService) :
            DownloadDescriptionItemHolder.Listener {

        /**
         * Nothing is recorded when downloads become active.
         */
        override fun onActive() {
        }

        override fun onIdle() {
            log.debug("AutoRestoreService", "ContentAutoRestore is Finished")
            autoRestoreService.updateRestoreTypeStatus(RestoreTask.RestoreType.MSG, AUTO_RESTORE_FINISHED, 100)
            autoRestoreService.updateRestoreTypeStatus(RestoreTask.RestoreType.CALL_LOGS, AUTO_RESTORE_FINISHED, 100)
            downloadDescriptionItemHolder.setListener(null)
        }
    }
}
