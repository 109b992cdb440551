package com.bridato.syncdrive.android.model.datalayer.gui.callback

interface ResultCallback2 {
    fun onSuccess()

    fun onFailure(exception: Exception)
}

/** The name Kotlin callers use for this callback. */
typealias ResultCallback = ResultCallback2
