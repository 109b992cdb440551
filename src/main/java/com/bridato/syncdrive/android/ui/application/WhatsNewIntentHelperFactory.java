/*
 * Returns the WhatsNewIntentHelper from an injected Provider as an Object through Factory<Object>,
 * adding only a module check and a not-null check.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.ui.whatsnew.WhatsNewIntentHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WhatsNewIntentHelperFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<WhatsNewIntentHelper> provider;

    public WhatsNewIntentHelperFactory(ApplicationModule module, Provider<WhatsNewIntentHelper> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Fetched first; the module is checked only afterwards, so the provider runs even when
        // module is null.
        WhatsNewIntentHelper helper = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
