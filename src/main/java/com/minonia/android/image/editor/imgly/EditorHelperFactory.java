package com.minonia.android.image.editor.imgly;

import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Generates a new {@link ImglyImageEditorHelper}, injecting the required services.
 */
public final class EditorHelperFactory implements Factory<ImglyImageEditorHelper> {

    private final Provider<Logger> settingsProvider;
    private final Provider<ImglyUriPairProvider> sessionProvider;

    public EditorHelperFactory(
        Provider<Logger> logProvider, final Provider<ImglyUriPairProvider> settingsProvider) {

        // The parameter named settingsProvider shadows this field, so this. is required here.
        // Without it the Logger provider would go into the parameter and the field would stay
        // null.
        this.settingsProvider = logProvider;
        // Here the parameter settingsProvider is the ImglyUriPairProvider source.
        this.sessionProvider = settingsProvider;
    }

    @Override
    public ImglyImageEditorHelper get() {
        Logger log = settingsProvider.get();
        ImglyUriPairProvider u = sessionProvider.get();
        return new ImglyImageEditorHelper(log, u);
    }
}
