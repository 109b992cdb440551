package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Context;

import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Each get() call builds a new WarningDialogFactory from whatever the two providers return at that
 * moment.
 */
public final class WarningDialogFactory_Factory implements d_2 {
    private final a<Context> contextProvider;
    private final a<Logger> loggerProvider;

    public WarningDialogFactory_Factory(a<Context> contextProvider, a<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new WarningDialogFactory(this.contextProvider.get(), this.loggerProvider.get());
    }
}
