/*
 * Serves AdapterFactoryImpl through a Dagger Factory, handing each get() call on to the injected
 * provider.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.adapters.AdapterFactoryImpl
import dagger.internal.Factory
import javax.inject.Provider

class ProvideStoryDescriptionItemAdapterFactory(module: AppModule, private val provider: Provider<AdapterFactoryImpl>) : Factory<AdapterFactoryImpl> {

    override fun get(): AdapterFactoryImpl {
        val factory = provider.get()
        // The provider's result must be non-null, or NullPointerException is thrown.
        dagger.internal.Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method")
        return factory
    }
}
