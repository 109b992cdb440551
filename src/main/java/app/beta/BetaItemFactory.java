/*
 * Dagger factory whose get builds a new BetaItem on every call, while getInstance hands out one
 * shared, lazily created factory.
 */
package app.beta;

import dagger.internal.Factory;

public final class BetaItemFactory implements Factory<BetaItem> {
  @Override
  public BetaItem get() {
    return new BetaItem();
  }

  public static BetaItemFactory getInstance() {
    return BetaItemFactoryHolder.INSTANCE;
  }

  private static final class BetaItemFactoryHolder {
    private static final BetaItemFactory INSTANCE = new BetaItemFactory();
  }
}
