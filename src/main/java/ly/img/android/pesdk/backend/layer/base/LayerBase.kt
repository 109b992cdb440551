/*
 * Base for editor overlay layers that tracks whether the layer is attached to the UI and whether
 * it is enabled. It keeps the layer's entry in the show state's UI overlay drawers in step with
 * both. isEnabled() attaches the layer on its first call and needsRedraw() detaches it; each
 * returns true only when the state flipped. setEnabled() and onAttachedToUI apply the same rule:
 * enabled layers are brought to the front and others are removed.
 */
package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas
import androidx.annotation.Keep
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerOwner
import ly.img.android.pesdk.backend.views.Overlay

abstract class LayerBase @Keep constructor(stateHandler: StateHandler) : Overlay, InteractiveLayer, StateHandlerOwner {

  override var stateHandler: StateHandler = stateHandler

  protected var attached = false
  private var enabled = false
  @JvmField
  protected var visible = false

  /**
   * Looked up once from the state handler on first access and reused after that.
   */
  private val showStateLazy by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
  protected val editorShowState: EditorShowState
    get() = showStateLazy as EditorShowState

  @JvmField
  protected var density = 0f

  protected val isEnabled2: Boolean
    get() = enabled

  init {
    val resources = PESDK.getAppResource()
    density = resources.displayMetrics.density
  }

  override fun needsRedraw(): Boolean {
    if (attached) {
      attached = false
      stateHandler.unregister(this)
      onDetachedFromUI(stateHandler)
      return true
    }
    return false
  }

  override fun deactivate() {
    visible = false
  }

  override fun activate() {
    visible = true
  }

  override fun draw(canvas: Canvas) {}

  override fun isEnabled(): Boolean {
    if (!attached) {
      attached = true
      // onAttachedToUI runs before register, so the drawer list is updated before the layer is
      // registered with the state handler.
      onAttachedToUI(stateHandler)
      stateHandler.register(this)
      return true
    }
    return false
  }

  @Keep
  protected open fun onAttachedToUI(stateHandler: StateHandler) {
    if (enabled) {
      editorShowState.bringUiOverlayDrawerToFront(this)
    } else {
      editorShowState.removeUiOverlayDrawer(this)
    }
  }

  @Keep
  protected open fun onDetachedFromUI(stateHandler: StateHandler) {
    editorShowState.removeUiOverlayDrawer(this)
  }

  fun notifyStateChanged() {
    editorShowState.invalidateUiOverlay()
  }

  override fun setSize(width: Int, height: Int) {}

  protected fun setEnabled(value: Boolean) {
    enabled = value
    // While detached, only the flag changes; onAttachedToUI applies it at the next attach.
    if (attached) {
      if (value) {
        editorShowState.bringUiOverlayDrawerToFront(this)
      } else {
        editorShowState.removeUiOverlayDrawer(this)
      }
    }
  }
}
