/*
 * Click handler that forwards taps on the manage-storage button to the storage info fragment.
 */
package com.minonia.android.features.storage.view

import android.view.View

internal class ManageStorageClickListener (private val storageInfoFragment: StorageInfoFragment) :
    View.OnClickListener {
    override fun onClick(v: View) = storageInfoFragment.onManageStorageClick()
}
