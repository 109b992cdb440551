/*
 * Draws a GL layer onto a texture-backed canvas. render() builds the layer's lazy values once,
 * calls initialize() until it returns true, then may draw the incoming texture with a quad program
 * before handing off to the subclass's onRender. The helper's rebound and release callbacks reset
 * initPending and needsSetup, so the next render rebuilds everything.
 */
package ly.img.android.pesdk.backend.layer.base

import android.opengl.GLES20
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlCanvasHelper
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest

abstract class CanvasLayer constructor(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

  private var glCanvas: GlCanvas? = null
  private var quad: GlProgramShapeDraw? = null
  private var initPending = true
  private var needsSetup = true
  private var reboundListener: GlCanvasHelper? = null
  private var redrawRequested = false

  /**
   * Returns false while setup has not succeeded, in which case nothing is drawn and onRender is
   * not called. A null texture only skips the quad pass.
   */
  fun render(requested: ReadableRequest, texture: GlTexture?): Boolean {
    redrawRequested = false
    if (initPending) {
      initPending = false
      needsSetup = true

      reboundListener = object : GlCanvasHelper() {
        override fun onRebound() {
          super.onRebound()
          initPending = true
          needsSetup = true
        }

        override fun onRelease() {
          initPending = true
          needsSetup = true
        }
      }

      // Each value registered through a delegate is computed here, before initialize(), so it is
      // filled before setup and onRender read it.
      for (lazyProperty in lazyProperties) {
        lazyProperty.compute()
      }
    }

    // Setup counts as done only when initialize() succeeds; otherwise it is retried on the next render.
    if (needsSetup) {
      needsSetup = !initialize()
    }
    if (!needsSetup) {
      if (editorShowState.hasCanvasMode(16) && texture != null) {
        glCanvas!!.enable(quad!!)
        quad!!.setImage(texture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        glCanvas!!.disable()
      }
      onRender(requested, texture)
    } else {
      return false
    }

    return !redrawRequested

  }

  abstract fun canRender(): Boolean

  protected abstract fun onRender(requested: ReadableRequest, texture: GlTexture?)

  override fun initialize(): Boolean {
    glCanvas = GlCanvas(GlCanvas.DEFAULT_FLAGS, true)
    quad = GlProgramShapeDraw()

    return true
  }

}
