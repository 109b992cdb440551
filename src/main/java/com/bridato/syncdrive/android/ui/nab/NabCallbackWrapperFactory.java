/*
 * Builds a NabCallbackWrapper around a given callback, asking both providers for a Handler and a
 * LooperUtils on every create call, so each provider's binding decides whether wrappers share
 * those instances.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Handler;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import app.platform.tools.android.compat.LooperUtils;

import javax.inject.Provider;

public final class NabCallbackWrapperFactory {
    private final Provider<Handler> handlerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;

    public NabCallbackWrapperFactory(Provider<Handler> handlerProvider, Provider<LooperUtils> looperUtilsProvider) {
        this.handlerProvider = handlerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    public NabCallbackWrapper create(NabCallback nabCallback) {
        return new NabCallbackWrapper(this.handlerProvider.get(), this.looperUtilsProvider.get(), nabCallback);
    }
}
