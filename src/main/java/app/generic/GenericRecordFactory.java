/*
 * Dagger factory that builds a fresh GenericRecord per get call; getInstance returns one factory,
 * created when the holder class first loads.
 */
package app.generic;

import dagger.internal.Factory;

public final class GenericRecordFactory implements Factory<GenericRecord> {
  @Override
  public GenericRecord get() {
    return new GenericRecord();
  }

  public static GenericRecordFactory getInstance() {
    return GenericRecordFactoryHolder.INSTANCE;
  }

  private static final class GenericRecordFactoryHolder {
    private static final GenericRecordFactory INSTANCE = new GenericRecordFactory();
  }
}
