/*
 * Singleton factory whose get() returns a new SncConfigUtils on every call; the nested holder
 * class creates its one instance on first use.
 */
package app.config.convert;

import dagger.internal.Factory;

public final class HelperFactory implements Factory {
	public static HelperFactory getInstance() {
		return HelperFactory.Holder.INSTANCE;
	}

	@Override
	public Object get() {
		return new SncConfigUtils();
	}

	private static final class Holder {
		private static final HelperFactory INSTANCE = new HelperFactory();
	}
}
