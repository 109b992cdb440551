package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * Each get() constructs a fresh factory. Provider values are passed in constructor order: context,
 * logger, then config manager.
 */
public final class LargeFileWarningDialogFactory_Factory implements d_2 {
    private final a<Context> contextProvider;
    private final a<Logger> loggerProvider;
    private final a<ApiConfigManager> configManagerProvider;

    public LargeFileWarningDialogFactory_Factory(a<Context> contextProvider, a<Logger> loggerProvider,
                                                 a<ApiConfigManager> configManagerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public Object get() {
        return new LargeFileWarningDialogFactory(contextProvider.get(), loggerProvider.get(),
                configManagerProvider.get());
    }
}
