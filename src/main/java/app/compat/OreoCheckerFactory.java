/*
 * Dagger factory returning a new OreoChecker from each get call; getInstance yields one shared
 * factory, built lazily.
 */
package app.compat;

import dagger.internal.Factory;

public final class OreoCheckerFactory implements Factory<OreoChecker> {
  @Override
  public OreoChecker get() {
    return new OreoChecker();
  }

  public static OreoCheckerFactory getInstance() {
    return OreoCheckerFactoryHolder.INSTANCE;
  }

  private static final class OreoCheckerFactoryHolder {
    private static final OreoCheckerFactory INSTANCE = new OreoCheckerFactory();
  }
}
