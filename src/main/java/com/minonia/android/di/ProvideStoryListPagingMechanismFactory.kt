package com.minonia.android.di

import com.bridato.syncdrive.android.ui.adapters.DefaultStoryPagingFactory
import e.b.d_2
import f.a.a

class ProvideStoryListPagingMechanismFactory(module: AppModule, private val provider: a<DefaultStoryPagingFactory>) : d_2<DefaultStoryPagingFactory> {

    /**
     * The DefaultStoryPagingFactory comes straight from the provider, and this class adds no
     * configuration or caching.
     */
    override fun get(): DefaultStoryPagingFactory {
        val factory = provider.get()
        d.i.b.a.a.d(factory, "Cannot return null from a non-@Nullable @Provides method")
        return factory
    }
}
