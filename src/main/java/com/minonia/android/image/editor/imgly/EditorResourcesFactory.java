package com.minonia.android.image.editor.imgly;

import android.content.res.Resources;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Generates a new ImglyImageEditorConfiguration from a Logger and Resources on each get() call.
 */
public final class EditorResourcesFactory implements Factory<ImglyImageEditorConfiguration> {

    /**
     * Supplies the Logger, not settings.
     */
    private final Provider<Logger> settingsProvider;
    private final Provider<Resources> resourcesProvider;

    public EditorResourcesFactory(
        Provider<Logger> logProvider,
        final Provider<Resources> resourcesProvider) {
        settingsProvider = logProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ImglyImageEditorConfiguration get() {
        Logger log = settingsProvider.get();
        Resources r = resourcesProvider.get();
        return new ImglyImageEditorConfiguration(log, r);
    }
}
