/*
 * Dagger factory that returns a fresh CompatAdapter from each get call; getInstance always returns
 * the same factory, built on first use.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatAdapterFactory implements Factory<CompatAdapter> {
  @Override
  public CompatAdapter get() {
    return new CompatAdapter();
  }

  public static CompatAdapterFactory getInstance() {
    return CompatAdapterFactoryHolder.INSTANCE;
  }

  private static final class CompatAdapterFactoryHolder {
    private static final CompatAdapterFactory INSTANCE = new CompatAdapterFactory();
  }
}
