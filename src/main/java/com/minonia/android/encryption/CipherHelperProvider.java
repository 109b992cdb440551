/*
 * Acts as a dependency-injection factory whose get() returns a new CipherHelper on every call,
 * while getInstance() hands out one shared factory that the holder class creates on first use.
 */
package com.minonia.android.encryption;

import dagger.internal.Factory;

public final class CipherHelperProvider implements Factory {
    public CipherHelperProvider() {
    }

    @Override
    public Object get() {
        return new CipherHelper();
    }

    public static CipherHelperProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final CipherHelperProvider INSTANCE = new CipherHelperProvider();

        private InstanceHolder() {
        }
    }
}
