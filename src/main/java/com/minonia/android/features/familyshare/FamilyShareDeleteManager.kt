package com.minonia.android.features.familyshare

import android.os.Bundle
import app.compat.BundleFactory
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.familyshare.sdk.FamilyShareEventListener
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hands family share remove requests to the delete file action. The result handler is read back
 * from the request bundle in canStartRequest or canCancelRequest.
 */
class FamilyShareDeleteManager(
    private val removeFileContentFileActionFactory: DeleteFileActionFactory,
    val dvApiProvider: javax.inject.Provider<DvApi>,
    val bundleFactory: BundleFactory,
    val contextPool: DispatcherProvider
) : FamilyShareEventListener, ActionListener {

    // Runs the remove action for the items; the result handler travels in the bundle
    // and is notified from canStartRequest or canCancelRequest.
    override fun onEvent(items: Serializable, resultHandler: Serializable) {
        GlobalScope.launch(contextPool.backgroundContext) {
           // Building the bundle and executing the action both run on the IO context. The outer
           // launch only moves the work off the caller's thread.
           withContext(contextPool.ioContext) {
                val bundle = Bundle().apply {
                    putSerializable("description_item", items)
                    putSerializable("result_handler", resultHandler)
                }
               removeFileContentFileActionFactory.create(dvApiProvider).execute(bundle, this@FamilyShareDeleteManager)
           }
        }
    }

    override fun canStartRequest(request: ActionRequest?): Boolean {
        GlobalScope.launch(contextPool.backgroundContext) {
            // The request bundle must hold a FamilyShareDeleteResult under "result_handler". A
            // null request, bundle or value fails this cast inside the coroutine.
            val resultHandler = request?.bundle?.getSerializable("result_handler") as FamilyShareDeleteResult
            resultHandler.onDeleteSuccess()
        }
        // Returns true at once; the handler is told of success later, on the background context.
        return true
    }


    override fun canCancelRequest(request: ActionRequest?): Boolean {
        GlobalScope.launch(contextPool.backgroundContext) {
            // The same "result_handler" rule applies as on success; the error path differs only in
            // calling onDeleteError.
            val resultHandler = request?.bundle?.getSerializable("result_handler") as FamilyShareDeleteResult
            resultHandler.onDeleteError()
        }
        return true
    }

    override fun onCountChanged(count: Int) {
    }

    override fun onRequestProgress(request: ActionRequest?, progress: Int) {
    }
}
