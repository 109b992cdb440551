/*
 * Keeps a list of AppModeListener objects and sends each auth response stage and result to every
 * one of them, with all list access guarded by this instance's lock.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage

open class AppModeChangedNotifier {

    private val listeners = mutableListOf<AppModeListener>()

    fun notifyAuthResponse(authResponseStage: AuthResponseStage, result: Boolean) {
        synchronized(this@AppModeChangedNotifier) {
            listeners.forEach {
                it.onAppModeChanged(authResponseStage, result)
            }
        }
    }

    fun addListener(listener: AppModeListener): Boolean {
        synchronized(this@AppModeChangedNotifier) {
            // Duplicates are kept, so a listener added twice is notified twice, and one
            // removeListener call drops only one copy.
            return listeners.add(listener)
        }
    }

    fun removeListener(listener: AppModeListener): Boolean {
        synchronized(this@AppModeChangedNotifier) { return listeners.remove(listener) }
    }
}
