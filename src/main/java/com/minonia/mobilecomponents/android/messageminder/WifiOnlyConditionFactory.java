package com.minonia.mobilecomponents.android.messageminder;

import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new WifiOnlyCondition on each get(), resolving both providers at that moment. The
 * condition itself rereads the setting and Wi-Fi state on every isSatisfied call.
 */
public final class WifiOnlyConditionFactory implements Factory<WifiOnlyCondition> {
    private final Provider<WifiStatusProvider> networkManagerProvider;
    private final Provider<SyncSettingsManager> syncSettingsProvider;

    public WifiOnlyConditionFactory(Provider<WifiStatusProvider> networkManagerProvider,
            Provider<SyncSettingsManager> syncSettingsProvider) {
        this.networkManagerProvider = networkManagerProvider;
        this.syncSettingsProvider = syncSettingsProvider;
    }

    @Override
    public WifiOnlyCondition get() {
        return new WifiOnlyCondition(this.networkManagerProvider.get(),
                this.syncSettingsProvider.get());
    }
}
