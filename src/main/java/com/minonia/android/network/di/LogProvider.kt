/*
 * Passes the LogImpl that the injected Provider<LogImpl> returns on to Dagger, without building or
 * wrapping a new one.
 */
package com.minonia.android.network.di

import com.bridato.syncdrive.android.model.util.LogImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LogProvider(
    private val module: ApiModule,
    private val logProvider: Provider<LogImpl>
) : Factory<LogImpl> {

    override fun get(): LogImpl? {
        val log: LogImpl = logProvider.get()
        Preconditions.checkNotNull(log, "Cannot return null from a non-@Nullable @Provides method")
        return log
    }
}
