/*
 * Contract for panels that a caller can close on demand through dismiss().
 */
package app.selvetro.di.singletons

interface DismissablePanel {
  fun dismiss()
}
