/*
 * Starts family sharing from an activity; the resource list may be null.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity

interface FamilyShareLauncher {
    fun launchFamilyShare(activity: Activity, selectResources: List<*>?)
}
