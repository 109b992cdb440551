/*
 * Dagger factory that wraps a freshly resolved FeedbackConfigStore in a new CachedConfigStore on
 * each get call.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import dagger.internal.Factory;

public final class CachedConfigStoreFactory implements Factory {

    private final javax.inject.Provider<FeedbackConfigStore> feedbackConfigStoreProvider;

    public CachedConfigStoreFactory(javax.inject.Provider<FeedbackConfigStore> feedbackConfigStoreProvider) {
        this.feedbackConfigStoreProvider = feedbackConfigStoreProvider;
    }

    /**
     * @return ConfigStore
     */
    @Override
    public Object get() {
        FeedbackConfigStore configStore = feedbackConfigStoreProvider.get();
        // Each call returns its own wrapper, so every resulting instance keeps a separate cache.
        return new CachedConfigStore(configStore);
    }
}
