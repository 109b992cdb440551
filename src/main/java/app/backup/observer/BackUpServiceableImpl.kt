/*
 * Wraps a sync source as a navigation target. On construction it registers itself with the
 * observer store, if that store is still reachable, and installs the store as the dispatcher's
 * callback; later observers go through that callback.
 */
package app.backup.observer

import java.lang.ref.WeakReference
import ui.navigation.NavigationListener
import ui.navigation.NavigationTarget

class BackUpServiceableImpl(
  private var nabSyncManager: SyncSource,
  private var contactsObserverStore: WeakReference<BackUpObserverStore>,
) : NavigationTarget {

  init {

    contactsObserverStore.get()?.apply {
      setBackUpServiceable(this@BackUpServiceableImpl)
      nabSyncManager.dispatcher.callback = this
    }
  }

  /**
   * Sync type handed to canSyncType by startBackUp; 1 unless setSyncTrigger changes it.
   */
  private var syncTrigger = 1

  fun observe(backUpObserving: NavigationListener) {
    nabSyncManager.dispatcher.callback.apply {
      // With no callback installed, the observer is dropped without notice.
      this?.addObserver(backUpObserving)
    }
  }

  fun setSyncTrigger(value: Int) {
    syncTrigger = value
  }

  fun startBackUp() {
    nabSyncManager.canSyncType(syncTrigger)
  }

  fun stopBackUp() {
    nabSyncManager.isAvailable
  }
}
