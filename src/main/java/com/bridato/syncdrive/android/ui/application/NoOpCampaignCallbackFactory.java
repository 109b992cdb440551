/*
 * Creates a new NoOpCampaignCallback each time get() runs, with no provider involved, once the
 * module is confirmed set.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.bridato.syncdrive.android.model.analytics.NoOpCampaignCallback;

import dagger.internal.Factory;

public final class NoOpCampaignCallbackFactory implements Factory<Object> {
    private final ApplicationModule module;

    public NoOpCampaignCallbackFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        NoOpCampaignCallback callback = new NoOpCampaignCallback();
        // A freshly constructed object cannot be null, so this check always passes here.
        CoreUtils.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
        return callback;
    }
}
