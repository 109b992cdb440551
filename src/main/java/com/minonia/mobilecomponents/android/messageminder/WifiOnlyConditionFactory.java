/*
 * Creates a new WifiOnlyCondition on every get() from freshly resolved WifiStatusProvider and
 * SyncSettingsManager providers. Nothing is cached, so two calls give two condition objects, which
 * still share collaborators if the providers return the same instances.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WifiOnlyConditionFactory implements Factory<WifiOnlyCondition> {
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<SyncSettingsManager> syncSettingsProvider;

    public WifiOnlyConditionFactory(Provider<WifiStatusProvider> wifiStatusProviderProvider,
            Provider<SyncSettingsManager> syncSettingsProvider) {
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.syncSettingsProvider = syncSettingsProvider;
    }

    @Override
    public WifiOnlyCondition get() {
        // The Wi-Fi status provider is resolved before the settings manager, following argument
        // order.
        return new WifiOnlyCondition(this.wifiStatusProviderProvider.get(),
                this.syncSettingsProvider.get());
    }
}
