/*
 * Supplies ShareLauncher instances for dependency injection by passing each get() call straight to
 * the wrapped provider.
 */
package com.minonia.android.share.ux.di

import com.minonia.android.share.ux.ShareLauncher
import dagger.internal.Factory
import javax.inject.Provider

class ShareLauncherFactory(
    private val module: ShareLauncherModule,
    private val shareLauncherProvider: Provider<ShareLauncher>
) : Factory<ShareLauncher> {

    override fun get(): ShareLauncher {
        // The value is typed nullable so that a null from the provider reaches the elvis check and
        // fails with NullPointerException instead of being returned.
        val shareLauncher: ShareLauncher? = shareLauncherProvider.get()
        return shareLauncher
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
