/*
 * Relays content changes to at most one ChangeListener. Both onChange overloads ignore selfChange
 * and the uri and simply call onContentChanged. After clearListener, changes are dropped.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class NavigationContentObserver(handler: Handler) : ContentObserver(handler) {
    private var listener: ChangeListener? = null

    fun clearListener() {
        listener = null
    }

    fun setListener(listener: ChangeListener?) {
        this.listener = listener
    }

    override fun onChange(selfChange: Boolean) {
        listener?.onContentChanged()
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        listener?.onContentChanged()
    }

    interface ChangeListener {
        fun onContentChanged()
    }
}
