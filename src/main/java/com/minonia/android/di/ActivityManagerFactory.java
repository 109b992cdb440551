/*
 * Obtains the system ActivityManager from the injected Context and returns it as the bound value.
 */
package com.minonia.android.di;

import android.app.ActivityManager;
import android.content.Context;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityManagerFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public ActivityManagerFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        if (this.module == null) {
            throw null;
        }
        // The literal "activity" is the value of Context.ACTIVITY_SERVICE; getSystemService
        // returns a plain Object, hence the cast, and a null from it passes the cast unchanged.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        CoreUtils.requireNonNullWith(activityManager, "Cannot return null from a non-@Nullable @Provides method");
        return activityManager;
    }
}
