/*
 * Builds a new ImglyImageEditor on each get() from six collaborators: a Logger, a Context, the
 * editor helper, a ToastMaker, a UriCallback and an ImglyAnalytics. The constructor only stores
 * the six providers, and get() asks each for a value in turn and passes all six to the editor's
 * constructor. Nothing is cached, so every call yields a separate editor built from whatever the
 * providers return at that time.
 */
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

    private final Provider<Logger> loggerProvider;
    private final Provider<ImglyImageEditorHelper> imglyImageEditorHelperProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<UriCallback> uriCallbackProvider;
    private final Provider<ImglyAnalytics> imglyAnalyticsProvider;

    /**
     * The Context is the second parameter here, unlike the field order, which matches the argument
     * order later passed to ImglyImageEditor.
     */
    public ImglyEditorLauncherFactory (
        Provider<Logger> loggerProvider,
        Provider<Context> contextProvider,
        Provider<ImglyImageEditorHelper> imglyImageEditorHelperProvider,
        Provider<ToastMaker> toastMakerProvider,
        Provider<UriCallback> uriCallbackProvider,
        Provider<ImglyAnalytics> imglyAnalyticsProvider) {


        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.imglyImageEditorHelperProvider = imglyImageEditorHelperProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.uriCallbackProvider = uriCallbackProvider;
        this.imglyAnalyticsProvider = imglyAnalyticsProvider;
    }

    @Override
    public ImglyImageEditor get() {
        Logger log = loggerProvider.get();
        Context context = contextProvider.get();
        ImglyImageEditorHelper imglyImageEditorHelper = imglyImageEditorHelperProvider.get();
        ToastMaker toaster = toastMakerProvider.get();
        UriCallback uriCallback = uriCallbackProvider.get();
        // The providers are queried in the same order as the editor's constructor arguments.
        ImglyAnalytics imglyAnalytics = imglyAnalyticsProvider.get();

        return new ImglyImageEditor(log, context, imglyImageEditorHelper, toaster, uriCallback, imglyAnalytics);
    }
}
