/*
 * Supplies ShareConfiguration by taking a ShareConfigurationImpl from the injected provider. A
 * null result fails in Dagger's checkNotNull with the message shown instead of being returned.
 */
package com.minonia.android.share.di

import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.share.config.ShareConfigurationImpl
import dagger.internal.Factory
import javax.inject.Provider

class ShareConfigurationFactory(module: ShareModule,
                                shareConfigurationImplProvider: Provider<ShareConfigurationImpl>) : Factory<ShareConfiguration> {
    private val module: ShareModule
    private val shareConfigurationImplProvider: Provider<ShareConfigurationImpl>
    override fun get(): ShareConfiguration {
        val shareConfiguration = shareConfigurationImplProvider.get()
        dagger.internal.Preconditions.checkNotNull(shareConfiguration, "Cannot return null from a non-@Nullable @Provides method")
        return shareConfiguration
    }

    /**
     * The vals have no initialiser, so both must be assigned here from the constructor arguments.
     */
    init {
        this.module = module
        this.shareConfigurationImplProvider = shareConfigurationImplProvider
    }
}
