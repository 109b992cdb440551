/*
 * A FavoritesIntentLauncher that reports disabled and unavailable, creates an empty Intent with no
 * target, and does nothing when asked to launch.
 */
package com.minonia.android.injection.singleton

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.minonia.android.features.FavoritesIntentLauncher

class NoOpLauncher: FavoritesIntentLauncher {
    override fun isEnabled() = false

    override fun isAvailable() = false

    override fun createIntent(context: Context) = Intent()

    override fun launchForResult(activity: Activity, requestCode: Int) = Unit
}
