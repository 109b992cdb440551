/*
 * Dagger factory returning a new GenericEntry from each get call; getInstance returns one factory,
 * created when the holder class loads.
 */
package app.generic;

import dagger.internal.Factory;

public final class GenericEntryFactory implements Factory<GenericEntry> {
  @Override
  public GenericEntry get() {
    return new GenericEntry();
  }

  public static GenericEntryFactory getInstance() {
    return GenericEntryFactoryHolder.INSTANCE;
  }

  private static final class GenericEntryFactoryHolder {
    private static final GenericEntryFactory INSTANCE = new GenericEntryFactory();
  }
}
