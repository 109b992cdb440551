/*
 * Wraps the static Thread API in instance methods, so code holding a ThreadUtils can create,
 * inspect and sleep threads through an object that can be swapped. Each method forwards directly
 * to the matching Thread call. ThreadUtilsProvider supplies instances.
 */
package com.minonia.mockable.java.lang;

import java.io.Serializable;

public class ThreadUtils implements Serializable {
   private static final long serialVersionUID = 1;

   /**
    * The thread is only built, not started; the caller must call start.
    */
   public Thread createNewThread(Runnable runnable) {
      return new Thread(runnable);
   }

   public Thread currentThread() {
      return Thread.currentThread();
   }

   public void dumpStack() {
      Thread.dumpStack();
   }

   public Thread.UncaughtExceptionHandler getDefaultUncaughtExceptionHandler() {
      return Thread.getDefaultUncaughtExceptionHandler();
   }

   public boolean interrupted() {
      return Thread.interrupted();
   }

   public void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
      Thread.setDefaultUncaughtExceptionHandler(handler);
   }

   /**
    * An interrupt reaches the caller as the InterruptedException that sleep declares.
    */
   public void sleep(long millis) throws InterruptedException {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException ex) {
         // sneakyThrow throws ex itself and never returns, so the outer throw is only there so the
         // method ends in a throw statement.
         throw sneakyThrow(ex);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original InterruptedException is thrown as
      // is.
      throw (T) thrown;
   }
}
