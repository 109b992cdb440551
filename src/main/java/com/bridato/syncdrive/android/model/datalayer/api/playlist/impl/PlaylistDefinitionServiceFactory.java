/*
 * Dagger factory that builds a new PlaylistDefinitionServiceImpl on every get() call. Every
 * dependency except DvExtApi is resolved from its provider at that moment; DvExtApi is handed over
 * as a Provider, so the service resolves it per request.
 */
package com.bridato.syncdrive.android.model.datalayer.api.playlist.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.transport.xml.PlaylistParserFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistDefinitionServiceFactory implements Factory {

	private final Provider<ApiConfigManager> configManagerProvider;

	private final Provider<AtpAuthService> atpAuthServiceProvider;

	private final Provider<PlaylistParserFactory> playlistParserFactoryProvider;

	private final Provider<RequestHeaders> requestHeadersProvider;

	private final Provider<Logger> loggerProvider;

	private final Provider<DvExtApi> dvExtApiProvider;

	/**
	 * This constructor takes its providers in a different order from the service constructor;
	 * get() reorders them, so the two lists have to be kept in step by hand.
	 */
	public PlaylistDefinitionServiceFactory(Provider<ApiConfigManager> configManagerProvider, Provider<AtpAuthService> atpAuthServiceProvider, Provider<DvExtApi> dvExtApi, Provider<PlaylistParserFactory> playlistParserFactoryProvider, Provider<RequestHeaders> requestHeadersProvider, Provider<Logger> loggerProvider) {
		this.configManagerProvider = configManagerProvider;
		this.atpAuthServiceProvider = atpAuthServiceProvider;
		dvExtApiProvider = dvExtApi;
		this.playlistParserFactoryProvider = playlistParserFactoryProvider;
		this.requestHeadersProvider = requestHeadersProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public Object get() {
		// The arguments follow the service constructor order: config, auth, API provider, parser
		// factory, headers, logger.
		return new PlaylistDefinitionServiceImpl(configManagerProvider.get(), atpAuthServiceProvider.get(), dvExtApiProvider, playlistParserFactoryProvider.get(), requestHeadersProvider.get(), loggerProvider.get());
	}
}
