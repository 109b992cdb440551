/*
 * Applies the end-of-restore UI: hides cancel, then shows more details when the service has
 * restore data, and otherwise shows the primary done button.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

class AutoRestoreUiUpdater(private val fragment: AutoRestoreActionFragment) : Runnable {
    override fun run() {
        AutoRestoreActionFragment.setCancelVisible(fragment, false)

        if (fragment.autoRestoreService.isRestoreDataAvailable) {
            AutoRestoreActionFragment.setMoreVisible(fragment, true)
        } else {
            AutoRestoreActionFragment.setDoneVisible(fragment, true, true)
        }
    }
}
