/*
 * Reports completion without a result, or failure with its exception.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback

interface ResultCallback {
    fun onSuccess()

    fun onFailure(exception: Exception)
}
