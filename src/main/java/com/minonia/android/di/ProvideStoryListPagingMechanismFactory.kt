/*
 * Wraps a DefaultStoryPagingFactory provider as a Dagger Factory and returns the provider's object
 * from each get().
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.adapters.DefaultStoryPagingFactory
import dagger.internal.Factory
import javax.inject.Provider

class ProvideStoryListPagingMechanismFactory(module: AppModule, private val provider: Provider<DefaultStoryPagingFactory>) : Factory<DefaultStoryPagingFactory> {

    override fun get(): DefaultStoryPagingFactory {
        val factory = provider.get()
        // If the provider yields null, this throws NullPointerException with the message.
        dagger.internal.Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method")
        return factory
    }
}
