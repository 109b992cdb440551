/*
 * Screen actions the storage management activity exposes: info, upgrade page, failure dialog,
 * back.
 */
package com.minonia.android.features.storage.view

interface StorageManagementViewable {
    fun showStorageInfo()
    fun navigateBack()
    fun showLoadFailDialog()
    fun showUpgradeFragment(updateStorageUrl: String)
}
