package com.minonia.android.di

import com.bridato.syncdrive.android.ui.adapters.AdapterFactoryImpl
import e.b.d_2
import f.a.a

class ProvideStoryDescriptionItemAdapterFactory(module: AppModule, private val provider: a<AdapterFactoryImpl>) : d_2<AdapterFactoryImpl> {

    /**
     * Returns the AdapterFactoryImpl from the provider unchanged, and asks for it again on every
     * get().
     */
    override fun get(): AdapterFactoryImpl {
        val factory = provider.get()
        d.i.b.a.a.d(factory, "Cannot return null from a non-@Nullable @Provides method")
        return factory
    }
}
