/*
 * The screen states a private folder view implements: empty, content, progress, error and dialogs.
 */
package com.minonia.android.privatefolder.view

interface PrivateFolderView {
    fun showEmptyState()

    fun showMoveDialog()

    fun showDeviceSecureWarning()

    fun showContent()

    fun showProgress()

    fun hideProgress()

    fun showError()
}
