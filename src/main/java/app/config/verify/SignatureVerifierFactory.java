/*
 * Dagger factory that builds a new SignatureVerifier on every get() call from a Logger and a
 * Base64Utils taken from their providers; sharing the package lets it reach the package-private
 * constructor.
 */
package app.config.verify;

import com.minonia.android.logging.Logger;

import app.generic.Base64Utils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignatureVerifierFactory implements Factory {
	private final Provider<Logger> loggerProvider;
	private final Provider<Base64Utils> base64UtilsProvider;

	public SignatureVerifierFactory(Provider<Logger> loggerProvider,
									Provider<Base64Utils> base64UtilsProvider) {
		this.loggerProvider = loggerProvider;
		this.base64UtilsProvider = base64UtilsProvider;
	}

	@Override
	public Object get() {
		Logger logger = loggerProvider.get();
		Base64Utils base64Utils = base64UtilsProvider.get();

		return new SignatureVerifier(logger, base64Utils);
	}
}
