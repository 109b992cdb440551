package com.bridato.syncdrive.android.model.appfeedback.resend;

import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;

import e.b.d_2;

public final class FeedbackResenderProvider implements d_2 {

    private final f.a.a<FeedbackConfigManager> configProvider;

    public FeedbackResenderProvider(f.a.a<FeedbackConfigManager> configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * Builds a new FeedbackResender on every call, fetching the config manager at that moment;
     * neither is cached.
     */
    @Override
    public Object get() {
        FeedbackConfigManager config = configProvider.get();
        FeedbackResender resender = new FeedbackResender(config);
        return resender;
    }

}
