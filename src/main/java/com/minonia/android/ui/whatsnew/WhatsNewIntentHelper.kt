/*
 * Exposes the What's New screen through the FavoritesIntentLauncher contract. It reports itself
 * unavailable, is enabled only when WhatsNewManager says the screen should show, and starts
 * WhatsNewActivity with an explicit intent.
 */
package com.minonia.android.ui.whatsnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.features.FavoritesIntentLauncher
import com.minonia.android.whatsnew.WhatsNewActivity
import com.minonia.android.whatsnew.data.WhatsNewManager

class WhatsNewIntentHelper(
    private val whatsNewConfig: WhatsNewManager,
    private val options: Options
) : FavoritesIntentLauncher {

    override fun isAvailable() = false

    override fun isEnabled() = whatsNewConfig.shouldShowWhatsNew()

    /**
     * requestCode is ignored: startActivity is used, so no result comes back.
     */
    override fun launchForResult(activity: Activity, requestCode: Int) {
        activity.startActivity(createIntent(activity))
    }

    override fun createIntent(context: Context): Intent = Intent(context, WhatsNewActivity::class.java)
}
