/*
 * Callbacks for selection actions. onConfirmAction hands over both outcomes for the implementer to
 * invoke.
 */
package com.minonia.android.search.ui.adapter

interface SectionActionListener {
    fun onSelectAll()
    fun onClearSelection()
    fun onCancel()
    fun onShare()
    fun onDelete()

    fun onConfirmAction(onConfirm: () -> Unit, onCancel: () -> Unit)
}
