/*
 * Dagger module that binds the TaggingProvider interface to the injected RetrofitTaggingProvider,
 * returning that instance unchanged.
 */
package com.minonia.android.tagging.repository

import com.minonia.android.tagging.api.TaggingProvider
import dagger.Module
import dagger.Provides

@Module
class TaggingModule {

    @Provides
    fun provideTaggingProvider(
        retrofitTaggingProvider: RetrofitTaggingProvider
    ): TaggingProvider = retrofitTaggingProvider
}
