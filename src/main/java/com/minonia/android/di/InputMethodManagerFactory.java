/*
 * Retrieves the system InputMethodManager through the injected Context and supplies it.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InputMethodManagerFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public InputMethodManagerFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // The Context is fetched before this check, so a null module throws a NullPointerException
        // only after that lookup.
        if (this.module == null) {
            throw null;
        }
        // "input_method" equals Context.INPUT_METHOD_SERVICE, and the Object result is cast to the
        // manager type.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        CoreUtils.requireNonNullWith(inputMethodManager, "Cannot return null from a non-@Nullable @Provides method");
        return inputMethodManager;
    }
}
