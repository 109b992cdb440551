/*
 * Shows the editor's image preview on a GL surface and routes touches to the layers or to canvas
 * pan and zoom. When a state handler is attached, it caches the save, layer and transform
 * settings, copies the canvas transformation and registers itself as the show state's ground.
 * initRoxStack builds the operator stacks once the view has a size, and onRender clears to the
 * background colour before rendering that stack in preview or export mode. onTouchEvent keeps
 * gesture state across events in the finger flags, layerTouched and the pan/zoom baselines, and a
 * touch-end event resets them.
 */
package ly.img.android.pesdk.backend.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_CULL_FACE
import android.opengl.GLES20.GL_DITHER
import android.opengl.GLES20.GL_GENERATE_MIPMAP_HINT
import android.opengl.GLES20.GL_NICEST
import android.opengl.GLES20.GL_POLYGON_OFFSET_FILL
import android.opengl.GLES20.GL_SAMPLE_COVERAGE
import android.opengl.GLES20.glDisable
import android.opengl.GLES20.glHint
import android.util.AttributeSet
import android.view.MotionEvent
import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxStack
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUISurfaceView
import ly.img.android.pesdk.ui.transform.ColorTransforms
import ly.img.android.pesdk.utils.InputEvent
import ly.img.android.pesdk.utils.clampFloat
import java.util.Objects
import kotlin.math.max
import kotlin.math.min

/**
 * PESDK internal view which will display the image preview.
 *
 */
open class GlGround : ImgLyUISurfaceView, RoxStack.RoxStackListener {
  // region Construction
  /**
   * PESDK internal view which will display the image preview.
   *
   * @constructor
   *
   * @param context
   * Application context as common in android for custom views.
   * @param attributeSet
   * The set of xml attributes as common in android for custom views.
   */
  @JvmOverloads
  constructor(
      context: Context,
      attributeSet: AttributeSet?,
      defStyleAttr: Int = 0
  ) : super(context, attributeSet, defStyleAttr) {
    // Assigning id calls an overridable setter during construction, which the LeakingThis
    // suppression silences.
    @Suppress("LeakingThis")
    id = R.id.glGroundView
  }
  // endregion

  override fun onStackUpdated() {
    // Each stack change asks for a non-forced render, which only goes through when
    // requestRenderIfReady's gate passes.
    requestRenderIfReady(false)
  }

  /**
   * Cached in onStateHandlerSet and null until then; several methods below dereference them with
   * !!.
   */
  private var saveState: EditorSaveState? = null
  private var layerListSettings: LayerListSettings? = null
  private var transformSettings: TransformSettings? = null
  private var roxStack: RoxStack? = null

  /**
   * Equality depends only on the runtime class, so two GlGround instances compare equal while a
   * GlGround and an EditorPreview do not.
   */
  override fun equals(other: Any?): Boolean = other != null && javaClass == other.javaClass

  /**
   * returns true if the current view is used for Export
   */
  protected final override var exportMode: Boolean = false
    /**
     * Only enableExportMode sets this, and nothing here sets it back to false.
     */
    private set

  /**
   * The touch down offset of the x value of the backgroundImage
   */
  private var startOffsetX = 0f

  /**
   * The touch down offset of the y value of the backgroundImage
   */
  private var startOffsetY = 0f

  /**
   * The touch down zoom of the backgroundImage
   */
  private var startScale = 0f

  /**
   * The current offset of the x value of the backgroundImage
   */
  private var offsetX = 0f

  /**
   * The current offset of the y value of the backgroundImage
   */
  private var offsetY = 0f

  /**
   * These are set from the pan and pinch checks of an accepted event and cleared on touch end;
   * while either is set, an event that is neither pan nor pinch is not dispatched.
   */
  private var oneFingerDown = false
  private var twoFingersDown = false

  /**
   * True once the current layer has received input; a later tap, pan or pinch reports
   * onLayerEventCanceled before clearing it.
   */
  private var layerTouched = false

  /**
   * Copied from the show state's canvas transformation and used to map touches into canvas space;
   * renderTransformation is refreshed from it on each frame.
   */
  private val transformation = Transformation.permanent()
  private val renderTransformation = Transformation.permanent()

