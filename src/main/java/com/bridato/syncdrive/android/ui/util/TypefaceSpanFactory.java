/*
 * Dagger factory that builds a new TypefaceSpan on each get(), reading the context and font names
 * from their providers at that moment, so no span is reused between calls.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceSpanFactory implements Factory<TypefaceSpan> {
    private final Provider<Context> context;
    private final Provider<FontNames> fontSettingsProvider;

    public TypefaceSpanFactory(Provider<Context> context, Provider<FontNames> fontSettingsProvider) {
        this.context = context;
        this.fontSettingsProvider = fontSettingsProvider;
    }

    @Override
    public TypefaceSpan get() {
        return new TypefaceSpan(context.get(), fontSettingsProvider.get());
    }
}
