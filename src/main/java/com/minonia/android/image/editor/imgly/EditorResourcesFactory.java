/*
 * Builds a new ImglyImageEditorConfiguration on each get() from a Logger and the Android
 * Resources, asking both providers only when get() runs.
 */
package com.minonia.android.image.editor.imgly;

import android.content.res.Resources;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditorResourcesFactory implements Factory<ImglyImageEditorConfiguration> {

    private final Provider<Logger> loggerProvider;
    private final Provider<Resources> resourcesProvider;

    public EditorResourcesFactory(
        Provider<Logger> loggerProvider,
        final Provider<Resources> resourcesProvider) {
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ImglyImageEditorConfiguration get() {
        Logger log = loggerProvider.get();
        Resources resources = resourcesProvider.get();
        // Neither value is stored by this factory; both are fetched fresh and passed in
        // logger-then-resources order.
        return new ImglyImageEditorConfiguration(log, resources);
    }
}
