/*
 * Draws a frame asset around the edited image as a GL layer, and while the layer is active lets
 * touch gestures pan, zoom and rotate the crop. Loading runs on a named background task: it
 * records the current asset, paints it with FrameDrawer into a bitmap sized to the visible image
 * rect, puts that bitmap on a texture and schedules a refresh. onRender then draws the texture
 * through an opacity colour-matrix program. For non-preview requests it first repaints the bitmap
 * at the request region. The Canvas draw pass only shades the area outside the visible image.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture as GlTextureLimits
import ly.img.android.pesdk.backend.frame.FrameDrawer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.layer.base.OnDemandLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.programs.GlProgramFrameOpacity
import ly.img.android.pesdk.ui.transform.ColorTransforms
import ly.img.android.pesdk.utils.ImageDefaults
import ly.img.android.pesdk.utils.InputEvent
import ly.img.android.pesdk.utils.ThreadUtils
import kotlin.math.min
import kotlin.math.roundToInt

class FrameGlLayer(
  stateHandler: StateHandler,
  private val settings: FrameSettings,
) : OnDemandLayer(stateHandler) {
//region > Vars

  private val transformSettings by lazy { this.stateHandler.getStateModel(TransformSettings::class.java) }

  private val bounds = RectF()
  /**
   * Asset the texture was last built from; it changes only when a load runs or when a none asset
   * is applied, and onRender checks this rather than settings.
   */
  private var frameAsset: FrameAsset = settings.frameConfig
  private val paint = Paint()

  /**
   * Crop at touch start; each move rebuilds the crop from this snapshot, so gesture deltas count
   * from the start and do not add up.
   */
  private val savedRect = MultiRect.permanent()

  /**
   * Together these hold the gesture's starting state and whether a gesture is running; draw uses
   * the flag to pick the shading colour.
   */
  private var interacting: Boolean = false
  private var startCenterX = 0f
  private var startCenterY = 0f
  private var startRotation = 0f

  private val frameRect by GlLayerBase.GlObjectDelegate(::GlRect)
  private val frameTexture by GlLayerBase.GlObjectDelegate {
    GlImageTexture().apply { setFilterAndWrap(
        9729,
        9729,
        33071,
        33071
    ) }
  }
  private val frameDrawProgram by GlLayerBase.GlObjectDelegate(::GlProgramFrameOpacity)

