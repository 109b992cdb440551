package com.minonia.android.features.logout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.toast.ToastMaker
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivity
import com.bridato.syncdrive.android.ui.musicplayer.MusicService
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

open class LogOutCallBackImpl
constructor(private val context: Context, private val log: Logger) : LogOutCallBack {

    // Both flags are fixed at construction from the one context, so every later call sees the same
    // answers.
    private val isActivityContext: Boolean = context is Activity
    private val isMainActivityContext: Boolean = context is BaseMainActivity

    /**
     * Finish host context activity.
     * Check if host activity is Main activity finish all others activities too.
     */
    open fun finishHostActivity() {
        if (isActivityContext) {
            (context as Activity).finish()
        }
        // BaseMainActivity is also an Activity, so for it both branches run: finish() first, then
        // finishAllActivities().
        if (isMainActivityContext) {
            (context as BaseMainActivity).finishAllActivities()
        }
    }

    /**
     * Checking if context is activity.
     */
    open fun hasActivityContext(): Boolean {
        return isActivityContext
    }

    /**
     * Shows toast for disabled auto-sync.
     */
    open fun showDisabledToast(toastFactory: ToastMaker) {
        // With a non-Activity context, no toast is built or shown.
        if (isActivityContext) {
            toastFactory.makeToastResource(R.string.autosync_recurring_disabled,
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creating music service intent in case exception thrown by context handle it and log it.
     */
    open fun stopMusicService() {
        val intent = Intent("com.bridato.syncdrive.android.ui.musicplayer.action.STOP")
                .setClass(context, MusicService::class.java)
        // A failure to start the stop intent is logged and swallowed, so it never reaches the
        // caller.
        try {
            context.startService(intent)
        } catch (e: Exception) {
            log.error("LogOutCallBackImpl", "Exception while starting the service:", e)
        }

    }
}
