/*
 * Dagger factory for NabCallbackWrapper that resolves a Handler, a LooperUtils and the wrapped
 * NabCallback from its providers and builds a new wrapper on every get call.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Handler;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NabCallbackWrapper_Factory implements Factory<NabCallbackWrapper> {
    private final Provider<NabCallback> callbackProvider;
    private final Provider<Handler> handlerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;

    public NabCallbackWrapper_Factory(Provider<Handler> handlerProvider, Provider<LooperUtils> looperUtilsProvider, Provider<NabCallback> callbackProvider) {
        this.handlerProvider = handlerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.callbackProvider = callbackProvider;
    }

    public static NabCallbackWrapper_Factory create(Provider<Handler> handlerProvider, Provider<LooperUtils> looperUtilsProvider, Provider<NabCallback> callbackProvider) {
        return new NabCallbackWrapper_Factory(handlerProvider, looperUtilsProvider, callbackProvider);
    }

    /**
     * The arguments follow the NabCallbackWrapper constructor order of handler, looper utilities
     * and callback, not the order in which the fields are declared here.
     */
    public static NabCallbackWrapper newInstance(Handler handler, LooperUtils looperUtils, NabCallback nabCallback) {
        return new NabCallbackWrapper(handler, looperUtils, nabCallback);
    }

    /**
     * All three providers are asked on each call, so the wrapped callback is whatever the callback
     * provider returns at that moment.
     */
    public NabCallbackWrapper get() {
        return newInstance(this.handlerProvider.get(), this.looperUtilsProvider.get(), this.callbackProvider.get());
    }
}
