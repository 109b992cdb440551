/*
 * Dagger factory that makes a new CompatResolver on each get call; getInstance returns a single
 * factory that the holder creates on first use.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatResolverFactory implements Factory<CompatResolver> {
  @Override
  public CompatResolver get() {
    return new CompatResolver();
  }

  public static CompatResolverFactory getInstance() {
    return CompatResolverFactoryHolder.INSTANCE;
  }

  private static final class CompatResolverFactoryHolder {
    private static final CompatResolverFactory INSTANCE = new CompatResolverFactory();
  }
}
