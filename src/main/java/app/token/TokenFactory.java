/*
 * Singleton factory whose one instance lives in a lazily loaded holder; every get() returns a new
 * Token.
 */
package app.token;

import dagger.internal.Factory;

public final class TokenFactory implements Factory {
	public static TokenFactory getInstance() {
		return TokenFactory.Holder.INSTANCE;
	}

	@Override
	public Object get() {
		return new Token();
	}

	private static final class Holder {
		private static final TokenFactory INSTANCE = new TokenFactory();

	}
}
