/*
 * Supplies TaggingProvider instances to Dagger. Each get routes an instance taken from the
 * RetrofitTaggingProvider Provider through TaggingModule.provideTaggingProvider.
 */
package com.minonia.android.tagging.repository

import com.minonia.android.tagging.api.TaggingProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TaggingProviderFactory(
        private val module: TaggingModule,
        private val retrofitTaggingProvider: Provider<RetrofitTaggingProvider>
) : Factory<TaggingProvider> {
    /**
     * Throws NullPointerException with this message if the module returns null.
     */
    override fun get(): TaggingProvider =
            Preconditions.checkNotNull(
                    module.provideTaggingProvider(retrofitTaggingProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method"
            )
}
