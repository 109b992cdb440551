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
public final class AppFeedbackManagerFactory implements e.b.d_2 {
    private final f.a.a<AppEventTracker> eventTrackerProvider;
    private final f.a.a<FeedbackConfigManager> configManagerProvider;
    private final f.a.a<FeedbackResender> resenderProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<AppFeedbackApi> apiProvider;
    private final f.a.a<ThreadFactory> threadFactoryProvider;
    private final f.a.a<NetworkManager> networkManagerProvider;

    public AppFeedbackManagerFactory(f.a.a<AppEventTracker> provider, f.a.a<FeedbackConfigManager> provider2, f.a.a<FeedbackResender> provider3, f.a.a<Logger> provider4, f.a.a<AppFeedbackApi> provider5, f.a.a<ThreadFactory> provider6, f.a.a<NetworkManager> provider7) {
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
