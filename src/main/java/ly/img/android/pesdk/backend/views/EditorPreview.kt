/*
 * Forwards the preview lifecycle to the show state of the GlGround it extends: rendering is
 * resumed, paused or released there, and each size change pushes the canvas bounds and invalidates
 * the preview.
 */
package ly.img.android.pesdk.backend.views

import android.content.Context
import android.util.AttributeSet

class EditorPreview : GlGround {
  // region Construction
  constructor(
      context: Context,
      attributeSet: AttributeSet?) : super(context, attributeSet)
  // endregion

  fun resumeRendering() {
    showState().resumePreview()
  }

  fun pauseRendering() {
    showState().pausePreview()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    val screenPosition = IntArray(2)
    // The canvas size is passed together with the view's on-screen origin rather than its local
    // origin of 0,0.
    getLocationOnScreen(screenPosition)
    showState().setCanvasSize(screenPosition[0], screenPosition[1], w, h)
    showState().invalidatePreview()
  }

  /**
   * Release all Resources of this view.
   */
  fun releaseResources() {
    showState().releasePreview()
  }

  init {
    showState().markReady()
  }
}
