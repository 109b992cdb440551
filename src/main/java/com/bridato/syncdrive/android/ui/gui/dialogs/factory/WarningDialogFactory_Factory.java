/*
 * Builds a new base WarningDialogFactory on each get() call from the current context and logger
 * providers, with no configuration manager, so size-limit codes get no dedicated warning from it.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WarningDialogFactory_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public WarningDialogFactory_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new WarningDialogFactory(this.contextProvider.get(), this.loggerProvider.get());
    }
}
