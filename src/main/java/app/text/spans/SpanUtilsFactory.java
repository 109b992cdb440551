/*
 * Stateless factory, shared through a holder class, that returns a new SpanUtils from every get.
 */
package app.text.spans;

import dagger.internal.Factory;

public final class SpanUtilsFactory
    implements Factory
{

  @Override
  public Object get()
  {
    return new SpanUtils();
  }

  public static SpanUtilsFactory getInstance()
  {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder
  {
    private static final SpanUtilsFactory INSTANCE = new SpanUtilsFactory();
  }
}
