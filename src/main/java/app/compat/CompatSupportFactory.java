/*
 * Dagger factory returning a new CompatSupport from every get call; getInstance returns one shared
 * factory, initialized when the holder class loads.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatSupportFactory implements Factory<CompatSupport> {
  @Override
  public CompatSupport get() {
    return new CompatSupport();
  }

  public static CompatSupportFactory getInstance() {
    return CompatSupportFactoryHolder.INSTANCE;
  }

  private static final class CompatSupportFactoryHolder {
    private static final CompatSupportFactory INSTANCE = new CompatSupportFactory();
  }
}
