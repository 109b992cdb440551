/*
 * Looks up the platform TelephonyManager through Context.getSystemService with TELEPHONY_SERVICE,
 * using a Context taken from the injected provider on each get().
 */
package com.minonia.android.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelephonyManagerProvider implements Factory<TelephonyManager> {

    private final Provider<Context> contextProvider;

    private final DiModule module;

    public TelephonyManagerProvider(final DiModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public TelephonyManager get() {
        Context context = contextProvider.get();
        if (module == null) {
            throw new NullPointerException();
        }
        // getSystemService returns Object, hence the cast. It may return null where telephony is
        // unavailable, and that null reaches CoreUtils.checkNotNull.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CoreUtils.checkNotNull(telephonyManager, "Cannot return null from a non-@Nullable @Provides method");
        return telephonyManager;
    }
}
