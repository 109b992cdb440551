package com.minonia.android.di

import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.RestoreTaskListenerImpl
import e.b.d_2
import f.a.a

class ProvideRestoreTaskListenerFactory(module: AppModule, private val provider: a<RestoreTaskListenerImpl>) : d_2<RestoreTaskListenerImpl> {

    /**
     * Each get() returns the provider's RestoreTaskListenerImpl unchanged, and this factory does
     * no caching.
     */
    override fun get(): RestoreTaskListenerImpl {
        val listener = provider.get()
        d.i.b.a.a.d(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
