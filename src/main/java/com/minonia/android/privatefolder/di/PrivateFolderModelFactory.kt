/*
 * Dagger factory for PrivateFolderModelImpl: every get() delegates to the wrapped provider and
 * returns that instance.
 */
package com.minonia.android.privatefolder.di

import com.minonia.android.privatefolder.model.PrivateFolderModelImpl

class PrivateFolderModelFactory(
    private val module: PrivateFolderModule,
    private val provider: javax.inject.Provider<PrivateFolderModelImpl>
) : dagger.internal.Factory<PrivateFolderModelImpl> {
    override fun get() : PrivateFolderModelImpl {
        val provided = provider.get()
        // Throws NullPointerException with this message if the provider yields null.
        dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method")
        return provided
    }
}
