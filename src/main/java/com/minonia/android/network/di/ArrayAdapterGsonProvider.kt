/*
 * Builds a new Gson on every get() call, with ArrayAdapterFactory registered as a type adapter
 * factory. The factory receives the Logger that logProvider returns at build time, so each Gson
 * can carry a different Logger instance.
 */
package com.minonia.android.network.di

import app.vox.json.ArrayAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.minonia.android.logging.Logger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ArrayAdapterGsonProvider(
    private val module: GsonModule,
    private val logProvider: Provider<Logger>
) : Factory<Gson> {

    override fun get(): Gson {
        // Types that ArrayAdapterFactory declines fall back to Gson's built-in adapters.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(ArrayAdapterFactory(logProvider.get()))
            .create()
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method")
        return gson
    }
}
