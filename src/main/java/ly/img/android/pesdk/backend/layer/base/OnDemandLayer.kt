/*
 * GL layer that renders only on request. render() performs the same lazy-value build and retried
 * initialize() as the canvas layer, then calls onRender. Its result tells the caller whether
 * another pass is needed. activate and deactivate schedule a refresh so that a visibility change
 * reaches the preview.
 */
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.opengl.canvas.GlCanvasHelper
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest

abstract class OnDemandLayer constructor(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

  private var renderRequested = false

  private var initPending = true
  private var needsSetup = true
  private var reboundListener: GlCanvasHelper? = null

  fun requestRender() {
    renderRequested = true
  }

  fun render(requested: ReadableRequest): Boolean {
    // Cleared first, so the final return is false when requestRender() is called during onRender,
    // and also false while setup is still pending.
    renderRequested = false
    if (initPending) {
      initPending = false
      needsSetup = true

      reboundListener = object : GlCanvasHelper() {
        override fun onRebound() {
          super.onRebound()
          initPending = true
          needsSetup = true
          // Runs after the flags are reset, so the subclass hook sees the layer marked for setup.
          afterRebound()
        }

        override fun onRelease() {
          initPending = true
          needsSetup = true
        }
      }

      for (lazyProperty in lazyProperties) {
        lazyProperty.compute()
      }
    }

    if (needsSetup) {
      needsSetup = !this.initialize()
      if (!needsSetup) {
        onSetupFailed()
      }
    }
    if (!needsSetup) {
      onRender(requested)
    } else {
      return false
    }

    return !renderRequested

  }

  protected abstract fun onRender(requested: ReadableRequest)

  val isSetUp: Boolean
    get() = !needsSetup

  /**
   * Gets called once [GlLayerBase.initialize] has succeeded.
   */
  protected open fun onSetupFailed() {}

  /**
   * Gets called after a rebound
   */
  open fun afterRebound() {}

  override fun deactivate() {
    super.deactivate()
    scheduleRefresh()
  }

  override fun activate() {
    super.activate()
    scheduleRefresh()
  }

  /**
   * Setting this to true makes the next render() call initialize() again.
   */
  protected fun setNeedsSetup(value: Boolean) {
    needsSetup = value
  }

  protected fun finalize() {

  }
}
