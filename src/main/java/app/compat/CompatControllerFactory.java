/*
 * Dagger factory producing a new CompatController on every get call; getInstance returns a single
 * shared factory that the holder class creates on first use.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatControllerFactory implements Factory<CompatController> {
  @Override
  public CompatController get() {
    return new CompatController();
  }

  public static CompatControllerFactory getInstance() {
    return CompatControllerFactoryHolder.INSTANCE;
  }

  private static final class CompatControllerFactoryHolder {
    private static final CompatControllerFactory INSTANCE = new CompatControllerFactory();
  }
}