//endregion

  override fun initialize(): Boolean {
    loadFrame()
    return true
  }

  override fun activate() {
    super.activate()
    // Makes the editor recompute the image rect whenever the layer is shown or hidden.
    editorShowState.invalidateImageRect(true)
  }

  override fun deactivate() {
    super.deactivate()
    editorShowState.invalidateImageRect(true)
  }

  override fun onRender(imageRequest: ReadableRequest) {
    val frameConfig = frameAsset
    if (frameConfig.isNone) return

    val source: MultiRect
    // In preview the texture was built for the visible rect and is placed over the transformed
    // crop; otherwise it is rebuilt for the request region and drawn over exactly that region.
    if (imageRequest.isPreviewMode) {
      source = transformSettings.getCropRectForTransformation(
        imageRequest.transformation
      )
    } else {
      renderFrame(frameConfig, imageRequest)
      source = MultiRect.obtain(imageRequest.region)
    }
    val region = imageRequest.region
//---------------------------------------------------------
    // Draw the frame
    frameDrawProgram.useProgram(false)
    frameRect.setShape(source, null, region)
    val shape = frameRect
    val program = frameDrawProgram
    shape.enable(program)
    program.bindImage(frameTexture)
    // Opacity is applied at draw time, so an opacity change only needs invalidateRender and not a
    // new bitmap.
    program.applyColorMatrix(ColorTransforms.opacity(settings.frameOpacity))
    shape.draw()
    shape.disable()
//---------------------------------------------------------
    source.recycle()
  }

  /**
   * Both invalidate calls do nothing before setup; this one redraws with the existing texture,
   * while invalidateFrame rebuilds the bitmap.
   */
  fun invalidateRender() {
    if (isSetUp)
      scheduleRefresh()
  }

  fun invalidateFrame() {
    if (isSetUp)
      loadFrame()
  }

  @SuppressLint("WrongThread")
  @Synchronized
  protected fun loadFrame() {
    val frameConfig = settings.frameConfig
    // A real asset is loaded off-thread, and the task sets frameAsset itself; a none asset is
    // applied right away with the fallback bitmap.
    if (!frameConfig.isNone) {
      frameLoadTask.schedule()
    } else {
      frameAsset = frameConfig
      frameTexture.setBitmap(ImageDefaults.FALLBACK_BITMAP)
      scheduleRefresh()
    }
  }

  private val frameLoadTask = object : ThreadUtils.NamedTask("FrameLoad") {
    @Synchronized
    override fun run() {
      val frameAsset = settings.frameConfig

      this@FrameGlLayer.frameAsset = frameAsset
      renderFrame(frameAsset, null)
      scheduleRefresh()
    }
  }

  @Synchronized
  private fun renderFrame(
    frameAsset: FrameAsset,
    imageRequest: ReadableRequest?,
  ) {
    val config = frameAsset
    // The head of a recycler chain; crop and cropRect are appended to it, so the single recycle at
    // the end releases all of them.
    val recycler = PooledRecycler.sharedPool.obtain() as PooledRecycler

    if (!config.isNone) {
      // Load-task renders (no request) follow the editor's visible rect; request renders use the
      // crop from TransformSettings.
      val crop = if (imageRequest == null) editorShowState.obtainVisibleImageRect() else transformSettings.obtainCropRect()
      // The crop is linked into the recycler chain, so the recycle call at the end of this method
      // releases it with the rest.
      recycler.pool.next = crop
      recycler.pool = crop

      val boundsToDrawOn = imageRequest?.region ?: crop

      // Each side is capped at half the max texture size. With a max of 8192 and a 5000 px wide
      // region, the width is 4096 and the canvas x-scale is 4096/5000 = 0.8192. Smaller regions
      // keep a scale near 1, and the min caps it at 1.
      val textureWidth = min(boundsToDrawOn.width().roundToInt(), maxTextureSize() / 2)
      val textureHeight = min(boundsToDrawOn.height().roundToInt(), maxTextureSize() / 2)

      val texture = Bitmap.createBitmap(
          textureWidth,
          textureHeight,
          Bitmap.Config.ARGB_8888
      )

      val canvas = Canvas(texture)
      canvas.scale(
          min(texture.width / boundsToDrawOn.width(), 1f),
          min(texture.height / boundsToDrawOn.height(), 1f)
      )
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

      // Integer bounds rounded outward, for FrameDrawer; they are also queued in the recycler
      // chain.
      val cropRect = crop.obtainRoundOut()
      PooledRecycler.sharedPool.obtain().let {
        it.content = cropRect
        recycler.pool.next = it
        recycler.pool = it
      }

      FrameDrawer.draw(config, canvas, cropRect, boundsToDrawOn, 1f)

      frameTexture.setBitmap(texture)
    }

    recycler.recycle()
  }

  // Queries the GL maximum texture size once and caches it.
  private fun maxTextureSize(): Int {
    // Zero means the size has not been queried yet; the query also fills maxAllowedTextureSize.
    if (GlTextureLimits.maxTextureSize == 0) {
      val values = IntArray(1)
      GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0)
      GlTextureLimits.maxTextureSize = values[0]
      GlTextureLimits.maxAllowedTextureSize = min(GlTextureLimits.maxTextureSize, GlTextureLimits.textureSizeLimit)
    }
    return GlTextureLimits.maxTextureSize
  }

  override fun draw(canvas: Canvas) {
    if (!visible) {
      return
    }

    // Four bands cover everything outside the visible image rect: the top and bottom span the full
    // width, and the left and right fill the space beside the rect.
    paint.color = if (interacting) activeColor else inactiveColor
    paint.style = Paint.Style.FILL

    val width = canvas.width.toFloat()
    val height = canvas.height.toFloat()
    val cropRect = editorShowState.obtainVisibleImageRect()

    canvas.drawRect(0f, 0f, width, cropRect.top, paint)
    canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, paint)
    canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, paint)
    canvas.drawRect(0f, cropRect.bottom, width, height, paint)

    cropRect.recycle()
  }

  override fun setBounds(bounds: Rect) {
    this.bounds.set(bounds)
    if (isSetUp) {
      loadFrame()
    }
    scheduleRefresh()
  }

  /**
   * Every FrameGlLayer equals every other, and the hash matches, so a set or list check sees at
   * most one of them.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && FrameGlLayer::class.java == other.javaClass
  }

  override fun hashCode(): Int {
    return FrameGlLayer::class.java.hashCode()
  }
  override fun isReady(): Boolean {
    return true;
  }

  override fun onInput(event: InputEvent) {
    if (!visible) {
      return
    }
    val crop = transformSettings.obtainCropRect()

    // On release the editor refits to the final crop. On touch start the snapshot is saved. Moves
    // apply only after a start.
    if (event.isRelease()) {
      interacting = false
      editorShowState.fitToRect(crop, false)
    } else if (event.isTouchStart()) {
      startCenterX = crop.centerX()
      startCenterY = crop.centerY()
      startRotation = transformSettings.rotation
      savedRect.copyFrom(crop)
      interacting = true
    } else if (interacting) {
      val gestureEventData = event.obtainTransformDifference()
      crop.copyFrom(savedRect)
      // Spreading the fingers gives scale > 1, so the crop shrinks, which zooms in. A crop center
      // of 500 moved by xDiff 50 becomes 450, so the image follows the finger.
      crop.scaleAroundCenter(1 / gestureEventData.scale)
      crop.moveCenterTo(startCenterX - gestureEventData.xDiff, startCenterY - gestureEventData.yDiff)
      transformSettings.setCropRect(crop)
      transformSettings.setRotation(startRotation + gestureEventData.angleDiff)
      gestureEventData.recycle()
      editorShowState.invalidateImageRect(false)
    }

    // The crop from obtainCropRect is recycled whatever branch ran.
    crop.recycle()
  }

  companion object {

    private var activeColor = -0x34000000

    private var inactiveColor = -0x1000000
  }
}
