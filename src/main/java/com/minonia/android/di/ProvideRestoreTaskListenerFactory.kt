/*
 * Exposes RestoreTaskListenerImpl via a Dagger Factory; each get() calls the provider and returns
 * what it gives.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.RestoreTaskListenerImpl
import dagger.internal.Factory
import javax.inject.Provider

class ProvideRestoreTaskListenerFactory(module: AppModule, private val provider: Provider<RestoreTaskListenerImpl>) : Factory<RestoreTaskListenerImpl> {

    override fun get(): RestoreTaskListenerImpl {
        val listener = provider.get()
        // A null from the provider throws NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
