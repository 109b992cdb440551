/*
 * Dagger factory whose get returns a new GammaItem each time; getInstance returns one shared
 * factory, built lazily.
 */
package app.gamma;

import dagger.internal.Factory;

public final class GammaItemFactory implements Factory<GammaItem> {
  @Override
  public GammaItem get() {
    return new GammaItem();
  }

  public static GammaItemFactory getInstance() {
    return GammaItemFactoryHolder.INSTANCE;
  }

  private static final class GammaItemFactoryHolder {
    private static final GammaItemFactory INSTANCE = new GammaItemFactory();
  }
}
