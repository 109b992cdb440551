/*
 * Serves PagingAdapterFactory through a Dagger Factory by asking the wrapped provider on each
 * get().
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.adapters.PagingAdapterFactory
import dagger.internal.Factory
import javax.inject.Provider

class ProvideSlidesViewAdapterFactory(module: AppModule, private val provider: Provider<PagingAdapterFactory>) : Factory<PagingAdapterFactory> {

    override fun get(): PagingAdapterFactory {
        val factory = provider.get()
        // Throws NullPointerException with this message when the provider returns null.
        dagger.internal.Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method")
        return factory
    }
}
