/*
 * Dagger factory creating a new GenericItem on every get call; getInstance gives one shared
 * factory, built on first use.
 */
package app.generic;

import dagger.internal.Factory;

public final class GenericItemFactory implements Factory<GenericItem> {
  @Override
  public GenericItem get() {
    return new GenericItem();
  }

  public static GenericItemFactory getInstance() {
    return GenericItemFactoryHolder.INSTANCE;
  }

  private static final class GenericItemFactoryHolder {
    private static final GenericItemFactory INSTANCE = new GenericItemFactory();
  }
}
