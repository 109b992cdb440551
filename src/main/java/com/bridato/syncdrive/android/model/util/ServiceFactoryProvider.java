/*
 * Dagger factory producing a new AppVersionUpdater on each get(), pulling a PreferenceManager and
 * an AppVersionInfo from its two providers at call time, not at construction.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactoryProvider implements Factory<AppVersionUpdater> {

    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<AppVersionInfo> appVersionInfoProvider;

    public ServiceFactoryProvider(Provider<PreferenceManager> preferenceManagerProvider, Provider<AppVersionInfo> appVersionInfoProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
    }

    @Override
    public AppVersionUpdater get() {
        return new AppVersionUpdater(this.preferenceManagerProvider.get(), this.appVersionInfoProvider.get());
    }

}
