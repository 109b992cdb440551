/*
 * Dagger factory that builds a new CompatUtils on each get call, with one shared factory returned
 * by getInstance.
 */
package app.compat;

import dagger.internal.Factory;

public final class CompatUtilsFactory implements Factory<CompatUtils> {
  @Override
  public CompatUtils get() {
    return new CompatUtils();
  }

  public static CompatUtilsFactory getInstance() {
    return CompatUtilsFactoryHolder.INSTANCE;
  }

  private static final class CompatUtilsFactoryHolder {
    private static final CompatUtilsFactory INSTANCE = new CompatUtilsFactory();
  }
}
