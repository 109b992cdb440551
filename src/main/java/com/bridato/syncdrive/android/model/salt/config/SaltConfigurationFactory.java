package com.bridato.syncdrive.android.model.salt.config;

import e.b.d_2;

public final class SaltConfigurationFactory implements d_2 {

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
