package com.minonia.android.features.restore;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.minonia.android.logging.Logger;

/**
 * Every get() builds a new DefaultSmsAppCheckImpl. Each dependency is read through its constructor
 * argument's get() at that moment, not when the factory itself is created.
 */
public final class DefaultSmsAppCheckImplFactory implements e.b.d_2 {
    private final f.a.a<Logger> logProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<PackageManager> packageManagerProvider;
    private final f.a.a<PreferencesStore> preferencesProvider;
    private final f.a.a<DefaultSmsAppUtils> smsAppHelperProvider;

    public DefaultSmsAppCheckImplFactory(f.a.a<Logger> logProvider,
            f.a.a<Context> contextProvider,
            f.a.a<PackageManager> packageManagerProvider,
            f.a.a<PreferencesStore> preferencesProvider,
            f.a.a<DefaultSmsAppUtils> smsAppHelperProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.smsAppHelperProvider = smsAppHelperProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the DefaultSmsAppCheckImpl constructor.
        return new DefaultSmsAppCheckImpl(
            logProvider.get(),
            contextProvider.get(),
            packageManagerProvider.get(),
            preferencesProvider.get(),
            smsAppHelperProvider.get());
    }
}
