/*
 * Dagger factory that gives a new CompatDelegate on every get call; getInstance returns one shared
 * factory, created when the holder first loads.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatDelegateFactory implements Factory<CompatDelegate> {
  @Override
  public CompatDelegate get() {
    return new CompatDelegate();
  }

  public static CompatDelegateFactory getInstance() {
    return CompatDelegateFactoryHolder.INSTANCE;
  }

  private static final class CompatDelegateFactoryHolder {
    private static final CompatDelegateFactory INSTANCE = new CompatDelegateFactory();
  }
}
