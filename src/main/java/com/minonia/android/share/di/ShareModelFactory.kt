/*
 * Supplies ShareModelImpl from the injected provider on each get. Dagger's checkNotNull rejects a
 * null result.
 */
package com.minonia.android.share.di

import com.minonia.android.share.sdk.model.ShareModelImpl
import dagger.internal.Factory
import javax.inject.Provider

class ShareModelFactory(module: ShareModule,
                        shareModelImplProvider: Provider<ShareModelImpl>) : Factory<ShareModelImpl> {
    private val module: ShareModule
    private val shareModelImplProvider: Provider<ShareModelImpl>
    /**
     * A null from the provider throws here instead of being returned.
     */
    override fun get(): ShareModelImpl {
        val shareModelImpl = shareModelImplProvider.get()
        dagger.internal.Preconditions.checkNotNull(shareModelImpl, "Cannot return null from a non-@Nullable @Provides method")
        return shareModelImpl
    }

    init {
        this.module = module
        this.shareModelImplProvider = shareModelImplProvider
    }
}
