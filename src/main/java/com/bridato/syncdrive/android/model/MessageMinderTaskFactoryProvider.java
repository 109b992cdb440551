/*
 * Dagger factory for MessageMinderTaskFactory. Each get returns a new factory that receives the
 * three providers themselves, not values drawn from them. No Logger, ApiConfigManager or
 * RcsSupportChecker is resolved here; that happens later, once per create call on the returned
 * factory.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageMinderTaskFactoryProvider implements Factory<MessageMinderTaskFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<RcsSupportChecker> rcsSupportCheckerProvider;

    public MessageMinderTaskFactoryProvider(Provider<Logger> loggerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
    }

    @Override
    public MessageMinderTaskFactory get() {
        return new MessageMinderTaskFactory(loggerProvider, apiConfigManagerProvider,
                rcsSupportCheckerProvider);
    }
}
