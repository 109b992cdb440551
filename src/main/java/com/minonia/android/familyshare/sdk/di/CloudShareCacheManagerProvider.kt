/*
 * Dagger factory that supplies the cache manager by pulling an instance from an injected Provider
 * of the implementation and returning it, with a null check.
 */
package com.minonia.android.familyshare.sdk.di

import com.minonia.android.familyshare.sdk.CloudShareCacheManagerImpl
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CloudShareCacheManagerProvider(private val module: FamilyShareModule,
                                     private val cloudShareCacheManagerProvider: Provider<CloudShareCacheManagerImpl>
) : Factory<CloudShareCacheManagerImpl> {
    // The binding hands the injected cache manager through unchanged
    override fun get(): CloudShareCacheManagerImpl {
        // Throws NullPointerException with this message if the provider yields null, instead of
        // returning null.
        return Preconditions.checkNotNull(cloudShareCacheManagerProvider.get(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
