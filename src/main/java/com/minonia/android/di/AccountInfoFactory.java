/*
 * Supplies the FujiPrintConfigSource from its provider unchanged, once the module is present and
 * the value has gone through CoreUtils.requireNonNullWith.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.android.fujiprint.FujiPrintConfigSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountInfoFactory implements Factory {
    private final DiModule module;
    private final Provider<FujiPrintConfigSource> fujiPrintConfigSourceProvider;

    public AccountInfoFactory(DiModule diModule, Provider<FujiPrintConfigSource> fujiPrintConfigSourceProvider) {
        this.module = diModule;
        this.fujiPrintConfigSourceProvider = fujiPrintConfigSourceProvider;
    }

    @Override
    public Object get() {
        // The provider is read before the module check, so the dependency is resolved even when a
        // null module then makes the method throw a NullPointerException.
        FujiPrintConfigSource fujiPrintConfigSource = this.fujiPrintConfigSourceProvider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(fujiPrintConfigSource, "Cannot return null from a non-@Nullable @Provides method");
        return fujiPrintConfigSource;
    }
}
