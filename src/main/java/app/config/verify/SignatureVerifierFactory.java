package app.config.verify;

import com.minonia.android.logging.Logger;

import app.generic.Base64Utils;
import e.b.d_2;
import f.a.a;

/**
 * Each get() call returns a new SignatureVerifier. Its constructor is package-private, so creation
 * stays inside this package.
 */
public final class SignatureVerifierFactory implements d_2 {
	private final a<Logger> loggerProvider;
	private final a<Base64Utils> keyDecoderProvider;

	public SignatureVerifierFactory(a<Logger> loggerProvider,
									a<Base64Utils> keyDecoderProvider) {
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
