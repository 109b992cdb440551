/*
 * A singleton Dagger factory whose get creates a new MockableBase on every call.
 */
package com.minonia.mockable.java.lang;

import dagger.internal.Factory;

public final class MockableBaseProvider implements Factory {
   public static MockableBaseProvider getInstance() {
      return InstanceHolder.INSTANCE;
   }

   @Override public Object get() {
      return new MockableBase();
   }

   /**
    * The holder class is loaded only on first use of getInstance, which creates the single
    * provider lazily and thread-safely.
    */
   private static final class InstanceHolder {
      private static final MockableBaseProvider INSTANCE = new MockableBaseProvider();
   }
}
