/*
 * Begins a share with chosen contacts, whose element type is unchecked, and their selection
 * source.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import com.minonia.android.familyshare.sdk.SelectionSource

interface FamilyShareStarter {
    fun startFamilyShare(activity: Activity, selectedContacts: List<*>, selectionSource: SelectionSource)
}
