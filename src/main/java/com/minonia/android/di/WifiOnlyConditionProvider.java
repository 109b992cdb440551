/*
 * Passes along the WifiOnlyCondition obtained from its provider as the bound value, after the
 * module check.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.WifiOnlyCondition;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WifiOnlyConditionProvider implements Factory {
    private final DiModule module;
    private final Provider<WifiOnlyCondition> wifiOnlyConditionProvider;

    public WifiOnlyConditionProvider(DiModule diModule, Provider<WifiOnlyCondition> provider) {
        this.module = diModule;
        this.wifiOnlyConditionProvider = provider;
    }

    @Override
    public Object get() {
        // Lookup precedes the module null check; a null module therefore throws a
        // NullPointerException with the condition already resolved, and otherwise that very
        // instance is returned.
        WifiOnlyCondition wifiOnlyCondition = this.wifiOnlyConditionProvider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(wifiOnlyCondition, "Cannot return null from a non-@Nullable @Provides method");
        return wifiOnlyCondition;
    }
}
