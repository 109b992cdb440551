/*
 * Started service that shows a push notification right away and then updates it with a thumbnail.
 * onStartCommand restores the login session from the intent, goes foreground with an imageless
 * notification, and starts loading an image with this object as the callback. onComplete then
 * posts the notification again under the same id, this time with the bitmap. The lateinit fields
 * must be set before onStartCommand runs; otherwise reading them throws
 * UninitializedPropertyAccessException.
 */
package com.bridato.syncdrive.android.ui.analytics.push

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription
import com.bridato.syncdrive.android.model.util.FileContentMapper
import com.minonia.android.analytics.LoginSession
import com.minonia.android.injection.base.InjectingService
import com.minonia.android.logging.Logger
import com.minonia.android.notifications.NotificationController
import com.minonia.syncdrive.android.image.ImageLoader
import com.minonia.syncdrive.android.image.util.BitmapCallback

class RichPushService : InjectingService(), BitmapCallback {
    lateinit var imageManager: ImageLoader
    lateinit var notificationManager: NotificationController
    lateinit var fileContentMapper: FileContentMapper
    lateinit var loginSession: LoginSession
    lateinit var log: Logger
    lateinit var apiConfigManager: ApiConfigManager

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // This must come first because the token, extras and locale read below all come from the
        // restored session.
        loginSession.restore(intent.extras)
        // Show the notification without an image until the bitmap has loaded
        startForeground(6566675,
            notificationManager.buildNotification(6566675, loginSession.token, loginSession.extras, null))
        // The stop is requested as soon as the service is in the foreground. The image request
        // below is still issued in this same call.
        stopSelf()

        val locale = loginSession.locale
        val fd = FileDescription("1", locale, fileContentMapper, false, false, null)

        // The thumbnail size comes from configuration, and this service receives the result as its
        // BitmapCallback.
        imageManager.preloadImage(applicationContext, fd, this, apiConfigManager.getCloudThumbnailWidth(), apiConfigManager.getCloudThumbnailHeight())
        // After being killed, the service is not recreated to redeliver work.
        return Service.START_NOT_STICKY
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Reuses the id passed to startForeground so it addresses the same notification. The bitmap is
     * passed on as received, even when it is null.
     */
    override fun onComplete(bitmap: Bitmap?, ex: Exception?) {
        log.debug(TAG, "received bitmap ")
        notificationManager.postNotification(6566675,
            notificationManager.createNotification(6566675,  loginSession.token, loginSession.extras, bitmap))
    }

    companion object {

        private val TAG = RichPushService::class.java.simpleName
    }

}
