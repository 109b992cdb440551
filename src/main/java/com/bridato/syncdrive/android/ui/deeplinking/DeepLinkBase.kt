package com.bridato.syncdrive.android.ui.deeplinking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.minonia.android.logging.Logger

/**
 * Keeps the link an activity was opened with as the deferred "display_screen" in the NAB
 * preferences; the stand-alone home routes to it before its own setup and then takes it out.
 */
open class DeepLinkBase(private val sellaLio: SellaLio, private val log: Logger) {

    /** Stores the intent's link (its data) once; the data is taken off the intent. */
    open fun processAppLinkData(activity: Activity, intent: Intent?) {
        val link = intent?.dataString
        if (link.isNullOrEmpty()) {
            return
        }
        log.d(TAG, "processAppLinkData: %s from %s", link, activity.localClassName)
        sellaLio.nabPreferences.edit().putString(DISPLAY_SCREEN, link).apply()
        intent.data = null
    }

    /**
     * Takes the deferred link (after storing the intent's own) and returns it as a view intent
     * into this app, or null when none is stored.
     */
    open fun getDeferredDeepLinkIntent(activity: Activity, intent: Intent?): Intent? {
        processAppLinkData(activity, intent)
        val prefs = sellaLio.nabPreferences
        val link = prefs.getString(DISPLAY_SCREEN, null)
        if (link.isNullOrEmpty()) {
            return null
        }
        prefs.edit().remove(DISPLAY_SCREEN).apply()
        log.d(TAG, "getDeferredDeepLinkIntent: %s", link)
        return Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName)
    }

    companion object {
        private const val TAG = "DeepLinkBase"
        private const val DISPLAY_SCREEN = "display_screen"
    }
}
