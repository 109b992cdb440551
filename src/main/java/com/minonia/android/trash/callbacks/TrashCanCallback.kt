/*
 * Listener for one trash request: started, cancelled, failed, or answered with a possibly null
 * TrashCanResponse.
 */
package com.minonia.android.trash.callbacks

import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse

interface TrashCanCallback {
    fun onRequestStarted()
    fun onRequestCancelled()
    fun onRequestFailed()
    fun onTrashCanResponse(trashCanResponse: TrashCanResponse?)
}
