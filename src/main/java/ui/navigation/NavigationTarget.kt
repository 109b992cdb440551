/*
 * Memberless marker type passed to every NavigationListener callback.
 */
package ui.navigation

interface NavigationTarget
