/*
 * Passes each received broadcast's action, which may be null, to the fragment's
 * onContactSyncResult. Once clearListener has run, broadcasts are ignored.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.ui.gui.fragments.HamburgerMenuFragment

class NavigationReceiver(private var listener: HamburgerMenuFragment?) : BroadcastReceiver() {

    fun clearListener() {
        listener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onContactSyncResult(intent.action)
    }
}
