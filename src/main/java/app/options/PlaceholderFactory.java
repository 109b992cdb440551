/*
 * Singleton factory sharing Placeholder's package, so get() can call its package-private
 * constructor and return a new instance.
 */
package app.options;

import dagger.internal.Factory;

public final class PlaceholderFactory implements Factory {
	public static PlaceholderFactory getInstance() {
		return PlaceholderFactory.Holder.INSTANCE;
	}

	@Override
	public Object get() {
		return new Placeholder();
	}

	private static final class Holder {
		private static final PlaceholderFactory INSTANCE = new PlaceholderFactory();

	}
}
