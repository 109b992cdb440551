/*
 * Base for IntentService subclasses that injects dependencies in onCreate, runs each queued intent
 * through handleIntent on the worker thread, and then reports the service to ServiceHelper. A null
 * notification passed to startForegroundCompat before handleIntent returns suppresses that report.
 */
package com.minonia.android.common.service

import android.app.IntentService
import android.app.Notification
import android.content.Intent
import com.minonia.android.logging.Logger
import dagger.android.AndroidInjection

abstract class ForegroundIntentService(name: String?) : IntentService(name) {

    lateinit var log: Logger

    abstract val serviceHelper: ServiceHelper
    /**
     * Stays false unless startForegroundCompat receives null, so a service that never calls
     * startForegroundCompat still reports serviceStarted after every intent.
     */
    private var notificationNull = false

    fun startForegroundCompat(id: Int, notification: Notification?) {
        log.d(TAG, "startForegroundCompatible")
        notificationNull = notification == null
        log.d(TAG, "startForeground, isNotificationNull: %b", notificationNull)
        // A null notification is replaced with an empty Notification, so startForeground still
        // gets a non-null value.
        startForeground(id, notification ?: Notification())
    }

    abstract fun handleIntent(intent: Intent?)

    override fun onCreate() {
        super.onCreate()
        // Injection comes after super.onCreate, and log is used only from here on.
        AndroidInjection.inject(this)
        log.d(TAG, "inject onCreate")
    }

    override fun onHandleIntent(intent: Intent?) {
        log.d(TAG, "onHandleIntent")
        handleIntent(intent)
        // The flag is read after handleIntent, so a startForegroundCompat call made inside it
        // decides whether this intent is reported.
        if (!notificationNull) {
            log.d(TAG, "serviceStarted")
            serviceHelper.serviceStarted(this, javaClass)
        }
    }

    companion object {
        private const val TAG = "ForegroundIntentService"
    }

}