  /**
   * The bounds of this view
   */
  private val viewBounds = Rect()
  /**
   * RGBA floats used by GlClearScissor; they are replaced from LayerListSettings.
   */
  private var backgroundColor = floatArrayOf(0f, 0f, 0f, 1f)
  /**
   * Aspect ratio of the view at its first size change.
   */
  private var aspectRatio = Float.MIN_VALUE

  /**
   * The current zoom of the backgroundImage
   */
  private var scale = 1f
  /**
   * Reusable buffers for applyTransformation, so a pan or zoom move allocates no new arrays.
   */
  private val sourceCenter = FloatArray(2)
  private val targetCenter = FloatArray(2)


  override fun invalidate() {
    super.invalidate()
  }

  /**
   * Builds nothing and returns false until the view has a positive size and the show state has an
   * image rect; otherwise it fills the preview and export stacks from resource arrays and listens
   * for stack updates.
   */
  override fun initRoxStack(): Boolean {
    if (viewBounds.width() <= 0 || viewBounds.height() <= 0 ||
        showState().getImageRect() == null) {
      return false
    }

    val roxStack = RoxStack(
        requireNotNull(stateHandler)
    )
    roxStack.setStack(*ColorTransforms.recursiveCollect(R.array.imgly_operator_stack, RoxOperation::class.java))
    roxStack.setExportStack(*ColorTransforms.recursiveCollect(R.array.imgly_operator_export_stack, RoxOperation::class.java))
    roxStack.addListener(this)
    this.roxStack = roxStack
    return true
  }

  override fun onStateHandlerSet(stateHandler: StateHandler?) {
    requestRenderIfReady(true)
    showState().ground = this
    saveState = stateHandler!!.getStateModel(EditorSaveState::class.java)
    layerListSettings = stateHandler.getSettings(LayerListSettings::class.java)
    transformSettings = stateHandler.getSettings(TransformSettings::class.java)

    // computeCanvasTransformation hands out an obtained object; its values are copied into the
    // permanent field before it is recycled.
    val newTransform = showState().computeCanvasTransformation()
    transformation.set(newTransform)
    newTransform.recycle()

    backgroundColor = stateHandler.getSettings(LayerListSettings::class.java).backgroundColor

    layerListSettings?.let {
      it.lockRead()
      try {
        for (item in it.layers) {
          item.layer.isEnabled
        }
      } finally {
        it.unlockRead()
      }
    }

    // Layer sizes can only be set after layerListSettings is cached above.
    updateLayerSizes()
    // Force new render call
    requestRenderIfReady(false)
  }

  /**
   * All layers are flagged for redraw under the read lock before this view detaches from the show
   * state.
   */
  override fun onStateHandlerUnset(stateHandler: StateHandler) {
    requestRenderIfReady(true)
    layerListSettings?.let {
      it.lockRead()
      try {
        for (item in it.layers) {
          item.layer.needsRedraw()
        }
      } finally {
        it.unlockRead()
      }
    }
    showState().ground = null
  }

  override fun onRender() {
    glDisable(GL_BLEND)
    glDisable(GL_DITHER)
    glDisable(GL_CULL_FACE)
    glDisable(GL_POLYGON_OFFSET_FILL)
    glDisable(GL_SAMPLE_COVERAGE)
    glHint(GL_GENERATE_MIPMAP_HINT, GL_NICEST)

    GlClearScissor.clearColor(backgroundColor[0], backgroundColor[1],
        backgroundColor[2], backgroundColor[3])

    // The property is read once so that both branches and the render call see the same value.
    val exportMode = exportMode

    renderTransformation.let { renderTransformation.set(transformation) }
    if (exportMode) {
      // roxStack must have been built by a successful initRoxStack; only the preview path notifies
      // the show state that a frame was rendered.
      roxStack!!.render(false)
    } else {
      roxStack!!.render(true)
      showState().onPreviewRendered()
    }
  }

