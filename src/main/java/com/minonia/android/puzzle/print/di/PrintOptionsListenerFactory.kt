/*
 * Dagger factory that supplies the print options bridge. get takes an instance from the provider,
 * throws if it is null, and returns it typed as Any. The module is stored but never read.
 */
package com.minonia.android.puzzle.print.di

import com.minonia.android.injection.providers.PrintOptionsBridge
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("unused")
class PrintOptionsListenerFactory(private val module: PrintModule, private val listenerProvider: Provider<PrintOptionsBridge>) : Factory<Any> {
    override fun get(): Any {
        val listener = listenerProvider.get()
        dagger.internal.Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
