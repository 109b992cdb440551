package com.bridato.syncdrive.android.model.datalayer.gui.callback

interface ResultCallback2 {
    fun onSuccess()

    fun onFailure(exception: Exception)
}
