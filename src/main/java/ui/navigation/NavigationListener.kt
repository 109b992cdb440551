/*
 * Callbacks for the start, progress updates and finish of a navigation, each given its target.
 */
package ui.navigation

interface NavigationListener {
  fun onNavigationStarted(navigationTarget: NavigationTarget)
  fun onNavigationProgress(navigationTarget: NavigationTarget, progress: Int)
  fun onNavigationFinished(navigationTarget: NavigationTarget)
}
