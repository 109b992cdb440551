/*
 * Dagger factory that makes a RequestFactory. It passes the provider itself rather than a resolved
 * ConverterUtil, so the lookup happens per request inside createRequest.
 */
package com.bridato.syncdrive.android.model.transport.request;

import com.bridato.syncdrive.android.model.util.ConverterUtil;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestFactoryFactory implements Factory<RequestFactory>
{
	private final Provider<ConverterUtil> converterUtilProvider;

	public RequestFactoryFactory(Provider<ConverterUtil> converterUtilProvider)
    {
		this.converterUtilProvider = converterUtilProvider;
	}
    
    @Override
    public RequestFactory get()
    {
        return new RequestFactory(converterUtilProvider);
    }
}
