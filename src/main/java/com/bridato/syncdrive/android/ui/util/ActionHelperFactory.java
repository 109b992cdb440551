package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.compat.CompatHelper;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedStreamFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new ActivityStateHandler per get(). Field names do not follow the
 * types they hold, so wire arguments by declared type.
 */
public final class ActionHelperFactory implements Factory<ActivityStateHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> settingsProvider;
    private final Provider<CompatHelper> stringsProvider;
    private final Provider<TrackedStreamFactory> dialogProvider;
    private final Provider<TrackedObjectInputStreamFactory> listProvider;

    public ActionHelperFactory(Provider<Context> contextProvider, Provider<Logger> settingsProvider, Provider<CompatHelper> stringsProvider, Provider<TrackedStreamFactory> dialogProvider, Provider<TrackedObjectInputStreamFactory> listProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.stringsProvider = stringsProvider;
        this.dialogProvider = dialogProvider;
        this.listProvider = listProvider;
    }

    @Override
    public ActivityStateHandler get() {
        // Each dependency is resolved at call time, so the providers, not this factory, decide
        // whether instances are shared.
        return new ActivityStateHandler(this.contextProvider.get(), this.settingsProvider.get(), this.stringsProvider.get(), this.dialogProvider.get(), this.listProvider.get());
    }
}
