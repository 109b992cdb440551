/*
 * Dagger factory that builds a new WhatsNewManager on each get. It pulls the preference manager
 * and API config from their providers at that moment, so the providers' own scoping decides
 * whether those instances are shared.
 */
package com.minonia.android.whatsnew.data;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

import javax.inject.Provider;

public final class WhatsNewPresenterFactory implements dagger.internal.Factory {
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;

    public WhatsNewPresenterFactory(Provider<PreferenceManager> preferenceManagerProvider, Provider<ApiConfigManager> apiConfigProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        return new WhatsNewManager(this.preferenceManagerProvider.get(), this.apiConfigProvider.get());
    }
}
