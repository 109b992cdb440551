/*
 * Builds an ImglyAnalytics by setting its fields after construction rather than through a
 * constructor. Each get() makes a new instance and asks both providers for a value at that moment,
 * so nothing is built until get() is first called.
 */
package com.minonia.android.image.editor.imgly;

import com.minonia.android.image.editor.imgly.callback.EditorListener;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Generates a new {@link ImglyAnalytics}, injecting the required services.
 */
public final class EditorConfigFactory implements Factory<ImglyAnalytics> {

    /**
     * Supplies the Logger stored in log. The EditorListener comes from editorListenerProvider.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<EditorListener> editorListenerProvider;

    public EditorConfigFactory(
        Provider<Logger> loggerProvider,
        final Provider<EditorListener> editorListenerProvider) {
        this.loggerProvider = loggerProvider;
        this.editorListenerProvider = editorListenerProvider;
    }

    @Override
    public ImglyAnalytics get() {
        ImglyAnalytics imglyAnalytics = new ImglyAnalytics();
        // Both fields are assigned after the no-argument constructor returns, so any code in that
        // constructor runs before log and imageEditorAnalytics are set.
        imglyAnalytics.log = loggerProvider.get();
        imglyAnalytics.imageEditorAnalytics = editorListenerProvider.get();
        return imglyAnalytics;
    }
}
