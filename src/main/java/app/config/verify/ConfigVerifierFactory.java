package app.config.verify;

import com.minonia.android.logging.Logger;

import app.generic.StreamUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call builds a new ConfigVerifier.
 */
public final class ConfigVerifierFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<SignatureVerifier> signatureVerifierProvider;
	private final Provider<StreamUtils> configHelperProvider;

	public ConfigVerifierFactory(Provider<Logger> loggerProvider,
								 Provider<SignatureVerifier> signatureVerifierProvider,
								 Provider<StreamUtils> configHelperProvider) {
		this.loggerProvider = loggerProvider;
		this.signatureVerifierProvider = signatureVerifierProvider;
		this.configHelperProvider = configHelperProvider;
	}

	@Override
	public Object get() {
		// Dependencies are fetched on every call and are not cached in the factory.
		Logger logger = loggerProvider.get();
		SignatureVerifier signatureVerifier = signatureVerifierProvider.get();
		StreamUtils configHelper = configHelperProvider.get();

		return new ConfigVerifier(logger, signatureVerifier, configHelper);
	}
}
