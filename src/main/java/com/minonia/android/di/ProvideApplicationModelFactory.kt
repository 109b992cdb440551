/*
 * Supplies the Application as a NetworkStateListener by casting what the Application provider
 * returns, on each get().
 */
package com.minonia.android.di

import android.app.Application
import com.bridato.syncdrive.android.model.errors.NetworkStateListener
import dagger.internal.Factory
import javax.inject.Provider

class ProvideApplicationModelFactory(module: AppModule, private val provider: Provider<Application>) : Factory<NetworkStateListener> {

    /**
     * Throws ClassCastException if the provided Application does not implement
     * NetworkStateListener.
     */
    override fun get(): NetworkStateListener {
        // The application object itself implements the listener.
        val listener = provider.get() as NetworkStateListener
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
