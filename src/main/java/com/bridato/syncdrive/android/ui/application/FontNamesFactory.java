/*
 * Passes through the FontNames value from an injected Provider as an Object; the module is held
 * only so get() can insist it is set.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.bridato.syncdrive.android.ui.util.FontNames;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FontNamesFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<FontNames> provider;

    public FontNamesFactory(ApplicationModule module, Provider<FontNames> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FontNames fontNames = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // CoreUtils.checkNotNull receives the value with the non-@Nullable @Provides message, then
        // the same reference is returned.
        CoreUtils.checkNotNull(fontNames, "Cannot return null from a non-@Nullable @Provides method");
        return fontNames;
    }
}
