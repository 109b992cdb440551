/*
 * Adapts the SdCardStateListener provider to Dagger's Factory, forwarding every get() to it.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.util.SdCardStateListener
import dagger.internal.Factory
import javax.inject.Provider

class ProvideSdCardListenerFactory(module: AppModule, private val provider: Provider<SdCardStateListener>) : Factory<SdCardStateListener> {

    override fun get(): SdCardStateListener {
        val listener = provider.get()
        // Null is rejected here with a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
