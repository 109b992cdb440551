/*
 * Returns a new WhatsNewIntentHelper from each get() call. The helper is wired with the
 * WhatsNewManager and Options that the two stored providers supply.
 */
package com.minonia.android.ui.whatsnew;

import app.options.Options;

import com.minonia.android.whatsnew.data.WhatsNewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsNewProvider implements Factory<WhatsNewIntentHelper> {

    private final Provider<WhatsNewManager> whatsNewProvider;
    private final Provider<Options> optionsProvider;

    public WhatsNewProvider(Provider<WhatsNewManager> whatsNewProvider, Provider<Options> optionsProvider) {
        this.whatsNewProvider = whatsNewProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public WhatsNewIntentHelper get() {
        // Both providers are queried on every call, so repeated get() calls use whatever instances
        // those providers return at that time.
        return new WhatsNewIntentHelper(whatsNewProvider.get(), optionsProvider.get());
    }
}
