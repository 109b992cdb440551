/*
 * Dagger factory for SaltConfiguration. The factory itself is a lazily created singleton held in a
 * nested holder class, while get() builds a new SaltConfiguration on every call.
 */
package com.bridato.syncdrive.android.model.salt.config;

import dagger.internal.Factory;

public final class SaltConfigurationFactory implements Factory {

    @Override
    public SaltConfiguration get() {
        return new SaltConfiguration();
    }

    private static final class InstanceHolder {
        private static final SaltConfigurationFactory instance = new SaltConfigurationFactory();
    }

    public static SaltConfigurationFactory getInstance() {
        return InstanceHolder.instance;
    }
}
