/*
 * Acts as a Dagger factory that builds a new FamilyShareMediaImageFactory on each get. It passes
 * the four holders themselves rather than their values, so the built factory decides when to read
 * them.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.Factory;

public final class FamilyShareMediaImageFactoryProvider
                implements Factory
{
    private final javax.inject.Provider<String> userNameProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    private final javax.inject.Provider<String> deviceIdProvider;
    private final javax.inject.Provider<String> baseUrlProvider;


    public FamilyShareMediaImageFactoryProvider(javax.inject.Provider<String> userNameProvider, javax.inject.Provider<DvApi> dvApiProvider, javax.inject.Provider<String> deviceIdProvider, javax.inject.Provider<String> baseUrlProvider)
    {
        this.userNameProvider = userNameProvider;
        this.dvApiProvider = dvApiProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.baseUrlProvider = baseUrlProvider;
    }


    @Override
    public Object get()
    {
        // Three of the holders share the type Provider<String>, so only argument order tells the
        // user name, device id and base URL apart.
        return new FamilyShareMediaImageFactory(userNameProvider, dvApiProvider, deviceIdProvider, baseUrlProvider);
    }
}
