/*
 * Passes a NabChannelScheduler from the provider straight through, and Dagger's checkNotNull
 * throws a NullPointerException carrying the message shown if the provider yields null.
 */
package com.minonia.android.di

import com.minonia.android.notifications.NabChannelScheduler

class CloudNotificationServicesFactory(private val module: AppModule, private val provider: javax.inject.Provider<NabChannelScheduler>) : dagger.internal.Factory<NabChannelScheduler> {
 override fun get(): NabChannelScheduler {
   val cloudNotificationServices = provider.get()
   dagger.internal.Preconditions.checkNotNull(cloudNotificationServices, "Cannot return null from a non-@Nullable @Provides method")
   return cloudNotificationServices
 }
}
