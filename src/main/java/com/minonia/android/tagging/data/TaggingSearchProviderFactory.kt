/*
 * Supplies TaggingSearchProvider instances to Dagger. get() takes one from the injected Provider,
 * and Preconditions.checkNotNull throws NullPointerException with the given message if that value
 * is null.
 */
package com.minonia.android.tagging.data

import dagger.internal.Factory
import javax.inject.Provider

class TaggingSearchProviderFactory(
  private val module: TaggingProviderModule,
  private val searchProvider: Provider<TaggingSearchProvider>
) : Factory<TaggingSearchProvider> {
  override fun get(): TaggingSearchProvider {
    val taggingSearchProvider = searchProvider.get()
    dagger.internal.Preconditions.checkNotNull(taggingSearchProvider, "Cannot return null from a non-@Nullable @Provides method")
    return taggingSearchProvider
  }

}
