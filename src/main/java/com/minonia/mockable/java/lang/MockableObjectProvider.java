/*
 * A singleton Dagger factory whose get returns a new MockableObject on every call, not a shared
 * one.
 */
package com.minonia.mockable.java.lang;

import dagger.internal.Factory;

public final class MockableObjectProvider implements Factory {
   public static MockableObjectProvider getInstance() {
      return InstanceHolder.INSTANCE;
   }

   @Override public Object get() {
      return new MockableObject();
   }

   /**
    * The holder idiom delays building the singleton until getInstance first runs.
    */
   private static final class InstanceHolder {
      private static final MockableObjectProvider INSTANCE = new MockableObjectProvider();
   }
}
