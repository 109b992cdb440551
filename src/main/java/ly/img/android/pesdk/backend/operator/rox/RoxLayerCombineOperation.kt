/*
 * Composites the editor's source image and its layers into one of two ping-pong frame buffer
 * textures and returns it as the output texture. doOperation sizes and attaches the current
 * buffer, optionally tiles a transparency pattern, then fetches the source for the visible region
 * and draws it, clipped by a scissor when needed. It then renders each layer in list order with
 * premultiplied-alpha blending. Canvas layers make nextBufferTexture swap buffers, so each one
 * reads the composite so far and draws into the other buffer. bufferIndex is the state shared by
 * both methods and marks which buffer is currently attached.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20

import com.tracfone.simple.cloud.R
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShapeDefaults
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.base.CanvasLayer
import ly.img.android.pesdk.backend.layer.base.OnDemandLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.PooledRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.LayerList
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request

/**
 * Operation that combines all layers to one Texture
 */
class RoxLayerCombineOperation : RoxGlOperation() {

  override fun getEstimatedMemoryConsumptionFactor() = 1f

  private val showStateLazy = lazy<EditorShowState> { stateHandler.getStateModel(EditorShowState::class.java) }
  private val layerListSettingsLazy: Lazy<LayerListSettings> =
      lazy { stateHandler.getStateModel(LayerListSettings::class.java) }
  private val transformSettingsLazy: Lazy<TransformSettings> =
      lazy { stateHandler.getStateModel(TransformSettings::class.java) }

  init {
    // Caching is disabled, so the composite is rebuilt on every request instead of reused.
    canCache = false
  }

