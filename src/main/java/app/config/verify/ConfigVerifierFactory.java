package app.config.verify;

import com.minonia.android.logging.Logger;

import app.generic.StreamUtils;
import e.b.d_2;
import f.a.a;

/**
 * Each get() call builds a new ConfigVerifier.
 */
public final class ConfigVerifierFactory implements d_2 {
	private final a<Logger> loggerProvider;
	private final a<SignatureVerifier> signatureVerifierProvider;
	private final a<StreamUtils> configHelperProvider;

	public ConfigVerifierFactory(a<Logger> loggerProvider,
								 a<SignatureVerifier> signatureVerifierProvider,
								 a<StreamUtils> configHelperProvider) {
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
