package com.minonia.android.puzzle.print.di

import com.minonia.android.injection.providers.PrintOptionsBridge
import e.b.d_2
import f.a.a

@Suppress("unused")
class PrintOptionsListenerFactory(private val module: PrintModule, private val listenerProvider: a<PrintOptionsBridge>) : d_2 {
    /**
     * Asks listenerProvider on every call and caches nothing here. The result is typed Any, so
     * callers must cast it.
     */
    override fun get(): Any {
        val listener = listenerProvider.get()
        d.i.b.a.a.d(listener, "Cannot return null from a non-@Nullable @Provides method")
        return listener
    }
}
