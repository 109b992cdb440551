/*
 * Dagger factory that asks its provider for a FeedbackConfigManager on every get() call and wraps
 * it in a new FeedbackResender, which it can build because it shares that class's package.
 */
package com.bridato.syncdrive.android.model.appfeedback.resend;

import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;

import dagger.internal.Factory;

public final class FeedbackResenderProvider implements Factory {

    private final javax.inject.Provider<FeedbackConfigManager> configProvider;

    public FeedbackResenderProvider(javax.inject.Provider<FeedbackConfigManager> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        FeedbackConfigManager config = configProvider.get();
        return new FeedbackResender(config);
    }

}
