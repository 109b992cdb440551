/*
 * Delegates a Dagger Factory of NoOpErrorHandler to its provider, so whether the same instance
 * comes back follows that provider.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.errors.NoOpErrorHandler
import dagger.internal.Factory
import javax.inject.Provider

class ProvideNopErrorListenerFactory(module: AppModule, private val provider: Provider<NoOpErrorHandler>) : Factory<NoOpErrorHandler> {

    override fun get(): NoOpErrorHandler {
        val noOpErrorHandler = provider.get()
        // A null from the provider becomes a NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(noOpErrorHandler, "Cannot return null from a non-@Nullable @Provides method")
        return noOpErrorHandler
    }
}
