/*
 * Turns family-share selection callbacks into copy jobs in both directions and reports each
 * outcome. onMembersChanged copies items from the share into the personal cloud, and
 * onSelectionChanged copies items from the cloud into the family share. Both build an operation
 * through operationFactory inside a coroutine on primaryContext and register this instance as its
 * callback. When a job finishes, onCopyFileAndMonitorJobFinished logs the counts, tracks an
 * analytics event and sends a local broadcast. After a cloud copy with at least one success, it
 * also starts a vault sync. A throw while starting a copy produces the same broadcast action, with
 * UNKNOWN values and empty lists.
 */
package com.minonia.android.features.familyshare

import android.content.Intent
import android.os.Bundle
import app.compat.BundleFactory
import app.options.Options
import app.permission.base.LocalBroadcastHelper
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.sync.SyncCallback
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory
import com.bridato.syncdrive.android.model.vault.VaultChecksumLookup
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.familyshare.sdk.FamilyShareConfiguration
import com.minonia.android.familyshare.sdk.FamilyShareSelectionListener
import com.minonia.android.familyshare.sdk.SelectionSource
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.tracfone.simple.cloud.R
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The two String token providers swap roles between directions: the first token argument to
 * operationFactory.create is the share token for cloud copies and the personal cloud token for
 * family-share adds.
 */
