/*
 * Dagger Factory returning the TaggingOptInManager obtained from the wrapped Provider, with a null
 * check applied before returning.
 */
package com.minonia.android.tagging.optin.di

import com.minonia.android.tagging.optin.TaggingOptInManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TaggingOptInManagerFactory(
    private val module: TaggingModule,
    private val provider: Provider<TaggingOptInManager>,
) : Factory<TaggingOptInManager> {

    override fun get(): TaggingOptInManager {
        val taggingOptInManager = provider.get()
        // Dagger's checkNotNull throws NullPointerException carrying this message if the provider
        // yields null.
        return Preconditions.checkNotNull(
            taggingOptInManager,
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
