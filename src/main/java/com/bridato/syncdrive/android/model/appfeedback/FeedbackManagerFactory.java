package com.bridato.syncdrive.android.model.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;

import app.gamma.GammaExtra;
import app.gamma.GammaItem;

import dagger.internal.Factory;

/**
 * Builds an InstallationIdProvider from five injected providers, and every get() call creates a
 * new instance.
 */
public final class FeedbackManagerFactory implements Factory {

    private final f.a.Provider<Context> contextProvider;

    private final f.a.Provider<Logger> preferenceStoreProvider;

    private final f.a.Provider<GammaItem> appInfoProvider;

    private final f.a.Provider<GammaExtra> platformInfoProvider;

    private final f.a.Provider<TrackedFileOutputStreamFactory> modelUtilProvider;

    public FeedbackManagerFactory(f.a.Provider<Context> contextProvider,
                                  f.a.Provider<Logger> preferenceStoreProvider,
                                  f.a.Provider<GammaItem> appInfoProvider,
                                  f.a.Provider<GammaExtra> platformInfoProvider,
                                  f.a.Provider<TrackedFileOutputStreamFactory> modelUtilProvider) {
        this.contextProvider = contextProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.appInfoProvider = appInfoProvider;
        this.platformInfoProvider = platformInfoProvider;
        this.modelUtilProvider = modelUtilProvider;
    }

    /**
     * @return InstallationIdProvider
     */
    @Override
    public Object get() {
        // The Context, app, platform and stream-factory values are resolved here, but the Logger
        // provider is passed as it is, so its get() is not called at this point.
        return new InstallationIdProvider(
                contextProvider.get(),
                preferenceStoreProvider,
                appInfoProvider.get(),
                platformInfoProvider.get(),
                modelUtilProvider.get());
    }
}
