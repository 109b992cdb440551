/*
 * Service base whose onStartCommand delegates to handleStartCommand and, once
 * startForegroundNotification has been called, reports the service to ServiceHelper. The flag is
 * never reset, so every later start command reports again.
 */
package com.minonia.android.common.service

import android.app.Notification
import android.content.Intent
import com.minonia.android.injection.base.InjectingService

/**
 * Service that reports to [ServiceHelper] once it has been put in the foreground.
 */
abstract class ForegroundService : InjectingService() {

    lateinit var serviceHelper: ServiceHelper
    private var foregroundStarted = false

    abstract fun handleStartCommand(intent: Intent?, flags: Int, startId: Int): Int

    fun startForegroundNotification(id: Int, notification: Notification) {
        foregroundStarted = true
        startForeground(id, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = handleStartCommand(intent, flags, startId)
        // Reporting after handleStartCommand lets a subclass go foreground inside it and be
        // reported in the same start command.
        if (foregroundStarted) {
            serviceHelper.serviceStarted(this, javaClass)
        }
        return result
    }
}
