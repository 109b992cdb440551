/*
 * Dagger factory producing a new RegistryItem on every get call; getInstance returns a single
 * factory, built when the holder class loads.
 */
package app.registry;

import dagger.internal.Factory;

public final class RegistryItemFactory implements Factory<RegistryItem> {
  @Override
  public RegistryItem get() {
    return new RegistryItem();
  }

  public static RegistryItemFactory getInstance() {
    return RegistryItemFactoryHolder.INSTANCE;
  }

  private static final class RegistryItemFactoryHolder {
    private static final RegistryItemFactory INSTANCE = new RegistryItemFactory();
  }
}
