/*
 * Dagger factory that builds a new AppFeedbackManager on each get call from seven providers.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.resend.FeedbackResender;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import java.util.concurrent.ThreadFactory;

public final class AppFeedbackManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AppEventTracker> eventTrackerProvider;
    private final javax.inject.Provider<FeedbackConfigManager> configManagerProvider;
    private final javax.inject.Provider<FeedbackResender> resenderProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AppFeedbackApi> apiProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<NetworkManager> networkManagerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get is called, so building this factory
     * has no side effects on the dependencies.
     */
    public AppFeedbackManagerFactory(javax.inject.Provider<AppEventTracker> eventTrackerProvider, javax.inject.Provider<FeedbackConfigManager> configManagerProvider, javax.inject.Provider<FeedbackResender> resenderProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<AppFeedbackApi> apiProvider, javax.inject.Provider<ThreadFactory> threadFactoryProvider, javax.inject.Provider<NetworkManager> networkManagerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
        this.configManagerProvider = configManagerProvider;
        this.resenderProvider = resenderProvider;
        this.loggerProvider = loggerProvider;
        this.apiProvider = apiProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public Object get() {
        // Six providers are resolved here, once per manager. The AppFeedbackApi provider is passed
        // through unresolved, so FeedbackUploadTask calls apiProvider.get at the start of every
        // upload. Each get call therefore also takes new values from the other providers, unless
        // those providers return shared instances themselves.
        return new AppFeedbackManager(this.eventTrackerProvider.get(), this.configManagerProvider.get(), this.resenderProvider.get(), this.loggerProvider.get(), this.apiProvider, this.threadFactoryProvider.get(), this.networkManagerProvider.get());
    }
}
