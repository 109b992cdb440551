package com.minonia.android.di

import app.push.AnalyticsPushListener
import dagger.internal.Factory
import javax.inject.Provider

class ProvideAnalyticsPushListenerFactory(module: AppModule, private val provider: Provider<AnalyticsPushListener>) : Factory<AnalyticsPushListener> {

    /**
     * Binds AnalyticsPushListener as the provider supplies it, and asks for it again on every get().
     */
    override fun get(): AnalyticsPushListener {
        val listener = provider.get()
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
