/*
 * Dagger factory that builds a NetworkSwitchingDialogs from four providers, one for each
 * constructor argument: logger, looper helper, connectivity state and toast maker. Each get() call
 * asks every provider for its value once and returns a new instance.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;

import app.platform.tools.android.compat.LooperUtils;
import app.toast.ToastMaker;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkSwitchingDialogsFactory implements Factory {

    private final Provider<Logger> loggerProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    private final Provider<ConnectivityState> connectivityStateProvider;

    private final Provider<ToastMaker> toastMakerProvider;

    public NetworkSwitchingDialogsFactory(Provider<Logger> loggerProvider,
                                                    Provider<LooperUtils> looperUtilsProvider,
                                                    Provider<ConnectivityState> connectivityStateProvider,
                                                    Provider<ToastMaker> toastMakerProvider ) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.connectivityStateProvider = connectivityStateProvider;
        this.toastMakerProvider = toastMakerProvider;
    }

    /**
     * Nothing is cached here, so two get() calls give two separate instances. Each instance still
     * needs init() before it reacts to connectivity changes.
     */
    @Override
    public Object get() {
        return new NetworkSwitchingDialogs(
            loggerProvider.get(),
            looperUtilsProvider.get(),
            connectivityStateProvider.get(),
            toastMakerProvider.get()
        );
    }
}
