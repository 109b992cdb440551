/*
 * Dagger factory that returns a fresh BundleItem from each get call, and one shared factory
 * instance through getInstance.
 */
package app.bundle;

import dagger.internal.Factory;

public final class BundleItemFactory implements Factory<BundleItem> {
  @Override
  public BundleItem get() {
    return new BundleItem();
  }

  public static BundleItemFactory getInstance() {
    return BundleItemFactoryHolder.INSTANCE;
  }

  private static final class BundleItemFactoryHolder {
    private static final BundleItemFactory INSTANCE = new BundleItemFactory();
  }
}
