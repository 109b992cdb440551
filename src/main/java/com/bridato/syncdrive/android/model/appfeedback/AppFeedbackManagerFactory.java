package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.resend.FeedbackResender;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a new AppFeedbackManager on every get call.
 */
public final class AppFeedbackManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AppEventTracker> eventTrackerProvider;
    private final javax.inject.Provider<FeedbackConfigManager> configManagerProvider;
    private final javax.inject.Provider<FeedbackResender> resenderProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AppFeedbackApi> apiProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<NetworkManager> networkManagerProvider;

    public AppFeedbackManagerFactory(javax.inject.Provider<AppEventTracker> provider, javax.inject.Provider<FeedbackConfigManager> provider2, javax.inject.Provider<FeedbackResender> provider3, javax.inject.Provider<Logger> provider4, javax.inject.Provider<AppFeedbackApi> provider5, javax.inject.Provider<ThreadFactory> provider6, javax.inject.Provider<NetworkManager> provider7) {
        this.eventTrackerProvider = provider;
        this.configManagerProvider = provider2;
        this.resenderProvider = provider3;
        this.loggerProvider = provider4;
        this.apiProvider = provider5;
        this.threadFactoryProvider = provider6;
        this.networkManagerProvider = provider7;
    }

    @Override
    public Object get() {
        // Every dependency is resolved here except apiProvider. It is passed through as is, so
        // each FeedbackUploadTask calls get() at upload time.
        return new AppFeedbackManager(this.eventTrackerProvider.get(), this.configManagerProvider.get(), this.resenderProvider.get(), this.loggerProvider.get(), this.apiProvider, this.threadFactoryProvider.get(), this.networkManagerProvider.get());
    }
}
