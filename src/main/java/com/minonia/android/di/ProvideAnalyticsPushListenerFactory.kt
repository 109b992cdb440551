package com.minonia.android.di

import app.push.PushReceiver2
import dagger.internal.Factory
import javax.inject.Provider

class ProvideAnalyticsPushListenerFactory(module: AppModule, private val provider: Provider<PushReceiver2>) : Factory<PushReceiver2> {

    /**
     * Binds PushReceiver2 as the provider supplies it, and asks for it again on every get().
     */
    override fun get(): PushReceiver2 {
        val listener = provider.get()
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
