package com.minonia.android.di

import com.bridato.syncdrive.android.model.errors.NoOpErrorHandler
import e.b.d_2
import f.a.a

class ProvideNopErrorListenerFactory(module: AppModule, private val provider: a<NoOpErrorHandler>) : d_2<NoOpErrorHandler> {

    /**
     * The NoOpErrorHandler comes directly from the provider, and every get() makes one provider
     * call.
     */
    override fun get(): NoOpErrorHandler {
        val listener = provider.get()
        d.i.b.a.a.d(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
