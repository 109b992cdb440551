package com.minonia.mockable.java.lang;

import e.b.d_2;

/**
 * Singleton created lazily by the holder class on the first getInstance call.
 */
public final class MockableObjectProvider implements d_2 {
   public static MockableObjectProvider getInstance() {
      return InstanceHolder.INSTANCE;
   }

   /**
    * Returns a fresh MockableObject on every call, not a shared one.
    */
   @Override public Object get() {
      return new MockableObject();
   }

   private static final class InstanceHolder {
      private static final MockableObjectProvider INSTANCE = new MockableObjectProvider();
   }
}
