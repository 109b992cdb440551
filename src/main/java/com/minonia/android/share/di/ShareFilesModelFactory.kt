/*
 * Supplies ShareFilesModelImpl from the injected provider on each get. A null result is rejected
 * by Dagger's checkNotNull rather than returned.
 */
package com.minonia.android.share.di

import com.minonia.android.share.sdk.model.ShareFilesModelImpl
import dagger.internal.Factory
import javax.inject.Provider

class ShareFilesModelFactory(module: ShareModule,
                             shareFilesModelImplProvider: Provider<ShareFilesModelImpl>) : Factory<ShareFilesModelImpl> {
    private val module: ShareModule
    private val shareFilesModelImplProvider: Provider<ShareFilesModelImpl>
    /**
     * Returns whatever the provider gives, so whether instances are shared follows the provider's
     * scope.
     */
    override fun get(): ShareFilesModelImpl {
        val shareFilesModelImpl = shareFilesModelImplProvider.get()
        dagger.internal.Preconditions.checkNotNull(shareFilesModelImpl, "Cannot return null from a non-@Nullable @Provides method")
        return shareFilesModelImpl
    }

    init {
        this.module = module
        this.shareFilesModelImplProvider = shareFilesModelImplProvider
    }
}
