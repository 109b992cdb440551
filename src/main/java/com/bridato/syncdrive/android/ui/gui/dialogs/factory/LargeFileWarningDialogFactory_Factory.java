/*
 * Builds a fresh LargeFileWarningDialogFactory on every get() call, taking the context, logger and
 * configuration manager from their providers at that moment rather than at construction.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LargeFileWarningDialogFactory_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> configManagerProvider;

    public LargeFileWarningDialogFactory_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
                                                 Provider<ApiConfigManager> configManagerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configManagerProvider = configManagerProvider;
    }

    /**
     * Implements the raw Factory type, so the result comes back as Object and callers must cast
     * it.
     */
    @Override
    public Object get() {
        return new LargeFileWarningDialogFactory(contextProvider.get(), loggerProvider.get(),
                configManagerProvider.get());
    }
}
