/*
 * Carries out trash requests for the presenter and routes the outcomes back to it. Fetch, purge
 * and restore each store the given presentable, then pass this object to the trash API twice: once
 * as the request that supplies URL, headers and user id, and once as the callback that receives
 * results. Because a single field holds the presentable, each callback goes to whichever
 * presentable made the latest request. Usage refresh and vault sync run separately, reporting to
 * the storage notification helper and to no-op sync callbacks.
 */
package com.minonia.android.trashcan.model

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil
import com.bridato.syncdrive.android.model.util.sync.SyncCallback
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.android.trash.callbacks.TrashCanApi2
import com.minonia.android.trash.callbacks.TrashCanCallback
import com.minonia.android.trash.callbacks.TrashRequest
import com.minonia.android.trashcan.presenter.TrashCanPresentable
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage
import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse

class TrashCanModelImpl(private val trashCanApi: TrashCanApi2,
                        private val apiConfigManager: ApiConfigManager,
                        private val authenticationManager: AtpAuthService,
                        private val storageMeterTaskFactory: UsageTaskFactory,
                        private val log: Logger,
                        private val storageUpgradeNotificationUtil: StorageUpgradeNotificationUtil,
                        private val requestHeaderBuilder: RequestHeaders)
    : TrashCanModel, TrashCanCallback, TrashRequest, SyncCallback {

    /**
     * Assigned by every request method before its API call. A callback that arrives before any
     * request reads it uninitialized and throws.
     */
    lateinit var trashCanPresentable: TrashCanPresentable
    /**
     * Must be assigned from outside before startVaultSync runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vaultSyncRequestFactory: VaultSyncRequestFactory

    override fun onTrashCanResponse(response: TrashCanResponse?) {
        // A null response is dropped, so the presentable gets neither a load nor a failure call.
        response?.let { trashCanPresentable.onTrashLoaded(it) }
    }

    override fun onRequestFailed() {
        log.debug(TAG, "trashCanOperationFailed")
        trashCanPresentable.onTrashOperationFailed()
    }

    override fun onRequestCancelled() {
        log.debug(TAG, "trashCanRestoreCompleted")
        trashCanPresentable.onRestoreCompleted()
    }

    override fun onRequestStarted() {
        log.debug(TAG, "trashCanPurgeCompleted")
        trashCanPresentable.onPurgeCompleted()
    }

    override fun fetchTrashCan(trashCanPresentable: TrashCanPresentable) {
        this.trashCanPresentable = trashCanPresentable
        trashCanApi.getTrashCan(this, this)
    }

    override fun purgeItems(purgeItemList: HashMap<String, List<String>>, trashCanPresentable: TrashCanPresentable) {
        this.trashCanPresentable = trashCanPresentable
        trashCanApi.deleteTrashItems(purgeItemList, this, this)
    }

    override fun restoreItems(restoreItemMap: HashMap<String, List<String>>, trashCanPresentable: TrashCanPresentable) {
        this.trashCanPresentable = trashCanPresentable
        trashCanApi.restoreTrashItems(restoreItemMap, this, this)
    }

    override fun refreshUsage() {
        log.debug(TAG, "triggering usage call after items deleted")
        // The callback forwards a successful usage result to the storage upgrade notification
        // helper and swallows failures, so a failed usage call leaves the presenter unaware.
        val taskCallback = object : AbstractTaskCallback<Usage>() {
            override fun onSuccess(result: Usage) {
                val usage = result as Usage
                storageUpgradeNotificationUtil.checkUsageIfEnabled(usage, false)
            }

            override fun onFailure(e: Exception): Boolean {
                return true
            }
        }
        storageMeterTaskFactory.create(taskCallback).execute()
    }

    /**
     * Sync outcomes are ignored; this object is a sync callback only so that startVaultSync can
     * pass itself to the request.
     */
    override fun onFailed() {}
    override fun onStopped() {}
    override fun onCompleted() {}


    override fun getUrl(): String {
        authenticationManager.isAuthenticated()
        // The URL is the base URL, then the trash-can path, then the user id, joined with no
        // separator added here.
        return apiConfigManager.getBaseUrl() + apiConfigManager.getTrashCanPath() + authenticationManager.userUid
    }

    override fun getHeaders(): MutableMap<String, String> {
        return requestHeaderBuilder.createTrashCanRequestHeaders()
    }

    override fun getUserUid(): String {
        return authenticationManager.userUid
    }

    override fun startVaultSync() {
        vaultSyncRequestFactory.createRequest(this, 3000L).start()
    }

    private companion object {
        val TAG = TrashCanModelImpl::class.java.simpleName
    }
}
