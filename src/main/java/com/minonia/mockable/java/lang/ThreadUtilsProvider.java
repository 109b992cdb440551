/*
 * A singleton Dagger factory that creates a new ThreadUtils on each get call.
 */
package com.minonia.mockable.java.lang;

import dagger.internal.Factory;

public final class ThreadUtilsProvider implements Factory {
   public static ThreadUtilsProvider getInstance() {
      return InstanceHolder.INSTANCE;
   }

   @Override public Object get() {
      // Each call yields a separate instance; as ThreadUtils has no fields, instances behave
      // alike.
      return new ThreadUtils();
   }

   private static final class InstanceHolder {
      private static final ThreadUtilsProvider INSTANCE = new ThreadUtilsProvider();
   }
}
