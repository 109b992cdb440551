package com.minonia.android.di

import com.bridato.syncdrive.android.ui.util.SdCardStateListener
import e.b.d_2
import f.a.a

class ProvideSdCardListenerFactory(module: AppModule, private val provider: a<SdCardStateListener>) : d_2<SdCardStateListener> {

    /**
     * Each get() is delegated to the provider, so any reuse of the listener depends on that
     * provider.
     */
    override fun get(): SdCardStateListener {
        val listener = provider.get()
        d.i.b.a.a.d(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
