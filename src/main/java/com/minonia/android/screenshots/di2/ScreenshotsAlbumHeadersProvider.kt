/*
 * Supplies the list of screenshot album headers for dependency injection. Each get() call asks the
 * header provider for a header and the availability provider for the feature state. It then
 * returns a new list that holds the header only when the feature reports available. Callers
 * therefore get either one header or an empty list.
 */
package com.minonia.android.screenshots.di2

import com.minonia.android.screenshots.contract.ScreenshotsAvailability
import com.minonia.android.screenshots.view.header.ScreenshotsAlbumHeader
import dagger.internal.Factory

public class ScreenshotsAlbumHeadersProvider : Factory<List<ScreenshotsAlbumHeader>> {

    private final val module: ScreenshotsAlbumModule
    private final val headerProvider: javax.inject.Provider<ScreenshotsAlbumHeader>
    private final val featureConfigProvider: javax.inject.Provider<ScreenshotsAvailability>

    override final fun get(): List<ScreenshotsAlbumHeader> {
        // The header is fetched before availability is checked, so its provider runs on every
        // call, even when the header is not added.
        val header = headerProvider.get()
        val featureConfig = featureConfigProvider.get()
        val result = mutableListOf<ScreenshotsAlbumHeader>()

        // For example, isAvailable() false yields an empty list and true yields a list of size
        // one.
        if (featureConfig.isAvailable()) {
            result.add(header)
        }

        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method")
        return result
    }

    public constructor(module: ScreenshotsAlbumModule, headerProvider: javax.inject.Provider<ScreenshotsAlbumHeader>, featureConfigProvider: javax.inject.Provider<ScreenshotsAvailability>) {
        this.module = module
        this.headerProvider = headerProvider
        this.featureConfigProvider = featureConfigProvider
    }
}
