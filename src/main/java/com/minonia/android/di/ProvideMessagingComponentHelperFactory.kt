/*
 * Hands out DefaultSmsAppCheckImpl through a Dagger Factory, delegating each get() to the injected
 * provider.
 */
package com.minonia.android.di

import com.minonia.android.features.restore.DefaultSmsAppCheckImpl
import dagger.internal.Factory
import javax.inject.Provider

class ProvideMessagingComponentHelperFactory(module: AppModule, private val provider: Provider<DefaultSmsAppCheckImpl>) : Factory<DefaultSmsAppCheckImpl> {

    override fun get(): DefaultSmsAppCheckImpl {
        val defaultSmsAppCheck = provider.get()
        // Throws NullPointerException carrying this message if the provider produced null.
        dagger.internal.Preconditions.checkNotNull(defaultSmsAppCheck, "Cannot return null from a non-@Nullable @Provides method")
        return defaultSmsAppCheck
    }
}
