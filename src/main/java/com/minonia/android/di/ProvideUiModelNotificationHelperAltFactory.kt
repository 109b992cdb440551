package com.minonia.android.di

import com.minonia.android.notifications.CloudNotificationHandler
import e.b.d_2
import f.a.a

/**
 * Same bound type as ProvideUiModelNotificationHelperFactory, but each reads
 * CloudNotificationHandler from its own provider.
 */
class ProvideUiModelNotificationHelperAltFactory(module: AppModule, private val provider: a<CloudNotificationHandler>) : d_2<CloudNotificationHandler> {

    override fun get(): CloudNotificationHandler {
        val helper = provider.get()
        d.i.b.a.a.d(helper, "Cannot return null from a non-@Nullable @Provides method")
        return helper
    }

}
