/*
 * Runs on the IO dispatcher and pauses sync for the whole check. First, if the task was built with
 * authRequired, it ensures initial authentication. It then waits for the local media scan to
 * finish. Next it skips the check while the remind-me-later silence window is open. Otherwise it
 * asks the sync checker whether any items are waiting. The pause is lifted on auth failure, on
 * cancel, or in onPostExecute, which also hands the result to the callback.
 */
package com.bridato.syncdrive.android.model.tasks

import android.text.TextUtils
import android.text.format.DateUtils
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.snc.SncConfigRequest

/**
 * Checks on a background thread whether there are items to sync, optionally ensuring the
 * initial auth first
 */
class SyncUtilsTask(
    private val log: Logger,
    private val syncServiceChecker: LocalSyncChecker,
    private val preferencesEndPoint: PreferencesStore,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AtpAuthService,
    private val syncState: SyncState,
    contextPool: DispatcherProvider,
    private val sncConfigRequest: SncConfigRequest,
    private val callback: AbstractTaskCallback<Boolean>,
    private val authRequired: Boolean
) : BackgroundTask<Boolean>(contextPool) {

    private companion object {
        private const val TAG = "SyncUtilsTask"
    }

    override fun doInBackground(): Boolean {
        var result: Boolean
        // Set before any blocking work. Every exit path below either clears it itself or leaves
        // that to onPostExecute.
        syncState.setPaused(true)

        if (authRequired) {
            try {
                ensureInitialAuth()
            } catch (e: ModelException) {
                e.printStackTrace()
                syncState.setPaused(false)
                // The auth failure is turned into a false result. Sync is unpaused here, because
                // this return still reaches onPostExecute, which unpauses again harmlessly.
                return false
            }
        }
        log.debug(TAG, "before wait")
        LocalMediaScanner.waitForScanReady()
        log.debug(TAG, "after wait")
        // If no timestamp is stored, the default of 0 makes the elapsed time huge, so the window
        // is closed. abs covers a stored time that lies in the future. For example, with a one-day
        // interval, a snooze six hours ago gives 6h < 24h, so the result is false.
        val pastTimeFromRemindMeLater: Long = Math.abs(
            System.currentTimeMillis() - preferencesEndPoint.getLong(
                "remind_me_later_time_stamp",
                0L
            )
        )
        result = if (pastTimeFromRemindMeLater < apiConfigManager.remindMeLaterIntervalMillis) {
            log.debug(
                TAG,
                "still in silent mode for remind me later, do nothing for media, past day: %.2fdays",
                pastTimeFromRemindMeLater.toDouble() / DateUtils.DAY_IN_MILLIS
            )
            false
        } else {
            // Any exception from the checker is logged and treated as nothing to sync, so the
            // callback still receives a value.
            try {
                syncServiceChecker.hasItemsToSync()
            } catch (e: Exception) {
                log.error(TAG, e.message, e)
                false
            }
        }
        return result
    }

    override fun onPostExecute(taskResult: Boolean) {
        syncState.setPaused(false)
        callback.onSuccess(taskResult)

    }

    override fun onCancel() {
        syncState.setPaused(false)
    }

    @Throws(ModelException::class)
    fun ensureInitialAuth() {
        val locationUri = apiConfigManager.locationUri
        var authSuccess = false
        // The config is downloaded on every call. Authentication runs only when no location URI is
        // configured.
        sncConfigRequest.downloadConfig()
        if (TextUtils.isEmpty(locationUri)) {
            val syncResult = authenticationManager.getAuthResult()
            authSuccess = syncResult != null
            // The URI is read again because authenticating is expected to fill it in. A null auth
            // result or a still-empty URI throws ModelException.
            val locationUri = apiConfigManager.locationUri
            if (!authSuccess || TextUtils.isEmpty(locationUri)) {
                throw ModelException(
                    "err_illegalargument",
                    "Initial auth did not succeed or did not return a location.uri"
                )
            }
        }

    }

}
