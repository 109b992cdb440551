/*
 * Dagger factory that hands out the ScreenshotsAlbumManager from a wrapped Provider and rejects a
 * null result with NullPointerException.
 */
package com.minonia.android.screenshots.di

import com.minonia.android.screenshots.ScreenshotsAlbumManager
import dagger.internal.Factory
import javax.inject.Provider

class ScreenshotsAlbumManagerFactory(private val module: ScreenshotsModule,
                                     private val screenshotsAlbumManagerProvider: Provider<ScreenshotsAlbumManager>)
    : Factory<ScreenshotsAlbumManager> {

    /**
     * Each get() asks the provider anew, so whether instances are shared depends on that provider.
     */
    override fun get(): ScreenshotsAlbumManager =
            screenshotsAlbumManagerProvider.get()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
