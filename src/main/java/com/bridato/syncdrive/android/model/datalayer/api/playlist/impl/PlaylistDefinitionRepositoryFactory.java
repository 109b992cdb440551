/*
 * Dagger factory that builds a new PlaylistDefinitionRepositoryImpl on every get() call. It keeps
 * one Provider per dependency and resolves most of them at that moment, so each repository
 * receives whatever instances the providers hand out then. The DvExtApi provider is the exception:
 * it is handed over unresolved.
 */
package com.bridato.syncdrive.android.model.datalayer.api.playlist.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.PlaylistParserFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistDefinitionRepositoryFactory implements Factory {

	private final Provider<ApiConfigManager> configManagerProvider;

	private final Provider<AtpAuthService> atpAuthServiceProvider;

	private final Provider<Logger> loggerProvider;

	private final Provider<ConverterUtil> converterUtilProvider;

	private final Provider<PlaylistParserFactory> playlistParserFactoryProvider;

	private final Provider<DvExtApi> dvExtApiProvider;
	private final Provider<RequestHeaders> requestHeadersProvider;

	public PlaylistDefinitionRepositoryFactory(Provider<ApiConfigManager> configManagerProvider, Provider<AtpAuthService> atpAuthServiceProvider, Provider<Logger> loggerProvider, Provider<ConverterUtil> converterUtilProvider, Provider<PlaylistParserFactory> playlistParserFactoryProvider, Provider<DvExtApi> dvExtApi, Provider<RequestHeaders> requestHeadersProvider) {
		this.configManagerProvider = configManagerProvider;
		this.atpAuthServiceProvider = atpAuthServiceProvider;
		this.loggerProvider = loggerProvider;
		this.converterUtilProvider = converterUtilProvider;
		this.playlistParserFactoryProvider = playlistParserFactoryProvider;
		// Stores the DvExtApi provider itself; it is never resolved inside this factory.
		dvExtApiProvider = dvExtApi;
		this.requestHeadersProvider = requestHeadersProvider;
	}

	@Override
	public Object get() {
		// Passes dvExtApiProvider rather than dvExtApiProvider.get(), so the repository resolves
		// the API client on each request. The argument order must match the repository
		// constructor, because several arguments share no type that would catch a swap.
		return new PlaylistDefinitionRepositoryImpl(configManagerProvider.get(), atpAuthServiceProvider.get(), loggerProvider.get(), converterUtilProvider.get(), playlistParserFactoryProvider.get(), dvExtApiProvider, requestHeadersProvider.get());
	}
}
