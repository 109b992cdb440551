/*
 * Creates Request objects for a given URL, fetching a ConverterUtil from the provider for every
 * new request.
 */
package com.bridato.syncdrive.android.model.transport.request;

import com.bridato.syncdrive.android.model.util.ConverterUtil;

import javax.inject.Provider;

public class RequestFactory
{
	private final Provider<ConverterUtil> converterUtilProvider;

	public RequestFactory(Provider<ConverterUtil> converterUtilProvider)
    {
		this.converterUtilProvider = converterUtilProvider;
	}

	public Request createRequest(String url)
    {
		return new Request(converterUtilProvider.get(), url);
	}
}
