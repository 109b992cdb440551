package com.minonia.android.di

import app.details.DescriptionItemBinder
import e.b.d_2
import f.a.a

class ProvideDescriptionVisitorFactory(module: AppModule, private val provider: a<DescriptionItemBinder>) : d_2<DescriptionItemBinder> {

    /**
     * Binds DescriptionItemBinder as the provider supplies it, and asks for it again on each
     * get().
     */
    override fun get(): DescriptionItemBinder {
        val visitor = provider.get()
        d.i.b.a.a.d(visitor, "Cannot return null from a non-@Nullable @Provides method")
        return visitor
    }
}
