package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import e.b.d_2;

public final class FamilyShareMediaImageFactoryProvider
                implements d_2
{
    private final f.a.a<String> userNameProvider;
    private final f.a.a<DvApi> dvApiProvider;
    private final f.a.a<String> deviceIdProvider;
    private final f.a.a<String> baseUrlProvider;


    public FamilyShareMediaImageFactoryProvider(f.a.a<String> userNameProvider, f.a.a<DvApi> dvApiProvider, f.a.a<String> deviceIdProvider, f.a.a<String> baseUrlProvider)
    {
        this.userNameProvider = userNameProvider;
        this.dvApiProvider = dvApiProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.baseUrlProvider = baseUrlProvider;
    }


    /**
     * Passes the four holders themselves, so nothing is resolved here, and builds a new factory on
     * each call. Three holders share the String type, so a swapped order would still compile.
     */
    @Override
    public Object get()
    {
        return new FamilyShareMediaImageFactory(userNameProvider, dvApiProvider, deviceIdProvider, baseUrlProvider);
    }
}
