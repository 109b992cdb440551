/*
 * Dagger factory that makes a fresh GammaExtra on every get call; getInstance returns one shared,
 * lazily built factory.
 */
package app.gamma;

import dagger.internal.Factory;

public final class GammaExtraFactory implements Factory<GammaExtra> {
  @Override
  public GammaExtra get() {
    return new GammaExtra();
  }

  public static GammaExtraFactory getInstance() {
    return GammaExtraFactoryHolder.INSTANCE;
  }

  private static final class GammaExtraFactoryHolder {
    private static final GammaExtraFactory INSTANCE = new GammaExtraFactory();
  }
}
