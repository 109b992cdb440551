package com.minonia.android.di

import com.bridato.syncdrive.android.ui.util.ActivityStateHandler
import e.b.d_2
import f.a.a

class ProvideActivityStateHandlerFactory(module: AppModule, private val provider: a<ActivityStateHandler>) : d_2<ActivityStateHandler> {

    /**
     * No state is kept here, so repeated get() calls rely on the provider for instance reuse.
     */
    override fun get(): ActivityStateHandler {
        val handler = provider.get()
        d.i.b.a.a.d(handler, "Cannot return null from a non-@Nullable @Provides method")
        return handler
    }
}
