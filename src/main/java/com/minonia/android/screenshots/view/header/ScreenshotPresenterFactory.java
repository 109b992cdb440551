/*
 * Creates a new ScreenshotsAlbumHeader on each get(), resolving its single
 * ScreenshotsAlbumItemActions dependency from the stored provider at that moment rather than at
 * construction.
 */
package com.minonia.android.screenshots.view.header;

import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenshotPresenterFactory implements Factory<ScreenshotsAlbumHeader> {
    private final Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsProvider;

    /**
     * Only stores the provider, so building this factory resolves no dependency.
     */
    public ScreenshotPresenterFactory(Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsVar) {
        this.screenshotsAlbumItemActionsProvider = screenshotsAlbumItemActionsVar;
    }

    @Override
    public ScreenshotsAlbumHeader get() {
        return new ScreenshotsAlbumHeader(this.screenshotsAlbumItemActionsProvider.get());
    }
}
