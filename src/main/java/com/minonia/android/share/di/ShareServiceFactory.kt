/*
 * Supplies ShareManager from the injected provider and checks that it is not null before returning
 * it.
 */
package com.minonia.android.share.di

import com.minonia.android.share.options.ShareManager
import dagger.internal.Factory
import javax.inject.Provider

class ShareServiceFactory(module: ShareModule,
                          shareManagerProvider: Provider<ShareManager>) : Factory<ShareManager> {
    private val module: ShareModule
    private val shareManagerProvider: Provider<ShareManager>
    /**
     * Each get asks the provider again, so whether the same ShareManager comes back depends on the
     * provider.
     */
    override fun get(): ShareManager {
        val shareManager = shareManagerProvider.get()
        dagger.internal.Preconditions.checkNotNull(shareManager, "Cannot return null from a non-@Nullable @Provides method")
        return shareManager
    }

    init {
        this.module = module
        this.shareManagerProvider = shareManagerProvider
    }
}
