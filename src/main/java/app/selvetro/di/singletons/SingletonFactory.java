/*
 * Stateless factory, shared through a holder class, that returns a new PrintOptionsPanelController
 * from each get.
 */
package app.selvetro.di.singletons;

import dagger.internal.Factory;

public final class SingletonFactory
    implements Factory
{

  @Override
  public Object get()
  {
    return new PrintOptionsPanelController();
  }

  public static SingletonFactory getInstance()
  {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Loaded on the first getInstance call, so INSTANCE is created then under class initialisation.
   */
  private static final class SingletonHolder
  {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
