/*
 * Wraps a CloudNotificationHandler provider as a Dagger Factory, returning the provider's result
 * on every get().
 */
package com.minonia.android.di

import com.minonia.android.notifications.CloudNotificationHandler
import dagger.internal.Factory
import javax.inject.Provider

class ProvideUiModelNotificationHelperFactory(module: AppModule, private val provider: Provider<CloudNotificationHandler>) : Factory<CloudNotificationHandler> {

    override fun get(): CloudNotificationHandler {
        val cloudNotificationHandler = provider.get()
        // Rejects a null result by throwing NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(cloudNotificationHandler, "Cannot return null from a non-@Nullable @Provides method")
        return cloudNotificationHandler
    }
}
