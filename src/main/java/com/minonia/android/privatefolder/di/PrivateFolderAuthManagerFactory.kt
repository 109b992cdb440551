/*
 * Dagger factory for PrivateFolderAuthorizationManager: each get() asks the wrapped provider for
 * an instance and returns it unchanged.
 */
package com.minonia.android.privatefolder.di

import com.minonia.android.privatefolder.auth.PrivateFolderAuthorizationManager

class PrivateFolderAuthManagerFactory(
    private val module: PrivateFolderModule,
    private val provider: javax.inject.Provider<PrivateFolderAuthorizationManager>
) : dagger.internal.Factory<PrivateFolderAuthorizationManager> {
    override fun get() : PrivateFolderAuthorizationManager {
        val provided = provider.get()
        // A null from the provider throws NullPointerException here instead of reaching the
        // caller.
        dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method")
        return provided
    }
}
