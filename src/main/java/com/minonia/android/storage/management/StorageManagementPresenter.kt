/*
 * Connects the storage screen's view to its model: getters read values straight from the model,
 * view actions call one method on the view, and startMeterTask asks the model to refresh usage
 * with this presenter as the callback. The callback methods keep no state and only log, so the
 * fetched usage has to be read afterwards through getUsage.
 */
package com.minonia.android.storage.management

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback
import com.bridato.syncdrive.android.model.util.AsyncTask
import com.minonia.android.features.storage.view.StorageManagementViewable
import com.minonia.android.logging.Logger
import com.minonia.android.model.usage.UsageTracker
import com.minonia.android.storage.model.StorageManagementModel
import com.minonia.android.storage.model.StorageManagementModelImpl
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage

/**
 * Handles all the workflows for storage management screen.
 * @param storageManagementViewable [StorageManagementViewable]
 * @param storageManagementModel [StorageManagementModel]
 * @param log [Logger]
 */
class StorageManagementPresenter (
    private val log: Logger,
    private val storageManagementViewable: StorageManagementViewable,
    private val storageManagementModel: StorageManagementModel,
): StorageManagementContract, TaskResultCallback<Usage> {

    companion object {
        private val TAG: String = StorageManagementPresenter::class.java.simpleName
    }

    override fun showStorageMeter() {
        // Only asks the view to show its load failure dialog; no meter is drawn here.
        storageManagementViewable.showLoadFailDialog()
    }

    /**
     * gets the used storage value
     */
    override fun getUsedStorage(): String? {
        // Returns the model's userAgent value unchanged, and a null value passes through to the
        // caller.
        return storageManagementModel.userAgent
    }

    /**
     * Only logs; there is no task reference here to cancel, since setTask keeps none.
     */
    override fun cancel() {
        log.d(TAG, "storageMeterTask cancel()")
    }

    /**
     * gets total storage
     */
    override fun getTotalStorage(): String {
        return storageManagementModel.packageName
    }

    override fun showStorageDetails() {
        storageManagementViewable.navigateBack()
    }

    /**
     * Obtain storage usage task.
     */
    override fun startMeterTask() {
        // Passes this presenter as the callback, so onSuccess or onFailure below receive the
        // refresh outcome.
        storageManagementModel.refreshUsage(this)
    }

    /**
     * @return [UsageTracker]
     */
    override fun getUsage(): UsageTracker? {
       return storageManagementModel.storageInfo
    }

    override fun loadManageStorageWebView() {
        // The URL is handed to the view unchanged.
        val url: String = storageManagementModel.updateStorageUrl
        log.d(TAG, "loadManageStorageWebView with url: %s", url)
        storageManagementViewable.showUpgradeFragment(url)
    }

    override fun loadStorageInfoView() {
        log.d(TAG, "loadStorageInfoView()")
            storageManagementViewable.showStorageInfo()
    }

    /**
     * Always reports not cancelled, even after cancel has been called.
     */
    override fun isCancelled(): Boolean {
         log.d(TAG, "storageMeterTask isCancelled()")
        return false
    }

    /**
     * The task is neither stored nor used; only a log line is written.
     */
    override fun setTask(task: AsyncTask<*, *, *>?) {
         log.d(TAG, "storageMeterTask taskCancel()")
    }

    override fun onSuccess(data: Usage?) {
         // The presenter does not keep the usage; getUsage reads it from the model.
         val usage = data
        log.d(StorageManagementModelImpl.TAG, "storageMeterTask onSuccess()")
    }

    override fun onFailure(e: Exception?): Boolean {
        // Logs the exception and returns false in every case.
        log.e(TAG, "storageMeterTask onError() with %s", e)
        return false
    }
}
