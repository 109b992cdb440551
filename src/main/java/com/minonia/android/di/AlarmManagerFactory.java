/*
 * Obtains the system AlarmManager from the injected Context and returns it.
 */
package com.minonia.android.di;

import android.app.AlarmManager;
import android.content.Context;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public AlarmManagerFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // throw null raises a NullPointerException, so a missing module stops the method after the
        // Context has already been taken from its provider.
        if (this.module == null) {
            throw null;
        }
        // The "alarm" literal equals Context.ALARM_SERVICE.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        CoreUtils.requireNonNullWith(alarmManager, "Cannot return null from a non-@Nullable @Provides method");
        return alarmManager;
    }
}