class FamilyShareCopyManager(
    private val operationFactory: CopyFileAndMonitorJobOperationFactory,
    private val logger: Logger,
    private val familyShareConfiguration: FamilyShareConfiguration,
    private val dvApiProvider: Provider<DvApi>,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AtpAuthService,
    private val localBroadcastManager: LocalBroadcastHelper,
    private val options: Options,
    private val bundleFactory: BundleFactory,
    private val vaultSyncRequestFactory: VaultSyncRequestFactory,
    private val duplicateFilesChecker: VaultChecksumLookup,
    private val shareTokenProvider: Provider<String>,
    private val personalCloudTokenProvider: Provider<String>,
    private val familyShareDvApiProvider: Provider<DvApi>,
    private val familyShareAnalyticsHelper: FamilyShareAnalytics,
    contextPool: DispatcherProvider
) : FamilyShareSelectionListener, CopyFileAndMonitorJobCallback, SyncCallback, CoroutineScope {

    /**
     * Serves as this scope's coroutineContext, so each bare launch in this class runs here.
     */
    private val primaryContext: CoroutineContext
    /**
     * Used only by the vault sync launched after a successful cloud copy.
     */
    private val secondaryContext: CoroutineContext

    init {
        this.primaryContext = contextPool.ioContext
        this.secondaryContext = contextPool.backgroundContext
    }

    /**
     * These three overrides have empty bodies, so nothing here reacts to those events.
     */
    override fun onFailed() {
    }

    override fun onStopped() {
    }

    override fun onCompleted() {
    }

    /**
     * The items argument is taken as the selection to copy into the cloud. The selection source is
     * fixed to CONTEXTUAL_MENU, and duplicateFilesChecker is passed so the operation can look up
     * duplicates.
     */
    override fun onMembersChanged(items: List<*>) {
        logger.debug(TAG, "copyFromFamilyShareToCloud")
        launch {
            logger.debug("dev", "Copy to Cloud sourceToken=" + shareTokenProvider + " destinationToken=" + personalCloudTokenProvider + ' ')
            // The try sits inside launch, so a throw from create or copyFiles becomes a log entry
            // and an error broadcast rather than escaping the coroutine.
            try {
                operationFactory.create(
                    dvApiProvider,
                    shareTokenProvider,
                    personalCloudTokenProvider,
                    this@FamilyShareCopyManager,
                    CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD,
                    SelectionSource.CONTEXTUAL_MENU,
                    duplicateFilesChecker
                ).copyFiles(
                    items, apiConfigManager.getDefaultRepoName(), authenticationManager.accessToken,
                    familyShareConfiguration.getTitle(), apiConfigManager.getDvAddr(),
                    true, false
                )
            } catch (exception: Throwable) {
                logger.error(TAG, "Unknown Error while copying ", exception)
                sendUnknownErrorBroadcast()
            }
        }
    }

    override fun onCopyFileAndMonitorJobFinished(copyFileAndMonitorJobOperation: CopyFileAndMonitorJobOperation) {
        logger.debug(
            TAG,
            "operationCompleted succeeded=[" + copyFileAndMonitorJobOperation.successfulItems.size +
                "] failed=[" + copyFileAndMonitorJobOperation.failedItems.size +
                "] duplicates=[" + copyFileAndMonitorJobOperation.duplicateItems.size + ']'
        )

        // Only COPY_TO_CLOUD selects the copy-to-cloud event; any other type, ADD_TO_FAMILY_SHARE
        // included, is tracked as a shared-folder add.
        val isCopyToCloud = CopyFileAndMonitorJobOperation.OperationType.COPY_TO_CLOUD == copyFileAndMonitorJobOperation.getOperationType()
        if (isCopyToCloud) {
            familyShareAnalyticsHelper.trackEvent(
                R.string.event_shared_folder_copy_to_cloud,
                familyShareAnalyticsHelper.buildSelectionAnalytics(
                    copyFileAndMonitorJobOperation.successfulItems,
                    copyFileAndMonitorJobOperation.duplicateItems,
                    copyFileAndMonitorJobOperation.failedItems,
                    copyFileAndMonitorJobOperation.selectionSource
                )
            )
        } else {
            familyShareAnalyticsHelper.trackEvent(
                R.string.event_shared_folder_add,
                familyShareAnalyticsHelper.buildSelectionAnalytics(
                    copyFileAndMonitorJobOperation.successfulItems,
                    copyFileAndMonitorJobOperation.duplicateItems,
                    copyFileAndMonitorJobOperation.failedItems,
                    copyFileAndMonitorJobOperation.selectionSource
                )
            )
        }

        // These keys match the ones in sendUnknownErrorBroadcast, so a receiver reads both
        // outcomes the same way.
        val bundle = Bundle()
        bundle.putString("action_type", copyFileAndMonitorJobOperation.getOperationType().name)
        bundle.putSerializable("item_copy_success", copyFileAndMonitorJobOperation.successfulItems)
        bundle.putSerializable("item_copy_fail", copyFileAndMonitorJobOperation.failedItems)
        bundle.putSerializable("item_copy_duplicate", copyFileAndMonitorJobOperation.duplicateItems)
        bundle.putString("status_code", copyFileAndMonitorJobOperation.getStatusCode().name)

        // The broadcast goes through the local broadcast helper, so receivers must register on
        // that manager to see it.
        val intent = Intent("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED")
        intent.putExtras(bundle)
        localBroadcastManager.getBroadcastManager().sendBroadcast(intent)

        // The sync runs only when both checks pass. For example, a cloud copy with 0 successes and
        // 3 duplicates starts no sync, and neither does a family-share add with 5 successes.
        // GlobalScope runs the sync outside this class's scope, and 3000L goes to the request
        // factory unchanged.
        if (isCopyToCloud && !copyFileAndMonitorJobOperation.successfulItems.isEmpty()) {
            GlobalScope.launch(secondaryContext) {
                vaultSyncRequestFactory.createRequest(this@FamilyShareCopyManager, 3000L).execute()
            }
        }
    }

    /**
     * This is the reverse direction: it uses familyShareDvApiProvider and passes the personal
     * cloud token before the share token. It passes null in place of a duplicate checker and
     * forwards the caller's selectionSource.
     */
    override fun onSelectionChanged(selectedItems: List<*>, selectionSource: SelectionSource) {
        logger.debug(TAG, "copyFromCloudToFamilyShare items=[${selectedItems.size}]")
        launch {
            try {
                var uri = familyShareConfiguration.getImageUri().toString()

                // Makes sure the URI ends in one slash, so "a/b" becomes "a/b/" and "a/b/" stays
                // as it is.
                if (!uri.endsWith("/")) {
                    uri += "/"
                }

                operationFactory.create(
                    familyShareDvApiProvider,
                    personalCloudTokenProvider,
                    shareTokenProvider,
                    this@FamilyShareCopyManager,
                    CopyFileAndMonitorJobOperation.OperationType.ADD_TO_FAMILY_SHARE,
                    selectionSource,
                    null
                ).copyFiles(selectedItems, familyShareConfiguration.getLink(), familyShareConfiguration.getTitle(), authenticationManager.accessToken, uri, true, true)
            } catch (exception: Throwable) {
                logger.error(TAG, "Unknown Error while copying ", exception)
                sendUnknownErrorBroadcast()
            }
        }
    }

    /**
     * Stands in for a real job result when a copy fails to start. The same empty list is stored
     * under all three item keys, and "UNKNOWN" takes the place of both the operation type and the
     * status code.
     */
    fun sendUnknownErrorBroadcast() {
        val bundle = Bundle()
        bundle.putString("action_type", "UNKNOWN")
        val emptyItems = ArrayList<Any>()
        bundle.putSerializable("item_copy_success", emptyItems)
        bundle.putSerializable("item_copy_fail", emptyItems)
        bundle.putSerializable("item_copy_duplicate", emptyItems)
        bundle.putString("status_code", "UNKNOWN")
        val intentCompleted = Intent("com.bridato.syncdrive.intent.action.FAMILY_SHARE_COPY_COMPLETED")
        intentCompleted.putExtras(bundle)
        localBroadcastManager.getBroadcastManager().sendBroadcast(intentCompleted)
    }

    companion object {
        private val TAG = FamilyShareCopyManager::class.java.simpleName
    }

    /**
     * Read each time launch is called, so every coroutine started here runs on primaryContext
     * unless another context is passed, as with the GlobalScope sync.
     */
    override val coroutineContext
        get() = primaryContext
}
