/*
 * Notified with the new visibility state: true when visible, false otherwise.
 */
package com.minonia.android.hints.ui.model

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
