/*
 * Dagger factory that hands out Id3ConfigurationImpl instances by asking the wrapped provider on
 * every get() call.
 */
package com.minonia.android.privatefolder.di

import com.minonia.android.privatefolder.auth.Id3ConfigurationImpl

class Id3ConfigurationFactory(
    private val module: PrivateFolderModule,
    private val provider: javax.inject.Provider<Id3ConfigurationImpl>
) : dagger.internal.Factory<Id3ConfigurationImpl> {
    override fun get() : Id3ConfigurationImpl {
        val provided = provider.get()
        // Throws NullPointerException with this message when the provider yields null.
        dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method")
        return provided
    }
}
