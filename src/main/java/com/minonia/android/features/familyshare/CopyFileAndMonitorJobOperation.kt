package com.minonia.android.features.familyshare

import app.compat.BundleFactory
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.vault.ChecksumLookup
import com.minonia.android.copyaction.CopyFileActionFactory
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.familyshare.sdk.SelectionSource
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mockable.java.lang.MockableObject
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Provider

/**
 * Copies items one by one between the user's cloud and the family share: each item is copied
 * asynchronously by a CopyFileAction, then its job is polled by a MonitorJobFileAction. Items whose
 * checksum the checksum lookup already knows are not copied but counted as duplicates. The callback
 * hears back once, after the last item.
 */
class CopyFileAndMonitorJobOperation(
    private val dvApiProvider: Provider<DvApi>,
    private val sourceTokenProvider: Provider<String>,
    private val destinationTokenProvider: Provider<String>,
    private val callback: CopyFileAndMonitorJobCallback,
    private val operationType: OperationType,
    val selectionSource: SelectionSource,
    private val copyFileActionFactory: CopyFileActionFactory,
    private val monitorJobFileActionFactory: MonitorJobFileActionFactory,
    private val log: Logger,
    private val bundleFactory: BundleFactory,
    stringBuilderFactory: MockableObject,
    threadUtils: ThreadUtils,
    private val checksumLookup: ChecksumLookup?,
    contextPool: DispatcherProvider
) : ActionListener {

    enum class OperationType { COPY_TO_CLOUD, ADD_TO_FAMILY_SHARE, UNKNOWN }

    val successfulItems = ArrayList<DescriptionItem<*>>()
    val failedItems = ArrayList<DescriptionItem<*>>()
    val duplicateItems = ArrayList<DescriptionItem<*>>()
    private var statusCode = OperationStatus.StatusCode.NO_ERROR

    fun getOperationType(): OperationType = operationType

    /** NO_ERROR unless an item failed; then the status of the last failure. */
    fun getStatusCode(): OperationStatus.StatusCode = statusCode

    /**
     * Copies the items into destinationRepo of destinationOwnerUid at baseUrl. Each source is named
     * by its owner (sourceOwnerUid) and repo path. Runs on the caller's thread and ends with the
     * callback.
     */
    fun copyFiles(items: List<*>, destinationRepo: String?, destinationOwnerUid: String?, sourceOwnerUid: String?,
                  baseUrl: String, async: Boolean, createLinks: Boolean) {
        val descriptionItems = items.filterIsInstance<DescriptionItem<*>>()
        val existing = checksumLookup?.findExistingChecksums(
            descriptionItems.mapNotNull { it.checksum }.toTypedArray()) ?: ArrayList()
        for (item in descriptionItems) {
            if (item.checksum != null && existing.contains(item.checksum)) {
                duplicateItems.add(item)
                continue
            }
            val bundle = bundleFactory.create().apply {
                putSerializable("description_item", item)
                putString("repo_name", destinationRepo)
                putString("source_path", "$sourceOwnerUid/${item.singleDescriptionItemRepoPath}")
                putString("destination_path", "/" + item.fileName)
                putBoolean("async", async)
                putBoolean("create_links", createLinks)
                putString(" owner_uid", destinationOwnerUid)
                putString("url", baseUrl)
            }
            copyFileActionFactory.createCopyFileAction(dvApiProvider, sourceTokenProvider, destinationTokenProvider)
                .execute(bundle, this)
        }
        log.debug(TAG, "copyFiles done type=%s status=%s", operationType, statusCode)
        callback.onCopyFileAndMonitorJobFinished(this)
    }

    // A finished copy: an async copy that got a job is monitored next; a finished job (or a
    // synchronous copy) counts its item as copied.
    override fun canStartRequest(request: ActionRequest?): Boolean {
        val bundle = request!!.bundle
        if (request !is MonitorJobFileAction && bundle.getString("job_id") != null) {
            monitorJobFileActionFactory.create(dvApiProvider, destinationTokenProvider).execute(bundle, this)
        } else {
            successfulItems.add(bundle.getSerializable("description_item") as DescriptionItem<*>)
        }
        return true
    }

    override fun canCancelRequest(request: ActionRequest?): Boolean {
        failedItems.add(request!!.bundle.getSerializable("description_item") as DescriptionItem<*>)
        statusCode = (request as? OperationStatus)?.statusCode ?: OperationStatus.StatusCode.UNKNOWN
        return true
    }

    override fun onCountChanged(count: Int) {
    }

    override fun onRequestProgress(request: ActionRequest?, progress: Int) {
    }

    companion object {
        private val TAG = CopyFileAndMonitorJobOperation::class.java.simpleName
    }
}
