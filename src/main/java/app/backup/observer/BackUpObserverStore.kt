/*
 * Keeps a set of navigation listeners and forwards backup events to each one, passing along the
 * registered navigation target. Every notification and every registration locks the listener set,
 * so observers can be added while events are being sent.
 */
package app.backup.observer

import ui.navigation.NavigationListener
import ui.navigation.NavigationTarget

open class BackUpObserverStore {

  private var backUpObservers = HashSet<NavigationListener>()

  /**
   * Must be set through setBackUpServiceable before any notify call, or reading it throws.
   */
  private lateinit var backUpServiceable: NavigationTarget

  fun notifyStart() {
    synchronized(backUpObservers) {
      backUpObservers.forEach {
        it.onNavigationFinished(backUpServiceable)
      }
    }
  }

  fun notifyStateChanged(state: String, number: Int) {
    synchronized(backUpObservers) {
      backUpObservers.forEach {
        it.onNavigationProgress(backUpServiceable, number)
      }
    }
  }

  fun notifyStop() {
    synchronized(backUpObservers) {
      backUpObservers.forEach {
        it.onNavigationStarted(backUpServiceable)
      }
    }
  }

  fun addObserver(backUpObserving: NavigationListener) {
    synchronized(backUpObservers) { backUpObservers.add(backUpObserving) }
  }

  fun setBackUpServiceable(backUpServiceable: NavigationTarget) {
    this.backUpServiceable = backUpServiceable
  }
}
