/*
 * Exposes the storage management screen as a favorites launcher that reports itself available only
 * while the quota policy says the quota is full, is always enabled, and starts the screen for a
 * result.
 */
package com.minonia.android.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.config.QuotaPolicy
import com.minonia.android.features.storage.view.StorageManagementActivity
import com.minonia.android.features.FavoritesIntentLauncher

class StorageManagementLauncher(private val quotaPolicy: QuotaPolicy,
                                private val options: Options) :
    FavoritesIntentLauncher {
    override fun isAvailable(): Boolean = quotaPolicy.isQuotaFull()

    override fun isEnabled(): Boolean = true

    override fun launchForResult(activity: Activity?, requestCode: Int) {
            // A null activity makes the call a no-op, so no result ever arrives for requestCode.
            if (activity == null) return
        val intent: Intent = createIntent(activity)
        // Assigning flags replaces any flags already on the intent, and CLEAR_TOP closes
        // activities stacked above an existing instance of the screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivityForResult(intent, requestCode)
    }

    override fun createIntent(context: Context?): Intent =
        Intent(context, StorageManagementActivity::class.java)


}
