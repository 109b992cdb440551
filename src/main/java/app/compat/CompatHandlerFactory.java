/*
 * Dagger factory creating a fresh CompatHandler on every get call; getInstance returns one shared
 * factory, built when the holder class loads.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatHandlerFactory implements Factory<CompatHandler> {
  @Override
  public CompatHandler get() {
    return new CompatHandler();
  }

  public static CompatHandlerFactory getInstance() {
    return CompatHandlerFactoryHolder.INSTANCE;
  }

  private static final class CompatHandlerFactoryHolder {
    private static final CompatHandlerFactory INSTANCE = new CompatHandlerFactory();
  }
}
