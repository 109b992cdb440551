/*
 * Dagger factory that supplies a Retrofit SimpleXmlConverterFactory created in non-strict mode, so
 * XML bodies may carry elements and attributes the mapped classes don't declare without failing
 * deserialization. Each get() builds a new instance and checks it via
 * CoreUtils.requireNonNullWith.
 */
package com.minonia.android.network.di;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class SimpleXmlConverterFactoryProvider implements Factory<SimpleXmlConverterFactory> {
    private final NetworkConverterModule module;

    public SimpleXmlConverterFactoryProvider(NetworkConverterModule module) {
        this.module = module;
    }

    @Override
    public SimpleXmlConverterFactory get() {
        SimpleXmlConverterFactory converterFactory = SimpleXmlConverterFactory.createNonStrict();
        CoreUtils.requireNonNullWith(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return converterFactory;
    }
}
