package com.minonia.android.di

import com.bridato.syncdrive.android.ui.adapters.PagingAdapterFactory
import e.b.d_2
import f.a.a

class ProvideSlidesViewAdapterFactory(module: AppModule, private val provider: a<PagingAdapterFactory>) : d_2<PagingAdapterFactory> {

    /**
     * Exposes the provider's PagingAdapterFactory under this binding, and does no extra setup
     * here.
     */
    override fun get(): PagingAdapterFactory {
        val factory = provider.get()
        d.i.b.a.a.d(factory, "Cannot return null from a non-@Nullable @Provides method")
        return factory
    }
}
