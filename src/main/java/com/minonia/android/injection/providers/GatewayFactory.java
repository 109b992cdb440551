/*
 * A stateless factory exposed as a singleton through a holder class, which the JVM initializes
 * only when getInstance() first runs. Each get() still returns a new PrintOptionsBridge.
 */
package com.minonia.android.injection.providers;

import dagger.internal.Factory;

public final class GatewayFactory implements Factory {

    public static GatewayFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Object get() {
        return new PrintOptionsBridge();
    }

    private static final class SingletonHolder {
        private static final GatewayFactory instance = new GatewayFactory();
    }
}
