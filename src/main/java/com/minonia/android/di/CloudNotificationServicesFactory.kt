package com.minonia.android.di

import com.minonia.android.notifications.NabChannelScheduler

/**
 * Exposes the provider's NabChannelScheduler as is, with no extra setup.
 */
class CloudNotificationServicesFactory(private val module: AppModule, private val provider: javax.inject.Provider<NabChannelScheduler>) : e.b.d_2<NabChannelScheduler> {
 override fun get(): NabChannelScheduler {
   val cloudNotificationServices = provider.get()
   d.i.b.a.a.d(cloudNotificationServices, "Cannot return null from a non-@Nullable @Provides method")
   return cloudNotificationServices
 }
}
