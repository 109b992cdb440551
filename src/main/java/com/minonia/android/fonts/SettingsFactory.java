package com.minonia.android.fonts;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<Object> {

    public static SettingsFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        // Each call returns a new RobotoFontNames, even though the factory itself is shared.
        return new RobotoFontNames();
    }

    private static final class InstanceHolder {
        private static final SettingsFactory instance = new SettingsFactory();
    }
}
