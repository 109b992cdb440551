package auth.callback

import auth.sdk.observer.AuthSdkObserver
import com.minonia.android.logging.Logger
import java.util.ArrayList
import java.util.Collections

class AuthSdkCallbackWrapper(private val log: Logger) {

  /**
   * Every method also locks this list, so check-then-add and iteration each run as one step.
   */
  private val observers: MutableList<AuthSdkObserver> = Collections.synchronizedList(ArrayList<AuthSdkObserver>())

  fun onAuthenticationFailed(throwable: Throwable) {
    log.debug(TAG, "authenticationFailed", throwable)
    // Observers run on the caller's thread while the lock is held. They are told from a copy,
    // so an observer may remove itself when told, as AtpAuthenticationManager does.
    synchronized(observers) {
      for (observer in observers.toList()) {
        observer.onAuthenticationFailed(throwable)
      }
    }
  }

  fun onAuthenticationSucceeded() {
    log.debug(TAG, "authenticationSucceeded")
    synchronized(observers) {
      for (observer in observers.toList()) {
        observer.onAuthenticationSucceeded()
      }
    }
  }

  fun addObserver(observer: AuthSdkObserver) {
    synchronized(observers) {
      // Duplicates are matched by equals and skipped, so each observer is told once per event.
      if (!observers.contains(observer)) {
        observers.add(observer)
      }
    }
  }

  fun removeObserver(observer: AuthSdkObserver) {
    synchronized(observers) {
      // Removing an absent observer does nothing.
      if (observers.contains(observer)) {
        observers.remove(observer)
      }
    }
  }

  private companion object {
    val TAG = AuthSdkCallbackWrapper::class.java.simpleName
  }
}
