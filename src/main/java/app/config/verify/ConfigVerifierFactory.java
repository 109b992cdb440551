/*
 * Dagger factory that gives each get() call a new ConfigVerifier wired with a Logger, a
 * SignatureVerifier and a StreamUtils from their providers.
 */
package app.config.verify;

import com.minonia.android.logging.Logger;

import app.generic.StreamUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigVerifierFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<SignatureVerifier> signatureVerifierProvider;
	private final Provider<StreamUtils> streamUtilsProvider;

	public ConfigVerifierFactory(Provider<Logger> loggerProvider,
								 Provider<SignatureVerifier> signatureVerifierProvider,
								 Provider<StreamUtils> streamUtilsProvider) {
		this.loggerProvider = loggerProvider;
		this.signatureVerifierProvider = signatureVerifierProvider;
		this.streamUtilsProvider = streamUtilsProvider;
	}

	@Override
	public Object get() {
		// All three providers are read on every call; whether the returned objects are shared
		// depends on how those providers are bound.
		Logger logger = loggerProvider.get();
		SignatureVerifier signatureVerifier = signatureVerifierProvider.get();
		StreamUtils streamUtils = streamUtilsProvider.get();

		return new ConfigVerifier(logger, signatureVerifier, streamUtils);
	}
}
