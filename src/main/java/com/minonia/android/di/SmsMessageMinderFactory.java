/*
 * Builds a MessageStateDatabaseHelper for the injected Context with the fixed name "sms" and
 * supplies it.
 */
package com.minonia.android.di;

import android.content.Context;

import app.core.util.CoreUtils;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SmsMessageMinderFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public SmsMessageMinderFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // The Context is already taken from its provider when a null module makes this throw a
        // NullPointerException.
        if (this.module == null) {
            throw null;
        }
        // A new helper is constructed on every call; the "sms" argument is passed as given to its
        // constructor.
        MessageStateDatabaseHelper messageStateDatabaseHelper = new MessageStateDatabaseHelper(context, "sms");
        CoreUtils.requireNonNullWith(messageStateDatabaseHelper, "Cannot return null from a non-@Nullable @Provides method");
        return messageStateDatabaseHelper;
    }
}