  /**
   * Draws the overlay drawers of the show state onto the canvas.
   *
   * @param canvas The current canvas
   */
  override fun onDraw(canvas: Canvas) {
    // The overlays are drawn after super, so they appear on top of the view's own drawing.
    super.onDraw(canvas)

    val overlayDrawers = showState().uiOverlayDrawers
    for (i in 0 until overlayDrawers.size) {
      overlayDrawers[i].draw(canvas)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

       // Only the first size is kept; for example, 1080x1920 gives 0.5625, and later resizes leave
       // it unchanged.
       if (aspectRatio == Float.MIN_VALUE) {
      aspectRatio = w.toFloat() / h.toFloat()
    }

    viewBounds.set(0, 0, w, h)
    // Set layer sizes
    layerListSettings?.let {
      it.lockRead()
      try {
        for (item in it.layers) {
          // Every layer is resized here, unlike updateLayerSizes, which only resizes enabled
          // layers and only when canRender passes.
          item.layer.setSize(viewBounds.width(), viewBounds.height())
        }
      } finally {
        it.unlockRead()
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val inputEvent: InputEvent = run {
      val tmpTouch = transformation.copy()
      // A temporary copy of the canvas transformation is given to InputEvent.obtain and recycled
      // as soon as obtain returns.
      val inputEvent = InputEvent.obtain(event, tmpTouch).run { tmpTouch.recycle(); this }

      inputEvent
    }

    // Pinch requires exactly two pointers and panning exactly one, each gated by its own
    // canvas-mode flag.
    val pinchZoomEnabled = showState().hasCanvasMode(2) && inputEvent.pointerCount() == 2
    val panningEnabled = showState().hasCanvasMode(1) && inputEvent.pointerCount() == 1
    val tapForLayerSelectionEnabled = showState().hasCanvasMode(4) && inputEvent.isTap()
    val doubleTapEnabled = showState().hasCanvasMode(8) && inputEvent.isDoubleTap()
    // Example: a pan is in progress and a second finger lands. With pinch mode the event passes as
    // a pinch; without it, neither check holds and only a touch end is handled.
    val mayPassTouchEventsToLayer = (!twoFingersDown && !oneFingerDown) || pinchZoomEnabled || panningEnabled

    if (mayPassTouchEventsToLayer) {
      oneFingerDown = panningEnabled
      twoFingersDown = pinchZoomEnabled

      // Priority order: double tap, then tap selection, then input for the current layer, then
      // canvas pan or zoom.
      if (doubleTapEnabled) {
        showState().onLayerDoubleTapped()
      } else if (tapForLayerSelectionEnabled) {
        var selectedSetting: AbsLayerSettings? = null

        if (layerTouched) {
          layerTouched = false
          showState().onLayerEventCanceled()
        }

        layerListSettings?.let {
          it.lockRead()
          try {
            // The layers are walked from last to first, so the last layer in the list gets the
            // first chance; the first one that handles the tap wins, and if none does the
            // selection becomes null.
            for (i in it.layers.indices.reversed()) {
              val layerSettings = it.layers[i]
              if (layerSettings.layer.handleInput(inputEvent)) {
                selectedSetting = layerSettings
                break
              }
            }
          } finally {
            it.unlockRead()
          }
        }
        layerListSettings!!.selectedLayer = selectedSetting
      } else if (!panningEnabled && !pinchZoomEnabled) {
        // Start and end notifications bracket the input sent to the current layer, even when there
        // is no current layer.
        if (inputEvent.isTouchStart()) {
          showState().onLayerTouchStart()
        }
        var currentLayer = layerListSettings!!.currentLayer?.layer

        if (currentLayer != null) {
          layerTouched = true
          currentLayer.onInput(inputEvent)
        }

        if (inputEvent.isTouchEnd()) {
          showState().onLayerTouchEnd()
        }
      } else {
        if (layerTouched) {
          layerTouched = false
          showState().onLayerEventCanceled()
        }

        // A touch start records the baselines; later events apply the screen difference to them
        // instead of adding up per-event deltas.
        if (inputEvent.isTouchStart()) {
          startOffsetX = offsetX
          startOffsetY = offsetY
          startScale = scale
        } else {
          val canvasDiff = inputEvent.obtainTransformDifference()
          val screenDiff = inputEvent.screenEvent.obtainTransformDifference()

          val cropRect = MultiRect.obtain()
          showState().computeCanvasCropRect(cropRect)
          val imageRectOld = transformSettings!!.obtainCropRect()

          // Example: startScale 2 and a screen scale of 20 give 40, which is clamped to 30.
          scale = (startScale * screenDiff.scale).clampFloat(1f, 30f)

          // This is the fit scale that puts the whole crop inside cropRect, with a floor of 0.001.
          // Example: cropRect 1000x800 and crop 2000x1000 give min(0.5, 0.8) = 0.5, and zoom 2
          // makes it 1.0.
          var canvasScale = max(
              1.0f / 1000.0f,
              min(cropRect.width() / imageRectOld.width(), cropRect.height() / imageRectOld.height()))

          canvasScale *= scale

          // Half of the scaled image's overflow past cropRect. Continuing the example: (2000 -
          // 1000) / 2 = 500 and (1000 - 800) / 2 = 100; at zoom 1 the width gives 0, which allows
          // no panning.
          var tMaxX = max((imageRectOld.width() * canvasScale - cropRect.width()) / 2f, 0f)
          var tMaxY = max((imageRectOld.height() * canvasScale - cropRect.height()) / 2f, 0f)

          offsetX = (startOffsetX - screenDiff.dx).clampFloat(-tMaxX, tMaxX)
          offsetY = (startOffsetY - screenDiff.dy).clampFloat(-tMaxY, tMaxY)

          sourceCenter[0] = imageRectOld.centerX()
          sourceCenter[1] = imageRectOld.centerY()

          // The target is crop center minus (startOffset - dx), so the image follows the finger
          // until the clamp stops it.
          targetCenter[0] = cropRect.centerX() - offsetX
          targetCenter[1] = cropRect.centerY() - offsetY
          showState().applyTransformation(canvasScale, sourceCenter, targetCenter)

          // The obtained objects are recycled once the transformation has been applied.
          canvasDiff.recycle()
          imageRectOld.recycle()
          cropRect.recycle()
        }
      }

      if (inputEvent.isTouchEnd()) {
        layerTouched = false
        oneFingerDown = false
        twoFingersDown = false
      }
    } else if (inputEvent.isTouchEnd()) {
      if (layerTouched) {
        layerTouched = false
        showState().onLayerEventCanceled()
      }
      showState().onLayerTouchEnd()
      oneFingerDown = false
      twoFingersDown = false
    }

    inputEvent.recycle()

    // Every event is consumed, whichever branch ran.
    return true
  }

  override fun postInvalidate() {
    super.postInvalidate()
  }

  override fun requestRenderIfReady(force: Boolean) {
    // Renders are also allowed while an export is running, even if canRender fails.
    if (canRender() || saveState?.isExporting == true) {
      super.requestRenderIfReady(force)
    }
  }

  fun updateLayerSizes() {
    if (canRender()) {
      layerListSettings?.let { editorLayerList ->
        editorLayerList.lockRead()
        try {
          for (item in editorLayerList.layers) {
            val layer = item.layer

            // Disabled layers keep their previous size.
            if (layer.isEnabled) {
              layer.setSize(viewBounds.width(), viewBounds.height())
            }
          }
        } finally {
          editorLayerList.unlockRead()
        }
      }
    }
  }

  /**
   * Start rendering the canvas frame.
   */
  protected fun startRendering() {
    startSurfaceRendering()
  }

  /**
   * Stop rendering the canvas frame.
   */
  protected fun stopRendering() {
    stopSurfaceRendering()
  }

  fun setBackgroundColor(layerListSettings: LayerListSettings) {
    backgroundColor = layerListSettings.backgroundColor
    requestRenderIfReady(false)
  }

  /**
   * Same copy-then-recycle pattern as onStateHandlerSet, followed by a non-forced render.
   */
  fun updateTransformation(showState: EditorShowState) {
    val newTransform = showState.computeCanvasTransformation()
    transformation.set(newTransform)
    newTransform.recycle()

    requestRenderIfReady(false)
  }

  fun enableExportMode() {
    this.exportMode = true
  }


  protected fun ensureMinZoom() {
    // Below a canvas scale of 1.01, the crop is reset to the canvas.
    if (showState().canvasScale < 1.01f) {
      showState().resetCropToCanvas(true)
    }
  }
}
