/*
 * Base for startup controllers. Subclasses implement five callbacks and reach the view through
 * getListener; the view is held only by a WeakReference, so the controller does not keep it alive.
 */
package com.minonia.android.startup;

import java.lang.ref.WeakReference;

public abstract class StartUpController {

   private WeakReference<StartUpView> listener;

   public abstract void onDestroy();

   public abstract void onAccountCheck(boolean offlineFlag);

   public abstract void onInitialSetup();

   public abstract void onReset();

   public abstract void onNetworkError();

   /**
    * Any previous reference is cleared first, so only the newest view is held.
    */
   public void setListener(StartUpView startUpView) {
      if (null != listener) {
         listener.clear();
         listener = null;
      }
      listener = new WeakReference<>(startUpView);
   }

   /**
    * Clears the reference only when the given view is the same object now held, so a stale view
    * removing itself leaves a newer one attached.
    */
   public void removeListener(StartUpView startUpView) {
      if (null != listener && startUpView == listener.get()) {
         if (null != listener) {
            listener.clear();
            listener = null;
         }
      }
   }

   protected StartUpView getListener() {
      if (null != listener) {
         return listener.get();
      }
      return null;
   }

   public interface StartUpView {
      void setInitialSetup();
      void showLoginActivity();
      void showNetworkErrorDialog();
   }
}
