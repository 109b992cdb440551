/*
 * Dagger factory whose get builds a new ExtraItem on every call, and getInstance returns one
 * lazily built factory.
 */
package app.extra;

import dagger.internal.Factory;

public final class ExtraItemFactory implements Factory<ExtraItem> {
  @Override
  public ExtraItem get() {
    return new ExtraItem();
  }

  public static ExtraItemFactory getInstance() {
    return ExtraItemFactoryHolder.INSTANCE;
  }

  private static final class ExtraItemFactoryHolder {
    private static final ExtraItemFactory INSTANCE = new ExtraItemFactory();
  }
}