  /**
   * Two buffers are enough for ping-pong rendering: one holds the composite so far while the other
   * is the render target.
   */
  private val bufferTextureDelegate = ResettableLazy {
    List(2) {
      GlFrameBufferTexture().apply {
        setParameters(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
      }
    }
  }
  private val bufferTexture: List<GlFrameBufferTexture> by bufferTextureDelegate
  private val shapeDrawProgramDelegate = ResettableLazy { GlProgramShapeDraw() }
  private val shapeDrawProgram: GlProgramShapeDraw by shapeDrawProgramDelegate
  private val glScissorDelegate = ResettableLazy { GlClearScissor() }
  private val glScissor: GlClearScissor by glScissorDelegate
  private val imageShapeDelegate = ResettableLazy { GlRect(GlShapeDefaults.DEFAULT_VERTICES, false) }
  private val imageShape: GlRect by imageShapeDelegate
  private val stageShapeDelegate = ResettableLazy {
    // Texture coordinates run from 0 to 6 on each axis, so with GL_REPEAT the transparency texture
    // is tiled six times across the full-screen quad.
    GlRect(
        floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f),
        floatArrayOf(0f, 0f, 0f, 6f, 6f, 0f, 6f, 6f),
        true
    )
  }
  private val stageShape: GlRect by stageShapeDelegate
  private val transparentIdentityTextureDelegate = ResettableLazy {
    GlImageTexture().apply {
      setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_REPEAT, GLES20.GL_REPEAT)
      setBitmap(ImageSource.create(R.drawable.imgly_transparent_identity).bitmap!!)
    }
  }
  private val transparentIdentityTexture: GlImageTexture by transparentIdentityTextureDelegate

  /**
   * Switch to the other buffer texture and return the one used before
   *
   * @param nextLayer  the next layer to render
   * @return the previous buffer texture, or null if the layer can't render
   */
  private fun nextBufferTexture(nextLayer: CanvasLayer): GlFrameBufferTexture? {
    // A layer that cannot render gets null, and no buffer swap happens, so bufferIndex keeps
    // pointing at the current composite.
    if (!nextLayer.canRender()) {
      return null
    }
    val texture = bufferTexture[bufferIndex]
    // The index wraps modulo the list size: with two buffers, index 0 becomes 1 and index 1
    // becomes 0.
    bufferIndex = (bufferIndex + 1) % bufferTexture.size
    val next = bufferTexture[bufferIndex]
    texture.detach()
    // The new target copies the size of the previous buffer, so every buffer in the chain matches
    // the requested output size.
    next.setSizeFromTexture(texture)
    next.attach(true)

    // The returned texture now holds everything drawn so far, and the layer can use it as its
    // input while drawing into the newly attached buffer.
    return texture
  }

  override fun doOperation(requested: ReadableRequest): GlTexture {
    val transformation = transformSettingsLazy.value.getTransformation()
    val isPreviewMode = requested.isPreviewMode
    // The transparency pattern is drawn only in preview mode for PNG sources.
    val showTransformation = isPreviewMode && showState.isPngSource

    val showClippingRect = isPreviewMode && !showState.hasCanvasMode(16)
    val showGrid = isPreviewMode && showState.hasCanvasMode(32)

    // Set the first texture to the buffer texture which we also use.
    val baseTexture = bufferTexture[bufferIndex]
    baseTexture.setSize(requested.width, requested.height)
    // The composite starts in whichever buffer bufferIndex points at, which may still be the one
    // left from the previous call.
    baseTexture.attach(true)

    if (showTransformation) {
      // Draw PNG Transparency markers
      stageShape.enable(shapeDrawProgram)
      shapeDrawProgram.setTexture(transparentIdentityTexture)
      stageShape.draw()
      stageShape.unbind()
    }

    val recycler = PooledRecycler.sharedPool.obtain()
    // The matrix is a pooled copy of the transformation, so mapRect calls on it never modify the
    // transformation that is later passed to the layers.
    val matrix = Transformation.obtainIn(recycler).apply { set(transformation) }

    // The crop rect is used for the scissor, its transformed copy for clipping the image region
    val cropRect: MultiRect
    val transformedCropRect: MultiRect
    if (showClippingRect) {
      val settings = transformSettingsLazy.value
      cropRect = MultiRect.obtainIn(recycler)
      settings.getCropRectCached(cropRect)
      transformedCropRect = MultiRect.obtainIn(recycler, cropRect).also { transformedCrop ->
        matrix.mapRect(transformedCrop)
      }
    } else {
      // Without a clipping rect, the crop from the show state is used, with a transformed copy for clipping.
      cropRect = showState.cropRect
      transformedCropRect = MultiRect.obtainIn(recycler, showState.cropRect).also { transformedCrop ->
        matrix.mapRect(transformedCrop)
      }
    }

    // The requested region is mapped into transformed space, cut down to the transformed crop,
    // then rounded outward to whole pixels. The source is only requested for this area.
    val imageRegion =
        MultiRect.obtainIn(recycler, requested.region).also { imageRegionRend ->
          matrix.mapRect(imageRegionRend)
          imageRegionRend.intersect(transformedCropRect)
          imageRegionRend.roundOutward()
        }

    val imageRect = Request.obtainCopyOf(requested).apply { withRegion(imageRegion) }
    val baseTexture2d = requestSourceAsTexture(imageRect)
    // The copied request is recycled right away because only the texture it produced is needed
    // from here on.
    Request.recycle(imageRect)

    if (showClippingRect) {
      glScissor.apply {
        setClip(cropRect, requested.region)
        enable()
      }
    }
    imageShape.draw(imageRegion, transformation, requested.region)

    // Draw the source image
    imageShape.apply {
      enable(shapeDrawProgram)
      shapeDrawProgram.apply {
        setTexture(baseTexture2d)
      }
      draw()
      unbind()
    }

    if (showClippingRect) {
      glScissor.disable()
    }
    // All pooled rects and the matrix go back to the pool here; the crop and region values are not
    // used after this point.
    recycler.recycle()

    GLES20.glEnable(GLES20.GL_BLEND)
    // The source and destination factors are set for premultiplied-alpha "over" compositing of the
    // layers onto the base image.
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

    var isComplete = false

    layerListSettingsLazy.value.apply {
      // The read lock is held while the layer list is iterated, and the finally block releases it
      // even if a layer throws.
      lockRead()
      try {
        val children = layers
        try {
          val sendRequest = Request.obtainCopyOf(requested).apply { withMatrix(transformation) }

          var isDone = true
          for (layerSetting in children as LayerList) {
            if (isDone) {
              val layer = layerSetting.layer

              // Once a layer returns false, isDone stays false and every later layer is skipped. A
              // ready layer is treated as done without rendering when the grid canvas mode is set.
              isDone = if (layer.isReady && showGrid) {
                true
              } else when (layer) {
                is OnDemandLayer -> layer.render(sendRequest)
                is CanvasLayer -> layer.render(sendRequest, nextBufferTexture(layer))
                else -> true
              }
            }
            // The blend function is restored after each layer, in case that layer changed it.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
          }
          // isComplete stays false if any layer was skipped or if an exception broke out of the
          // loop.
          isComplete = isDone
        } catch (e: Exception) {
          // A failed layer leaves the result incomplete.
        }
      } finally {
        unlockRead()
      }
    }
    transformation.recycle()

    if (!isComplete) {
      // not all layers were rendered, flag as incomplete
      flagAsIncomplete()
    }

    // After any swaps, bufferIndex points at the buffer holding the final composite, and that
    // buffer is detached before being returned.
    val outputTexture = bufferTexture[bufferIndex]
    outputTexture.detach()

    return outputTexture
  }

  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  private var bufferIndex: Int = 0

  private val showState: EditorShowState by showStateLazy

}
