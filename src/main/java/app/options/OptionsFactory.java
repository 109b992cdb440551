/*
 * Singleton factory held by a lazily loaded holder class; each get() returns a new, empty Options.
 */
package app.options;

import dagger.internal.Factory;

public final class OptionsFactory implements Factory {
	public static OptionsFactory getInstance() {
		return OptionsFactory.Holder.INSTANCE;
	}

	@Override
	public Object get() {
		return new Options();
	}

	private static final class Holder {
		private static final OptionsFactory INSTANCE = new OptionsFactory();

	}
}
