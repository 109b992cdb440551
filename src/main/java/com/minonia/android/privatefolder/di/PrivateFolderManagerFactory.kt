/*
 * Dagger factory for PrivateFolderManager: every get() delegates to the wrapped provider and
 * returns its instance.
 */
package com.minonia.android.privatefolder.di

import com.minonia.android.privatefolder.manager.PrivateFolderManager

class PrivateFolderManagerFactory(
    private val module: PrivateFolderModule,
    private val provider: javax.inject.Provider<PrivateFolderManager>
) : dagger.internal.Factory<PrivateFolderManager> {
    override fun get() : PrivateFolderManager {
        val provided = provider.get()
        // Throws NullPointerException with this message if the provider yields null.
        dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method")
        return provided
    }
}
