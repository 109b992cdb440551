package com.minonia.android.di

import app.push.PushReceiver2
import e.b.d_2
import f.a.a

class ProvideAnalyticsPushListenerFactory(module: AppModule, private val provider: a<PushReceiver2>) : d_2<PushReceiver2> {

    /**
     * Binds PushReceiver2 as the provider supplies it, and asks for it again on every get().
     */
    override fun get(): PushReceiver2 {
        val listener = provider.get()
        d.i.b.a.a.d(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
