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

/**
 * Dagger factory. Each get() builds a new repository instance.
 */
public final class PlaylistDefinitionRepositoryFactory implements Factory {

	private final Provider<ApiConfigManager> configManagerProvider;

	private final Provider<AtpAuthService> requestHelperProvider;

	private final Provider<Logger> loggerProvider;

	private final Provider<ConverterUtil> xmlEscaperProvider;

	private final Provider<PlaylistParserFactory> xmlParserProvider;

	private final Provider<DvExtApi> dvExtApiProvider;
	private final Provider<RequestHeaders> networkHeaderProvider;

	/**
	 * Argument order differs from field order. get() passes values in the order the impl
	 * constructor expects.
	 */
	public PlaylistDefinitionRepositoryFactory(Provider<ApiConfigManager> configManagerProvider, Provider<AtpAuthService> requestHelperProvider, Provider<Logger> loggerProvider, Provider<ConverterUtil> xmlEscaperProvider, Provider<PlaylistParserFactory> xmlParserProvider, Provider<DvExtApi> dvExtApi, Provider<RequestHeaders> networkHeaderProvider) {
		this.configManagerProvider = configManagerProvider;
		this.requestHelperProvider = requestHelperProvider;
		this.loggerProvider = loggerProvider;
		this.xmlEscaperProvider = xmlEscaperProvider;
		this.xmlParserProvider = xmlParserProvider;
		dvExtApiProvider = dvExtApi;
		this.networkHeaderProvider = networkHeaderProvider;
	}

	@Override
	public Object get() {
		// The DvExtApi provider is passed unresolved, so the repository gets an API instance on
		// each request.
		return new PlaylistDefinitionRepositoryImpl(configManagerProvider.get(), requestHelperProvider.get(), loggerProvider.get(), xmlEscaperProvider.get(), xmlParserProvider.get(), dvExtApiProvider, networkHeaderProvider.get());
	}
}
