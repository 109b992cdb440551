/*
 * Wraps an ActivityStateHandler provider as a Dagger Factory, resolving it again on each get().
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.util.ActivityStateHandler
import dagger.internal.Factory
import javax.inject.Provider

class ProvideActivityStateHandlerFactory(module: AppModule, private val provider: Provider<ActivityStateHandler>) : Factory<ActivityStateHandler> {

    override fun get(): ActivityStateHandler {
        val handler = provider.get()
        // Throws NullPointerException with this message if the provider yields null.
        dagger.internal.Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method")
        return handler
    }
}
