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

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Logger> preferenceStoreProvider;

    private final javax.inject.Provider<GammaItem> appInfoProvider;

    private final javax.inject.Provider<GammaExtra> platformInfoProvider;

    private final javax.inject.Provider<TrackedFileOutputStreamFactory> modelUtilProvider;

    public FeedbackManagerFactory(javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<Logger> preferenceStoreProvider,
                                  javax.inject.Provider<GammaItem> appInfoProvider,
                                  javax.inject.Provider<GammaExtra> platformInfoProvider,
                                  javax.inject.Provider<TrackedFileOutputStreamFactory> modelUtilProvider) {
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
