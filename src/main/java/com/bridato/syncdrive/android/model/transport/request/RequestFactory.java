package com.bridato.syncdrive.android.model.transport.request;

import com.bridato.syncdrive.android.model.util.ConverterUtil;

import javax.inject.Provider;

/**
 * Each call builds a new Request with a ConverterUtil fetched at that moment.
 */
public class RequestFactory
{
	private final Provider<ConverterUtil> utilsProvider;

	public RequestFactory(Provider<ConverterUtil> utilsProvider)
    {
		this.utilsProvider = utilsProvider;
	}

	public Request createRequest(String url)
    {
		return new Request(utilsProvider.get(), url);
	}
}
