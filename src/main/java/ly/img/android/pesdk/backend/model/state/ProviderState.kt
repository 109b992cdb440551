/*
 * Lets callers register and unregister listeners in one set per state; Listener declares no
 * methods, so implementing it only marks a type as accepted here.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.WeakSet as WeakCallSet

/**
 * State that holds weak references to provider listeners
 */
open class ProviderState : ImglyState() {

  /**
   * Shared by addListener and removeListener.
   */
  private val listeners = ListenerSet()

  protected class ListenerSet : WeakCallSet<Listener>()

  fun addListener(listener: Listener) {
    listeners.add(listener)
  }

  fun removeListener(listener: Listener) {
    listeners.remove(listener)
  }

  interface Listener
}
