/*
 * Dagger factory that builds an InstallationIdProvider from five injected providers. Each call to
 * get creates a new instance. The context, app info (GammaItem), platform info (GammaExtra) and
 * tracked output-stream factory are resolved at that moment. The logger is handed over as its
 * Provider, not as a resolved Logger, so no Logger is obtained during construction here. The
 * factory keeps no other state, so calls to get need no particular order.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;

import app.gamma.GammaExtra;
import app.gamma.GammaItem;

import dagger.internal.Factory;

public final class FeedbackManagerFactory implements Factory {

    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Kept as a Provider because get passes it on unresolved, unlike the other four.
     */
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<GammaItem> appInfoProvider;

    private final javax.inject.Provider<GammaExtra> platformInfoProvider;

    private final javax.inject.Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider;

    public FeedbackManagerFactory(javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<Logger> loggerProvider,
                                  javax.inject.Provider<GammaItem> appInfoProvider,
                                  javax.inject.Provider<GammaExtra> platformInfoProvider,
                                  javax.inject.Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.appInfoProvider = appInfoProvider;
        this.platformInfoProvider = platformInfoProvider;
        this.trackedFileOutputStreamFactoryProvider = trackedFileOutputStreamFactoryProvider;
    }

    /**
     * @return InstallationIdProvider
     */
    @Override
    public Object get() {
        // Context, app info, platform info and stream factory are fetched from their providers on
        // every call, so each InstallationIdProvider receives whatever those providers return at
        // that time.
        return new InstallationIdProvider(
                contextProvider.get(),
                loggerProvider,
                appInfoProvider.get(),
                platformInfoProvider.get(),
                trackedFileOutputStreamFactoryProvider.get());
    }
}
