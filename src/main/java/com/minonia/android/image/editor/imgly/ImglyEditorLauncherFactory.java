package com.minonia.android.image.editor.imgly;

import android.content.Context;
import app.toast.ToastMaker;
import com.minonia.android.userauth.callback.UriCallback;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Generates a new {@link ImglyImageEditor}, injecting the required services.
 */
public final class ImglyEditorLauncherFactory implements Factory<ImglyImageEditor> {

    /**
     * Field names do not match what they supply. settingsProvider gives the Logger, toolsProvider
     * the ImglyImageEditorHelper and loggerProvider the ToastMaker. featureToggleProvider gives
     * the UriCallback and dependenciesProvider the ImglyAnalytics.
     */
    private final Provider<Logger> settingsProvider;
    private final Provider<ImglyImageEditorHelper> toolsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ToastMaker> loggerProvider;
    private final Provider<UriCallback> featureToggleProvider;
    private final Provider<ImglyAnalytics> dependenciesProvider;

    /**
     * Takes context before the helper, in the same order the values are passed to
     * ImglyImageEditor.
     */
    public ImglyEditorLauncherFactory (
        Provider<Logger> logProvider,
        Provider<Context> contextProvider,
        Provider<ImglyImageEditorHelper> toolsProvider,
        Provider<ToastMaker> loggerProvider,
        Provider<UriCallback> featureToggleProvider,
        Provider<ImglyAnalytics> dependenciesProvider) {


        this.settingsProvider = logProvider;
        this.contextProvider = contextProvider;
        this.toolsProvider = toolsProvider;
        this.loggerProvider = loggerProvider;
        this.featureToggleProvider = featureToggleProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public ImglyImageEditor get() {
        Logger log = settingsProvider.get();
        Context context = contextProvider.get();
        ImglyImageEditorHelper t = toolsProvider.get();
        ToastMaker toaster = loggerProvider.get();
        UriCallback f = featureToggleProvider.get();
        ImglyAnalytics d = dependenciesProvider.get();

        // Each provider is asked once per get(), so every ImglyImageEditor gets whatever instances
        // the providers hand out at that moment. Arguments go in the order log, context, helper,
        // toaster, callback, analytics.
        return new ImglyImageEditor(log, context, t, toaster, f, d);
    }
}
