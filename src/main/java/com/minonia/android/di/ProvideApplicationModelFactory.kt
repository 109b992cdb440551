package com.minonia.android.di

import android.app.Application
import com.bridato.syncdrive.android.model.errors.NetworkStateListener
import e.b.d_2
import f.a.a

class ProvideApplicationModelFactory(module: AppModule, private val provider: a<Application>) : d_2<NetworkStateListener> {

    /**
     * The cast throws ClassCastException if the provided Application does not implement
     * NetworkStateListener.
     */
    override fun get(): NetworkStateListener {
        // The application object itself implements the listener.
        val listener = provider.get() as NetworkStateListener
        d.i.b.a.a.d(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
