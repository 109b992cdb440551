package app.config.verify;

import com.minonia.android.logging.Logger;

import app.generic.Base64Utils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call returns a new SignatureVerifier. Its constructor is package-private, so creation
 * stays inside this package.
 */
public final class SignatureVerifierFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<Base64Utils> keyDecoderProvider;

	public SignatureVerifierFactory(Provider<Logger> loggerProvider,
									Provider<Base64Utils> keyDecoderProvider) {
		this.loggerProvider = loggerProvider;
		this.keyDecoderProvider = keyDecoderProvider;
	}

	@Override
	public Object get() {
		Logger logger = loggerProvider.get();
		Base64Utils keyDecoder = keyDecoderProvider.get();

		return new SignatureVerifier(logger, keyDecoder);
	}
}
