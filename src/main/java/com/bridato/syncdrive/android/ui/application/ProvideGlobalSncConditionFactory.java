/*
 * Returns the GlobalSncCondition obtained from the injected Provider, gated by the module null
 * check and CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.sncconfig.GlobalSncCondition;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideGlobalSncConditionFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<GlobalSncCondition> provider;

    public ProvideGlobalSncConditionFactory(ApplicationModule module, Provider<GlobalSncCondition> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Failures from the Provider while building the condition surface directly from get(),
        // before the module is even inspected.
        GlobalSncCondition condition = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(condition, "Cannot return null from a non-@Nullable @Provides method");
        return condition;
    }
}
