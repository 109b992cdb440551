/*
 * Drives the screenshots album's scan-and-sync cycle and answers the presenter's preference and
 * adapter queries. attachPresentable starts the screenshots and non-screenshots scans with this
 * object as ScanCompletionListener. A non-empty result goes to the presentable's file action with
 * this object as ActionListener, and canStartRequest then asks the presentable for a metadata
 * sync. That sync returns here as attachPresentableAndSync, which starts a vault sync request with
 * this object as SyncCallback. onCompleted then refreshes the view and marks the scan pending.
 */
package com.minonia.android.screenshots.model

import android.os.Bundle
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncCallback
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory
import com.minonia.android.features.screenshotsalbum.ScreenshotsProcessingTask
import com.minonia.android.logging.Logger
import com.minonia.android.screenshots.contract.ScanCompletionListener
import com.minonia.android.screenshots.presenter.ScreenshotsAlbumPresentable

internal class ScreenshotsAlbumModelImpl constructor(private val log: Logger,
                                            private val preferenceManager: PreferenceManager,
                                            private val screenshotsProcessingTask: ScreenshotsProcessingTask,
                                            private val vaultSyncManager: VaultSyncManager,
                                            private val preferencesEndPoint: PreferencesStore,
                                            private val vaultSyncRequestFactory: VaultSyncRequestFactory)
    : ScreenshotsAlbumModel, ScanCompletionListener, ActionListener, SyncCallback {

    companion object {
        private val logTag = ScreenshotsAlbumModelImpl::class.java.simpleName
    }

    /**
     * Set only by the two attach methods; a callback that arrives before either has run throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    private lateinit var screenshotsAlbumPresentable: ScreenshotsAlbumPresentable


    /**
     * Vault sync failure and stop are only logged, so in those cases the presentable is not
     * refreshed and the scan is not marked pending.
     */
    override fun onFailed() {
        log.info(logTag, "screenshots scan completed, Vault sync Failed")

    }
    override fun onStopped() {
        log.info(logTag, "screenshots scan completed, Vault sync Failed")

    }

    override fun canCancelRequest(request: ActionRequest?): Boolean {
        log.info(logTag, "screenshots scan completed, System Attribute call Failed")
        return true
    }

    /**
     * Approving the request also triggers the metadata sync, which comes back into this class
     * through attachPresentableAndSync.
     */
    override fun canStartRequest(request: ActionRequest?): Boolean {
        log.info(logTag, "screenshots scan completed, System Attribute call Success")
        screenshotsAlbumPresentable.requestMetadataSync()
        return true
    }

    /**
     * After a successful vault sync, the view is refreshed before the scan is marked pending.
     */
    override fun onCompleted() {
        screenshotsAlbumPresentable.refreshAlbumView()
        screenshotsAlbumPresentable.setScanPending()
    }


    override fun onRequestProgress(request: ActionRequest?, progress: Int) {
      //Not required
    }

    override fun onCountChanged(count: Int) {
        //Not required
    }

    /**
     * An empty list skips the file action and marks the scan pending at once, so the sync path
     * never starts; for example, 3 items open the file action, while 0 items go straight to
     * setScanPending.
     */
    override fun onScanCompleted(descriptionItemList: List<*>, attributeStatus: Int) {
        log.info(logTag, "Scan completed, item found ${descriptionItemList.size}, Attribute status $attributeStatus")
        if (descriptionItemList.isNotEmpty()) {
            screenshotsAlbumPresentable.showFileAction(descriptionItemList, this, attributeStatus)
        } else {
            screenshotsAlbumPresentable.setScanPending()
            log.info(logTag, "Scan completed, No items found for System Attribute $attributeStatus")
        }
    }


    override fun setTutorialShown(flag: Boolean) =
            with(preferenceManager.getGeneralPreferences().edit()) {
                putBoolean("is-tutorial-screen-shown", flag)
                apply()
            }

    /**
     * The elvis fallback covers a null from the platform-typed getBoolean, so the result is false
     * whenever nothing usable is stored.
     */
    override fun isTutorialShown() =
        preferenceManager.getGeneralPreferences().getBoolean("is-tutorial-screen-shown", false) ?: false

    override fun attachPresentable(presentable: ScreenshotsAlbumPresentable) {
        screenshotsAlbumPresentable = presentable
        // Scans run only when initial sync is finished and the flag stored under
        // screenshotProcessingCompletedKey is false or absent; otherwise only a debug line is
        // logged.
        val initialSyncFinished = preferenceManager.isInitialSyncFinished()
        val screenshotProcessingPending = preferenceManager.getGeneralPreferences().getBoolean("screenshotProcessingCompletedKey", false)
        if (initialSyncFinished && !screenshotProcessingPending) {
            screenshotsProcessingTask.performScreenshotsScan(this)
            screenshotsProcessingTask.performNonScreenshotsScan(this)
        }
        else {
            log.debug(logTag, "screenshots scan cancelled, initial sync not completed $initialSyncFinished or screenShot processing pending $screenshotProcessingPending")
        }
    }

    override fun getAdapterParams(): Bundle {
        val b = Bundle()
        b.putString("adapter_type", "PICTURE_SCREENSHOTS_ALBUM")
        b.putBoolean("auto_init_data_on_create", true)
        b.putByte("adapter_view_mode", 2.toByte())
        b.putBoolean("show_header_view", false)
        b.putBoolean("Screenshots_album", true)
        b.putStringArray("data_change_type_key", arrayOf("data_change_type_delete_timestamp", "data_change_type_upload_timestamp"))
        return b
    }

    override fun attachPresentableAndSync(presentable: ScreenshotsAlbumPresentable) {
        screenshotsAlbumPresentable = presentable
        // The request is started before the general sync is requested, and the screenshots
        // timestamp is written last, after both calls return.
        vaultSyncRequestFactory.createRequest(this, 300L).start()
        vaultSyncManager.requestSync()
        preferencesEndPoint.putLong("data_change_type_screenshots_timestamp", System.currentTimeMillis())
    }

}
