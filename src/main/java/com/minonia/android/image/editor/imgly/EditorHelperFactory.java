/*
 * Builds a new ImglyImageEditorHelper on each get() by passing it a Logger and an
 * ImglyUriPairProvider, both taken from their providers at call time rather than when this factory
 * is made.
 */
package com.minonia.android.image.editor.imgly;

import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Generates a new {@link ImglyImageEditorHelper}, injecting the required services.
 */
public final class EditorHelperFactory implements Factory<ImglyImageEditorHelper> {

    private final Provider<Logger> loggerProvider;
    private final Provider<ImglyUriPairProvider> imglyUriPairProviderProvider;

    public EditorHelperFactory(
        Provider<Logger> loggerProvider, final Provider<ImglyUriPairProvider> imglyUriPairProviderProvider) {

        this.loggerProvider = loggerProvider;
        this.imglyUriPairProviderProvider = imglyUriPairProviderProvider;
    }

    @Override
    public ImglyImageEditorHelper get() {
        Logger log = loggerProvider.get();
        ImglyUriPairProvider imglyUriPairProvider = imglyUriPairProviderProvider.get();
        // Arguments go in the order the helper's constructor takes them: logger first, then the
        // URI pair provider.
        return new ImglyImageEditorHelper(log, imglyUriPairProvider);
    }
}
