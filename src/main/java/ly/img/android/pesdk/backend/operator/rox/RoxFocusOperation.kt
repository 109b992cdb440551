/*
 * Blurs the image around a focus area whose shape comes from the FocusSettings mode, and returns
 * the source unchanged when focus is off. doOperation first fills sourceVirtualMipMapTexture with
 * up to eight downscaled copies of the requested region, each padded by a border. It then sizes
 * frameBufferTexture and hands the focus position, radii and angle to a TransformedVector. Every
 * blur mode renders twice: one pass per level into preStepVirtualMipMapTexture, then a final pass
 * from that texture into frameBufferTexture, which is returned. The render methods read
 * regionRectBuffer, scratchPoints and the filled source texture, so they must run after
 * doOperation's setup, with a current GL context.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.max
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramGaussianBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramLinearBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramMirroredBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramRadialBlur
import ly.img.android.pesdk.backend.operator.rox.models.ReadableRequest
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.utils.TransformedVector

/**
 * Open, so subclasses can call the protected renderGaussianBlur and renderMirroredBlur.
 */
open class RoxFocusOperation : RoxGlOperation() {

  override fun getEstimatedMemoryConsumptionFactor() = 2f

  /**
   * Each focus mode in doOperation drives exactly one of these four programs.
   */
  private val radialBlurProgram by GlObject.LazyInit { GlProgramRadialBlur() }
  private val linearBlurProgram by GlObject.LazyInit { GlProgramLinearBlur() }
  private val mirroredBlurProgram by GlObject.LazyInit { GlProgramMirroredBlur() }
  private val gaussianBlurProgram by GlObject.LazyInit { GlProgramGaussianBlur() }

  /**
   * Holds the requested source at several scales and is filled tile by tile in doOperation. Every
   * blur pass takes its width, height, step and level as the layout for the pre-step texture.
   */
  private val sourceVirtualMipMapTexture by GlObject.LazyInit { GlVirtualMipMapTexture() }
  /**
   * Target of the first blur pass. On each render its width, height, step and level are copied
   * from sourceVirtualMipMapTexture, so both textures share one layout.
   */
  private val preStepVirtualMipMapTexture by GlObject.LazyInit { GlVirtualMipMapTexture() }
  /**
   * Final output returned by doOperation. It is resized to the source texture's size before any
   * mode renders into it, and linear filtering is set once when it is created.
   */
  private val frameBufferTexture by GlObject.LazyInit {
    GlFrameBufferTexture().also {
      it.setFilter(GLES20.GL_LINEAR)
    }
  }

  /**
   * State models are looked up on first use, so stateHandler must be ready by the first
   * doOperation. Each value is cast to its concrete type where it is read.
   */
  private val editorShowStateObservable by lazy {
    stateHandler.getStateModel(EditorShowState::class.java)
  }

  private val focusSettingsObservable by lazy {
    stateHandler.getStateModel(FocusSettings::class.java)
  }
  private val transformSettingsObservable by lazy {
    stateHandler.getStateModel(TransformSettings::class.java)
  }
  /**
   * Two x/y pairs, the start and end point of the mirrored or linear blur axis. They are
   * overwritten on every use, so they must not be held across calls.
   */
  private val scratchPoints = FloatArray(4)

  /**
   * Image rectangle from EditorShowState. doOperation sets it before drawing the source tiles and
   * again before blurring, and the render methods pass it as imageRect, so they depend on that
   * order.
   */
  private val regionRectBuffer = MultiRect.obtain()

  /**
   * Two-pass Gaussian blur of regionRect into frameBufferTexture. The first pass writes each level
   * of preStepVirtualMipMapTexture from the source, and the second reads those levels back.
   * Expects sourceVirtualMipMapTexture to be filled and frameBufferTexture to be sized by
   * doOperation.
   */
  protected fun renderGaussianBlur(
    radius: Float,
    regionRect: MultiRect
  ) {
    // Passes the source's texture count, so the program setup must follow the setTextureCount made
    // on sourceVirtualMipMapTexture in doOperation.
    gaussianBlurProgram.setupVirtualTexture(
        sourceVirtualType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
        sourceVirtualMipMapTextureLevel = sourceVirtualMipMapTexture.getLevelCount()
    )
    gaussianBlurProgram.useProgram()
    // regionRect is the requested area and regionRectBuffer the whole image rect; the program
    // receives both together with the source size.
    gaussianBlurProgram.setImageRegion(
        regionRect = regionRect,
        imageRect = regionRectBuffer,
        sourceTextureWitdh = sourceVirtualMipMapTexture.getWidth(),
        sourceTextureHeight = sourceVirtualMipMapTexture.getHeight()
    )

    gaussianBlurProgram.setTextureSize(
        texelX = sourceVirtualMipMapTexture.getWidth(),
        texelY = sourceVirtualMipMapTexture.getHeight()
    )
    gaussianBlurProgram.setRadius(
        radius = radius
    )

    // The pre-step texture copies the source's size, step and level, so the level sizes built
    // below match the source levels.
    val mipMapTexture = preStepVirtualMipMapTexture
    val textureWidth = sourceVirtualMipMapTexture.getWidth()
    val textureHeight = sourceVirtualMipMapTexture.getHeight()
    val mipMapStep = sourceVirtualMipMapTexture.getMipMapStep()
    val mipMapLevel = sourceVirtualMipMapTexture.getMipMapLevel()
    mipMapTexture.setMipMapStep(mipMapStep)
    mipMapTexture.setMipMapLevel(mipMapLevel)
    // Largest side plus the widest border, 2^level * step. Example: 1000x800 with level 4 and step
    // 5 gives 1000 + 16*5 = 1080.
    val requiredSize = (max(textureWidth, textureHeight) + (1 shl mipMapLevel) * mipMapStep).toDouble()
    // The GL maximum is queried once and cached in GlTexture, which needs a current GL context.
    // The safe size is the smaller of that maximum and getTextureSizeLimit().
    if (GlTexture.maxTextureSize == 0) {
      val maxTextureSize = IntArray(1)
      GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
      GlTexture.maxTextureSize = maxTextureSize[0]
      GlTexture.clampTextureSize(
          kotlin.math.min(GlTexture.maxTextureSize, GlTexture.textureSizeLimit))
    }
    // Texture count is 1 + ceil(log2(requiredSize / (max / 2))), at least 1 and at most 8.
    // Example: max 4096 and requiredSize 6000 give 6000/2048 ≈ 2.93, log2 ≈ 1.55, ceil 2, so 3
    // textures. A requiredSize of 1500 gives a ratio below 1, which is raised to 1, so there is 1
    // texture.
    mipMapTexture.setTextureCount(kotlin.math.min(8,
        ceil(log2(max(requiredSize / (GlTexture.maxTextureSize / 2.0), 1.0))).toInt() + 1))
    mipMapTexture.setWidth(textureWidth)
    mipMapTexture.setHeight(textureHeight)
    // With fewer textures than levels, the last texture covers the remaining levels.
    val lastLevelHoldsRest = mipMapLevel > mipMapTexture.getLevelCount()

    // Level l is stored at 1/2^l scale with a border on every side. Example: width 1000, step 5,
    // level 4 and 3 textures. At l=0 the width is 1000+10 = 1010 with border 5. At l=2, the last
    // texture, which holds the rest, border = (1 shl 2)*5 = 20 and width = 1000/4 + 40 = 290.
    for (l in 0 until mipMapTexture.getLevelCount()) {
      val levelFactor = 1 shl l
      val isLastLevel = lastLevelHoldsRest && l == mipMapTexture.getLevelCount() - 1
      val border = if (isLastLevel) (1 shl (mipMapLevel - l)) * mipMapStep else mipMapStep
      val borderSize = border * 2
      val levelWidth = max(textureWidth / levelFactor + borderSize, 1)
      val levelHeight = max(textureHeight / levelFactor + borderSize, 1)
      // levelSizes packs four ints per level (width, height, border and twice the border) in eight
      // slots.
      val levelOffset = l * 4
      mipMapTexture.getLevelSizes()[levelOffset + 0] = levelWidth
      mipMapTexture.getLevelSizes()[levelOffset + 1] = levelHeight
      mipMapTexture.getLevelSizes()[levelOffset + 2] = border
      mipMapTexture.getLevelSizes()[levelOffset + 3] = borderSize

      // A single texture gets linear mipmap-linear filtering. A last texture that holds the
      // remaining levels gets linear mipmap-nearest, and every other texture plain linear.
      if (mipMapTexture.getLevelCount() == 1) {
        mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
      } else if (isLastLevel) {
        mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
      } else {
        mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR)
      }

      val levelTexture = mipMapTexture.getTextures()[l]

      levelTexture.setSize(levelWidth, levelHeight)

      // Detaching in finally unbinds the level texture even when a render throws. Errors are only
      // printed, so the loop goes on with the next level.
      try {
        levelTexture.attach(true)

        val tile = GlVirtualMipMapTexture.Tile.pool.obtain()

        tile.setWidth(levelWidth)
        tile.setHeight(levelHeight)
        // Margin in source pixels is the border scaled back up by the level factor, e.g. border 20
        // at l=2 gives 80.
        val margin = border * levelFactor
        tile.setMarginLeft(margin)
        tile.setMarginTop(margin)
        tile.setMarginRight(margin)
        tile.setMarginBottom(margin)
        tile.setSampleFactor(levelFactor)
        // Insets are the border as a fraction of the padded level size, e.g. 20/290 ≈ 0.069, and
        // go to the program as this pass's texture insets.
        val borderF = border.toFloat()
        val insetY = borderF / levelHeight
        tile.setTexInsetTop(insetY)
        val insetX = borderF / levelWidth
        tile.setTexInsetLeft(insetX)
        tile.setTexInsetRight(insetX)
        tile.setTexInsetBottom(insetY)
        gaussianBlurProgram.setTextureInsets(
            startX = tile.getTexInsetLeft(),
            startY = tile.getTexInsetTop(),
            endX = tile.getTexInsetRight(),
            endY = tile.getTexInsetBottom()
        )
        // This pass and the final one differ only in the sign of level, 0.5 here and -0.5 there,
        // with the same radius factor.
        gaussianBlurProgram.setLevelParams(
            level = 0.5f,
            radiusFactor = 0.5f
        )
        // The first pass samples the source levels and renders into the level texture attached
        // above.
        gaussianBlurProgram.setImage(
            virtualMipMapTexture = sourceVirtualMipMapTexture
        )

        gaussianBlurProgram.render()
        tile.recycle()
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        levelTexture.detach()
      }

    }

    // Fill the unused level slots with the sizes of the last level.
    for (i in mipMapTexture.getLevelCount() until 8) {
      // Example: with 3 textures, slots 3 to 7 each copy slot 2's four values, so all eight slots
      // hold the sizes of a real texture.
      val i_4 = i * 4
      val last_4 = (mipMapTexture.getLevelCount() - 1) * 4
      mipMapTexture.getLevelSizes()[i_4 + 0] = mipMapTexture.getLevelSizes()[last_4 + 0]
      mipMapTexture.getLevelSizes()[i_4 + 1] = mipMapTexture.getLevelSizes()[last_4 + 1]
      mipMapTexture.getLevelSizes()[i_4 + 2] = mipMapTexture.getLevelSizes()[last_4 + 2]
      mipMapTexture.getLevelSizes()[i_4 + 3] = mipMapTexture.getLevelSizes()[last_4 + 3]
    }

    // Final pass into the output, with zero insets since frameBufferTexture has no border, reading
    // every pre-step level.
    val resultTexture = frameBufferTexture
    try {
      resultTexture.attach(true)

      gaussianBlurProgram.setTextureInsets(
          startX = 0f, startY = 0f, endX = 0f, endY = 0f)
      gaussianBlurProgram.setImage(
          virtualMipMapTexture = preStepVirtualMipMapTexture
      )
      gaussianBlurProgram.setLevelParams(
          level = -0.5f,
          radiusFactor = 0.5f
      )

      gaussianBlurProgram.render()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      resultTexture.detach()
    }
  }

  /**
   * Same two-pass scheme as renderGaussianBlur. The program also gets a focus axis, an inner size
   * and a fade size taken from scaleContext, which doOperation fills before calling.
   */
  protected fun renderMirroredBlur(
    radius: Float,
    regionRect: MultiRect,
    scaleContext: TransformedVector
  ) {
    val cX = scaleContext.sourceX
    val cY = scaleContext.sourceY
    val degrees = scaleContext.sourceRotation
    val ellipseX = scaleContext.sourceWidth
    // Fade size is the outer minus the inner value, e.g. inner 100 and outer 250 give 150.
    val ellipseY = (scaleContext.sourceHeight - scaleContext.sourceWidth)

    val points = scratchPoints

    // A horizontal segment 2000 units long through the center. After the rotation below it lies
    // along the focus angle, and its two ends become the program's start and end points.
    points[0] = cX - 1000f
    points[1] = cY
    points[2] = cX + 1000f
    points[3] = cY

    // Transformation comes from a pool and is recycled right after the points are mapped.
    val matrix = Transformation.obtain()
    matrix.setRotate(degrees, cX, cY)
    matrix.mapPoints(points)
    matrix.recycle()

    mirroredBlurProgram.setupVirtualTexture(
        sourceVirtualType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
        sourceVirtualMipMapTextureLevel = sourceVirtualMipMapTexture.getLevelCount()
    )

    mirroredBlurProgram.useProgram()

    mirroredBlurProgram.setImageRegion(
        regionRect = regionRect,
        imageRect = regionRectBuffer,
        sourceTextureWitdh = sourceVirtualMipMapTexture.getWidth(),
        sourceTextureHeight = sourceVirtualMipMapTexture.getHeight()
    )

    mirroredBlurProgram.setTextureSize(
        texelX = sourceVirtualMipMapTexture.getWidth(),
        texelY = sourceVirtualMipMapTexture.getHeight()
    )
    mirroredBlurProgram.setRadius(
        radius = radius
    )
    mirroredBlurProgram.setInnerSize(ellipseX)
    mirroredBlurProgram.setFadeSize(ellipseY)
    mirroredBlurProgram.setStartPoint(points[0], points[1])
    mirroredBlurProgram.setEndPoint(points[2], points[3])

    // From here the pre-step and output passes match renderGaussianBlur step by step, with
    // mirroredBlurProgram in place of the Gaussian program.
    val mipMapTexture = preStepVirtualMipMapTexture
    val textureWidth = sourceVirtualMipMapTexture.getWidth()
    val textureHeight = sourceVirtualMipMapTexture.getHeight()
    val mipMapStep = sourceVirtualMipMapTexture.getMipMapStep()
    val mipMapLevel = sourceVirtualMipMapTexture.getMipMapLevel()
    mipMapTexture.setMipMapStep(mipMapStep)
    mipMapTexture.setMipMapLevel(mipMapLevel)
    val requiredSize = (max(textureWidth, textureHeight) + (1 shl mipMapLevel) * mipMapStep).toDouble()
    if (GlTexture.maxTextureSize == 0) {
      val maxTextureSize = IntArray(1)
      GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
      GlTexture.maxTextureSize = maxTextureSize[0]
      GlTexture.clampTextureSize(
          kotlin.math.min(GlTexture.maxTextureSize, GlTexture.textureSizeLimit))
    }
    mipMapTexture.setTextureCount(kotlin.math.min(8,
        ceil(log2(max(requiredSize / (GlTexture.maxTextureSize / 2.0), 1.0))).toInt() + 1))
    mipMapTexture.setWidth(textureWidth)
    mipMapTexture.setHeight(textureHeight)
    // With fewer textures than levels, the last texture covers the remaining levels.
    val lastLevelHoldsRest = mipMapLevel > mipMapTexture.getLevelCount()

    for (l in 0 until mipMapTexture.getLevelCount()) {
      val levelFactor = 1 shl l
      val isLastLevel = lastLevelHoldsRest && l == mipMapTexture.getLevelCount() - 1
      val border = if (isLastLevel) (1 shl (mipMapLevel - l)) * mipMapStep else mipMapStep
      val borderSize = border * 2
      val levelWidth = max(textureWidth / levelFactor + borderSize, 1)
      val levelHeight = max(textureHeight / levelFactor + borderSize, 1)
      val levelOffset = l * 4
      mipMapTexture.getLevelSizes()[levelOffset + 0] = levelWidth
      mipMapTexture.getLevelSizes()[levelOffset + 1] = levelHeight
      mipMapTexture.getLevelSizes()[levelOffset + 2] = border
      mipMapTexture.getLevelSizes()[levelOffset + 3] = borderSize

      if (mipMapTexture.getLevelCount() == 1) {
        mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
      } else if (isLastLevel) {
        mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
      } else {
        mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR)
      }

      val levelTexture = mipMapTexture.getTextures()[l]

      levelTexture.setSize(levelWidth, levelHeight)

      try {
        // Each pre-step level texture is attached as the render target for this level's pass only.
        levelTexture.attach(true)

        val tile = GlVirtualMipMapTexture.Tile.pool.obtain()

        tile.setWidth(levelWidth)
        tile.setHeight(levelHeight)
        val margin = border * levelFactor
        tile.setMarginLeft(margin)
        tile.setMarginTop(margin)
        tile.setMarginRight(margin)
        tile.setMarginBottom(margin)
        tile.setSampleFactor(levelFactor)
        val borderF = border.toFloat()
        val insetY = borderF / levelHeight
        tile.setTexInsetTop(insetY)
        val insetX = borderF / levelWidth
        tile.setTexInsetLeft(insetX)
        tile.setTexInsetRight(insetX)
        tile.setTexInsetBottom(insetY)
        mirroredBlurProgram.setTextureInsets(
            startX = tile.getTexInsetLeft(),
            startY = tile.getTexInsetTop(),
            endX = tile.getTexInsetRight(),
            endY = tile.getTexInsetBottom()
        )
        mirroredBlurProgram.setLevelParams(
            level = 0.5f,
            radiusFactor = 0.5f
        )
        mirroredBlurProgram.setImage(
            virtualMipMapTexture = sourceVirtualMipMapTexture
        )

        mirroredBlurProgram.render()
        tile.recycle()
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        levelTexture.detach()
      }

    }

    // Fill the unused level slots with the sizes of the last level.
    for (i in mipMapTexture.getLevelCount() until 8) {
      val i_4 = i * 4
      val last_4 = (mipMapTexture.getLevelCount() - 1) * 4
      mipMapTexture.getLevelSizes()[i_4 + 0] = mipMapTexture.getLevelSizes()[last_4 + 0]
      mipMapTexture.getLevelSizes()[i_4 + 1] = mipMapTexture.getLevelSizes()[last_4 + 1]
      mipMapTexture.getLevelSizes()[i_4 + 2] = mipMapTexture.getLevelSizes()[last_4 + 2]
      mipMapTexture.getLevelSizes()[i_4 + 3] = mipMapTexture.getLevelSizes()[last_4 + 3]
    }

    // Writes the same frameBufferTexture that doOperation returns.
    val resultTexture = frameBufferTexture
    try {
      resultTexture.attach(true)

      mirroredBlurProgram.setTextureInsets(
          startX = 0f, startY = 0f, endX = 0f, endY = 0f)
      mirroredBlurProgram.setLevelParams(
          level = -0.5f,
          radiusFactor = 0.5f
      )
      mirroredBlurProgram.setImage(
          virtualMipMapTexture = preStepVirtualMipMapTexture
      )

      mirroredBlurProgram.render()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      resultTexture.detach()
    }

  }

  /**
   * Read on each access, so every call sees the current focus values.
   */
  private val focusSettings: FocusSettings
    get() = focusSettingsObservable as FocusSettings

  /**
   * Returns the source texture for NO_FOCUS. Otherwise it builds the source levels, works out the
   * focus geometry and radius, runs the mode's blur and returns frameBufferTexture, the same
   * object on every call, so the next call replaces its content.
   */
  override fun doOperation(requested: ReadableRequest): GlTexture {

    val mode = focusSettings.focusMode
    when (mode) {
      FocusSettings.MODE.NO_FOCUS -> {
        // A pooled copy is passed on and returned to the pool once the texture has been fetched.
        val request = Request.obtainCopyOf(requested)
        val sourceTexture = requestSourceAsTexture(request)
        Request.recycle(request)
        return sourceTexture
      }

      else -> {
      }
    }

    val request = Request.obtainCopyOf(requested)
    regionRectBuffer.set(
        (editorShowStateObservable as EditorShowState).getImageRect())
    // Shorter side of the image rect divided by the request scale factor; this sets how many
    // levels the source needs.
    val minLength = Math.min(regionRectBuffer.width(), regionRectBuffer.height()) /
        requested.scaleFactor
    val r = 20f
    var numberMipMapStep = BLUR_STEP
    // Level = ceil(log2(minLength / 20 / BLUR_STEP)). Example: minLength 2000 gives 2000/20/5 =
    // 20, log2 ≈ 4.32, so level 5.
    var numberMipMapLevel = ceil(log2(minLength / r / BLUR_STEP)).toInt()
    // Scale is reset to 1 here and set from the region further down.
    sourceVirtualMipMapTexture.setScaleX(1f)
    sourceVirtualMipMapTexture.setScaleY(1f)

    val texture = sourceVirtualMipMapTexture
    val width = requested.width
    val height = requested.height
    val region = requested.region
    // Preview uses one level with step 0. requiredSourceSize is then just the larger side, and
    // every border below is 0.
    if (requested.isPreviewMode) {
      numberMipMapLevel = 1
    }
    if (requested.isPreviewMode) {
      numberMipMapStep = 0
    }
    texture.setMipMapStep(numberMipMapStep)
    texture.setMipMapLevel(numberMipMapLevel)
    // Same sizing as in the render methods, applied to the requested width and height instead of
    // the source texture.
    val requiredSourceSize = (max(width, height) + (1 shl numberMipMapLevel) * numberMipMapStep).toDouble()
    if (GlTexture.maxTextureSize == 0) {
      val maxTextureSize = IntArray(1)
      GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
      GlTexture.maxTextureSize = maxTextureSize[0]
      GlTexture.clampTextureSize(
          kotlin.math.min(GlTexture.maxTextureSize, GlTexture.textureSizeLimit))
    }
    // Example: a preview of 1200x900 with max 4096 gives 1200/2048 < 1, so one texture.
    texture.setTextureCount(kotlin.math.min(8,
        ceil(log2(max(requiredSourceSize / (GlTexture.maxTextureSize / 2.0), 1.0))).toInt() + 1))
    texture.setWidth(width)
    texture.setHeight(height)
    // With fewer textures than levels, the last texture covers the remaining levels.
    val lastSourceLevelHoldsRest = numberMipMapLevel > texture.getLevelCount()

    // Region units per output pixel, used to turn pixel margins into region units. Example: a
    // region 4000 wide and width 1000 give scaleX 4, so a margin of 80 px grows the tile region by
    // 320 on each side.
    val scaleX = region.width() / width
    val scaleY = region.height() / height
    texture.setScaleX(scaleX)
    texture.setScaleY(scaleY)

    // Each level is filled by asking the source for the request region grown by the level's
    // margin, at the level's sample factor, and drawing the result into that level texture.
    for (l in 0 until texture.getLevelCount()) {
      val levelFactor = 1 shl l
      val isLastLevel = lastSourceLevelHoldsRest && l == texture.getLevelCount() - 1
      val border = if (isLastLevel) (1 shl (numberMipMapLevel - l)) * numberMipMapStep else numberMipMapStep
      val borderSize = border * 2
      val levelWidth = max(width / levelFactor + borderSize, 1)
      val levelHeight = max(height / levelFactor + borderSize, 1)
      val levelOffset = l * 4
      texture.getLevelSizes()[levelOffset + 0] = levelWidth
      texture.getLevelSizes()[levelOffset + 1] = levelHeight
      texture.getLevelSizes()[levelOffset + 2] = border
      texture.getLevelSizes()[levelOffset + 3] = borderSize

      if (texture.getLevelCount() == 1) {
        texture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
      } else if (isLastLevel) {
        texture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
      } else {
        texture.getTextures()[l].setFilter(GLES20.GL_LINEAR)
      }

      val levelTexture = texture.getTextures()[l]

      levelTexture.setSize(levelWidth, levelHeight)

      try {
        levelTexture.attach(true)

        val tile = GlVirtualMipMapTexture.Tile.pool.obtain()

        tile.setWidth(levelWidth)
        tile.setHeight(levelHeight)
        val margin = border * levelFactor
        tile.setMarginLeft(margin)
        tile.setMarginTop(margin)
        tile.setMarginRight(margin)
        tile.setMarginBottom(margin)
        tile.setSampleFactor(levelFactor)
        val borderF = border.toFloat()
        val insetY = borderF / levelHeight
        tile.setTexInsetTop(insetY)
        val insetX = borderF / levelWidth
        tile.setTexInsetLeft(insetX)
        tile.setTexInsetRight(insetX)
        tile.setTexInsetBottom(insetY)
        // The tile region starts as the request region and grows by the margin in region units, so
        // the border is drawn from image content beyond the region.
        val tileRegion = tile.getRegion()
        tileRegion.set(region)
        tileRegion.expandEach(
            tile.getMarginLeft() * texture.getScaleX(),
            tile.getMarginTop() * texture.getScaleY(),
            tile.getMarginRight() * texture.getScaleX(),
            tile.getMarginBottom() * texture.getScaleY()
        )
        // The one request copy is changed per level and recycled only after the loop.
        request.withRegion(tile.getRegion())
        request.withScale(tile.getSampleFactor().toFloat())

        // Fetches the upstream result for this tile, then draws it into the attached level texture
        // with the texture's own rect and shape program.
        val sourceTexture = requestSourceAsTexture(request)

        val glRect = texture.getGlRect()
        val shapeDrawProgram = texture.getShapeDrawProgram()
        glRect.enable(shapeDrawProgram)
        shapeDrawProgram.setImage(sourceTexture)

        glRect.draw()
        glRect.disable()
        tile.recycle()
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        levelTexture.detach()
      }

    }

    // Fill the unused level slots with the sizes of the last level.
    for (i in texture.getLevelCount() until 8) {
      val i_4 = i * 4
      val last_4 = (texture.getLevelCount() - 1) * 4
      texture.getLevelSizes()[i_4 + 0] = texture.getLevelSizes()[last_4 + 0]
      texture.getLevelSizes()[i_4 + 1] = texture.getLevelSizes()[last_4 + 1]
      texture.getLevelSizes()[i_4 + 2] = texture.getLevelSizes()[last_4 + 2]
      texture.getLevelSizes()[i_4 + 3] = texture.getLevelSizes()[last_4 + 3]
    }

    // The request copy is no longer needed once every level is drawn.
    Request.recycle(request)

    // Output takes the unpadded source size; the borders exist only in the level textures.
    frameBufferTexture.setSize(sourceVirtualMipMapTexture.getWidth(),
        sourceVirtualMipMapTexture.getHeight())

    // Evaluated only for its getter.
    sourceVirtualMipMapTexture

    // Sets regionRectBuffer to the image rect again for the blur programs below.
    regionRectBuffer.set(
        (editorShowStateObservable as EditorShowState).getImageRect())

    // Pooled; recycled at the end of doOperation, after the mode's render.
    val scaleContext = TransformedVector.obtain()

    // Recycled right after setContext, so nothing below uses transformMatrix.
    val transformMatrix = (transformSettingsObservable as TransformSettings).getTransformation()

    scaleContext.setContext(
        transformMatrix,
        regionRectBuffer.width().toDouble(),
        regionRectBuffer.height().toDouble()
    )
    transformMatrix.recycle()
    // Hands the focus values to scaleContext. The modes then read sourceX, sourceY, sourceWidth,
    // sourceHeight and sourceRotation from it.
    scaleContext.setSourceRectScaled(
        x = focusSettings.focusX,
        y = focusSettings.focusY,
        width = focusSettings.getFocusInnerRadius(),
        height = focusSettings.getFocusOuterRadius(),
        rotation = focusSettings.focusAngle
    )

    // radius = intensity * (shorter image side / 20) + 1. Example: intensity 0.5 with a 2000 px
    // short side gives 0.5*100 + 1 = 51, and intensity 0 still gives 1.
    val min = Math.min(regionRectBuffer.width(),
        regionRectBuffer.height()) / r

    val radius = focusSettings.intensity * min + 1

    // NO_FOCUS already returned above, so reaching it here throws.
    when (mode) {
      FocusSettings.MODE.NO_FOCUS -> {
        throw IllegalStateException()
      }

      // Radial: the program gets the center and the inner and fade sizes, then runs the same two
      // passes as the render methods, written out inline.
      FocusSettings.MODE.RADIAL -> {
        val safeNativeRegion = requested.region
        val cX = scaleContext.sourceX
        val cY = scaleContext.sourceY
        val ellipseX = scaleContext.sourceWidth
        val ellipseY = (scaleContext.sourceHeight - scaleContext.sourceWidth)

        radialBlurProgram.setupVirtualTexture(
            sourceVirtualType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            sourceVirtualMipMapTextureLevel = sourceVirtualMipMapTexture.getLevelCount()
        )

        radialBlurProgram.useProgram()

        radialBlurProgram.setImageRegion(
            regionRect = safeNativeRegion,
            imageRect = regionRectBuffer,
            sourceTextureWitdh = sourceVirtualMipMapTexture.getWidth(),
            sourceTextureHeight = sourceVirtualMipMapTexture.getHeight()
        )

        radialBlurProgram.setTextureSize(
            texelX = sourceVirtualMipMapTexture.getWidth(),
            texelY = sourceVirtualMipMapTexture.getHeight()
        )
        radialBlurProgram.setRadius(
            radius = radius
        )

        radialBlurProgram.setInnerSize(ellipseX)
        radialBlurProgram.setFadeSize(ellipseY)
        radialBlurProgram.setCenter(cX, cY)

        // From here the steps match renderGaussianBlur, using radialBlurProgram.
        val mipMapTexture = preStepVirtualMipMapTexture
        val textureWidth = sourceVirtualMipMapTexture.getWidth()
        val textureHeight = sourceVirtualMipMapTexture.getHeight()
        val mipMapStep = sourceVirtualMipMapTexture.getMipMapStep()
        val mipMapLevel = sourceVirtualMipMapTexture.getMipMapLevel()
        mipMapTexture.setMipMapStep(mipMapStep)
        mipMapTexture.setMipMapLevel(mipMapLevel)
        val requiredSize = (max(textureWidth, textureHeight) + (1 shl mipMapLevel) * mipMapStep).toDouble()
        if (GlTexture.maxTextureSize == 0) {
          val maxTextureSize = IntArray(1)
          GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
          GlTexture.maxTextureSize = maxTextureSize[0]
          GlTexture.clampTextureSize(
              kotlin.math.min(GlTexture.maxTextureSize, GlTexture.textureSizeLimit))
        }
        mipMapTexture.setTextureCount(kotlin.math.min(8,
            ceil(log2(max(requiredSize / (GlTexture.maxTextureSize / 2.0), 1.0))).toInt() + 1))
        mipMapTexture.setWidth(textureWidth)
        mipMapTexture.setHeight(textureHeight)
        // With fewer textures than levels, the last texture covers the remaining levels.
        val lastLevelHoldsRest = mipMapLevel > mipMapTexture.getLevelCount()

        for (l in 0 until mipMapTexture.getLevelCount()) {
          val levelFactor = 1 shl l
          val isLastLevel = lastLevelHoldsRest && l == mipMapTexture.getLevelCount() - 1
          // When lastLevelHoldsRest is false, every level's border is just mipMapStep, e.g. 5.
          val border = if (isLastLevel) (1 shl (mipMapLevel - l)) * mipMapStep else mipMapStep
          val borderSize = border * 2
          val levelWidth = max(textureWidth / levelFactor + borderSize, 1)
          val levelHeight = max(textureHeight / levelFactor + borderSize, 1)
          val levelOffset = l * 4
          mipMapTexture.getLevelSizes()[levelOffset + 0] = levelWidth
          mipMapTexture.getLevelSizes()[levelOffset + 1] = levelHeight
          mipMapTexture.getLevelSizes()[levelOffset + 2] = border
          mipMapTexture.getLevelSizes()[levelOffset + 3] = borderSize

          if (mipMapTexture.getLevelCount() == 1) {
            mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
          } else if (isLastLevel) {
            mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
          } else {
            mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR)
          }

          val levelTexture = mipMapTexture.getTextures()[l]

          levelTexture.setSize(levelWidth, levelHeight)

          try {
            levelTexture.attach(true)

            val tile = GlVirtualMipMapTexture.Tile.pool.obtain()

            tile.setWidth(levelWidth)
            tile.setHeight(levelHeight)
            val margin = border * levelFactor
            tile.setMarginLeft(margin)
            tile.setMarginTop(margin)
            tile.setMarginRight(margin)
            tile.setMarginBottom(margin)
            tile.setSampleFactor(levelFactor)
            val borderF = border.toFloat()
            val insetY = borderF / levelHeight
            tile.setTexInsetTop(insetY)
            val insetX = borderF / levelWidth
            tile.setTexInsetLeft(insetX)
            tile.setTexInsetRight(insetX)
            tile.setTexInsetBottom(insetY)
            radialBlurProgram.setTextureInsets(
                startX = tile.getTexInsetLeft(),
                startY = tile.getTexInsetTop(),
                endX = tile.getTexInsetRight(),
                endY = tile.getTexInsetBottom()
            )
            radialBlurProgram.setImage(
                virtualMipMapTexture = sourceVirtualMipMapTexture
            )
            radialBlurProgram.setLevelParams(
                level = 0.5f,
                radiusFactor = 0.5f
            )

            radialBlurProgram.render()
            tile.recycle()
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
            levelTexture.detach()
          }

        }

        // Fill the unused level slots with the sizes of the last level.
        for (i in mipMapTexture.getLevelCount() until 8) {
          val i_4 = i * 4
          val last_4 = (mipMapTexture.getLevelCount() - 1) * 4
          mipMapTexture.getLevelSizes()[i_4 + 0] = mipMapTexture.getLevelSizes()[last_4 + 0]
          mipMapTexture.getLevelSizes()[i_4 + 1] = mipMapTexture.getLevelSizes()[last_4 + 1]
          mipMapTexture.getLevelSizes()[i_4 + 2] = mipMapTexture.getLevelSizes()[last_4 + 2]
          mipMapTexture.getLevelSizes()[i_4 + 3] = mipMapTexture.getLevelSizes()[last_4 + 3]
        }

        val resultTexture = frameBufferTexture
        try {
          resultTexture.attach(true)

          // Zero insets because the output has no border.
          radialBlurProgram.setTextureInsets(startX = 0f, startY = 0f, endX = 0f, endY = 0f)
          radialBlurProgram.setImage(
              virtualMipMapTexture = preStepVirtualMipMapTexture
          )
          radialBlurProgram.setLevelParams(
              level = -0.5f,
              radiusFactor = 0.5f
          )

          radialBlurProgram.render()
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          resultTexture.detach()
        }
      }

      // Mirrored reuses the protected helper with the request region and the scaleContext built
      // above.
      FocusSettings.MODE.MIRRORED -> {
        renderMirroredBlur(
            radius = radius,
            regionRect = requested.region,
            scaleContext = scaleContext
        )
      }

      // Linear: the axis runs from the center to a point one fade size above it, rotated by the
      // focus angle.
      FocusSettings.MODE.LINEAR -> {
        val safeNativeRegion = requested.region
        val cX = scaleContext.sourceX
        val cY = scaleContext.sourceY
        val degrees = scaleContext.sourceRotation
        val ellipseY = (scaleContext.sourceHeight - scaleContext.sourceWidth)

        val points = scratchPoints

        // Example: center (500,500), fade 150 and angle 0 give start (500,500) and end (500,350).
        points[0] = cX
        points[1] = cY
        points[2] = cX

        points[3] = cY - ellipseY

        val matrix = Transformation.obtain()

        // Rotating about the center keeps the start point on the center and turns only the end
        // point.
        matrix.setRotate(degrees, cX, cY)
        matrix.mapPoints(points)
        matrix.recycle()

        linearBlurProgram.setupVirtualTexture(
            sourceVirtualType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            sourceVirtualMipMapTextureLevel = sourceVirtualMipMapTexture.getLevelCount()
        )

        linearBlurProgram.useProgram()

        linearBlurProgram.setImageRegion(
            regionRect = safeNativeRegion,
            imageRect = regionRectBuffer,
            sourceTextureWitdh = sourceVirtualMipMapTexture.getWidth(),
            sourceTextureHeight = sourceVirtualMipMapTexture.getHeight()
        )
        linearBlurProgram.setTextureSize(
            texelX = sourceVirtualMipMapTexture.getWidth(),
            texelY = sourceVirtualMipMapTexture.getHeight()
        )
        linearBlurProgram.setRadius(
            radius = radius
        )
        linearBlurProgram.setStartPoint(points[0], points[1])
        linearBlurProgram.setEndPoint(points[2], points[3])

        val mipMapTexture = preStepVirtualMipMapTexture
        val textureWidth = sourceVirtualMipMapTexture.getWidth()
        val textureHeight = sourceVirtualMipMapTexture.getHeight()
        val mipMapStep = sourceVirtualMipMapTexture.getMipMapStep()
        val mipMapLevel = sourceVirtualMipMapTexture.getMipMapLevel()
        mipMapTexture.setMipMapStep(mipMapStep)
        mipMapTexture.setMipMapLevel(mipMapLevel)
        val requiredSize = (max(textureWidth, textureHeight) + (1 shl mipMapLevel) * mipMapStep).toDouble()
        if (GlTexture.maxTextureSize == 0) {
          val maxTextureSize = IntArray(1)
          GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
          GlTexture.maxTextureSize = maxTextureSize[0]
          GlTexture.clampTextureSize(
              kotlin.math.min(GlTexture.maxTextureSize, GlTexture.textureSizeLimit))
        }
        mipMapTexture.setTextureCount(kotlin.math.min(8,
            ceil(log2(max(requiredSize / (GlTexture.maxTextureSize / 2.0), 1.0))).toInt() + 1))
        mipMapTexture.setWidth(textureWidth)
        mipMapTexture.setHeight(textureHeight)
        // With fewer textures than levels, the last texture covers the remaining levels.
        val lastLevelHoldsRest = mipMapLevel > mipMapTexture.getLevelCount()

        for (l in 0 until mipMapTexture.getLevelCount()) {
          val levelFactor = 1 shl l
          val isLastLevel = lastLevelHoldsRest && l == mipMapTexture.getLevelCount() - 1
          val border = if (isLastLevel) (1 shl (mipMapLevel - l)) * mipMapStep else mipMapStep
          val borderSize = border * 2
          val levelWidth = max(textureWidth / levelFactor + borderSize, 1)
          val levelHeight = max(textureHeight / levelFactor + borderSize, 1)
          val levelOffset = l * 4
          mipMapTexture.getLevelSizes()[levelOffset + 0] = levelWidth
          mipMapTexture.getLevelSizes()[levelOffset + 1] = levelHeight
          mipMapTexture.getLevelSizes()[levelOffset + 2] = border
          mipMapTexture.getLevelSizes()[levelOffset + 3] = borderSize

          if (mipMapTexture.getLevelCount() == 1) {
            mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
          } else if (isLastLevel) {
            mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
          } else {
            mipMapTexture.getTextures()[l].setFilter(GLES20.GL_LINEAR)
          }
          val levelTexture = mipMapTexture.getTextures()[l]

          levelTexture.setSize(levelWidth, levelHeight)

          try {
            levelTexture.attach(true)

            val tile = GlVirtualMipMapTexture.Tile.pool.obtain()

            tile.setWidth(levelWidth)
            tile.setHeight(levelHeight)
            val margin = border * levelFactor
            tile.setMarginLeft(margin)
            tile.setMarginTop(margin)
            tile.setMarginRight(margin)
            tile.setMarginBottom(margin)
            tile.setSampleFactor(levelFactor)
            val borderF = border.toFloat()
            val insetY = borderF / levelHeight
            tile.setTexInsetTop(insetY)
            val insetX = borderF / levelWidth
            tile.setTexInsetLeft(insetX)
            tile.setTexInsetRight(insetX)
            tile.setTexInsetBottom(insetY)
            linearBlurProgram.setTextureInsets(
                startX = tile.getTexInsetLeft(),
                startY = tile.getTexInsetTop(),
                endX = tile.getTexInsetRight(),
                endY = tile.getTexInsetBottom()
            )
            linearBlurProgram.setLevelParams(
                level = 0.5f,
                radiusFactor = 0.5f
            )
            linearBlurProgram.setImage(
                virtualMipMapTexture = sourceVirtualMipMapTexture
            )

            linearBlurProgram.render()
            tile.recycle()
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
            levelTexture.detach()
          }

        }

        // Fill the unused level slots with the sizes of the last level.
        for (i in mipMapTexture.getLevelCount() until 8) {
          val i_4 = i * 4
          val last_4 = (mipMapTexture.getLevelCount() - 1) * 4
          mipMapTexture.getLevelSizes()[i_4 + 0] = mipMapTexture.getLevelSizes()[last_4 + 0]
          mipMapTexture.getLevelSizes()[i_4 + 1] = mipMapTexture.getLevelSizes()[last_4 + 1]
          mipMapTexture.getLevelSizes()[i_4 + 2] = mipMapTexture.getLevelSizes()[last_4 + 2]
          mipMapTexture.getLevelSizes()[i_4 + 3] = mipMapTexture.getLevelSizes()[last_4 + 3]
        }

        // Final pass, as in the other modes, writes frameBufferTexture.
        val resultTexture = frameBufferTexture
        try {
          resultTexture.attach(true)

          linearBlurProgram.setTextureInsets(
              startX = 0f, startY = 0f, endX = 0f, endY = 0f)
          linearBlurProgram.setLevelParams(
              level = -0.5f,
              radiusFactor = 0.5f
          )
          linearBlurProgram.setImage(
              virtualMipMapTexture = preStepVirtualMipMapTexture
          )

          linearBlurProgram.render()
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          resultTexture.detach()
        }
      }

      // Gaussian takes no focus geometry, only the radius and the region.
      FocusSettings.MODE.GAUSSIAN -> {
        renderGaussianBlur(
            radius = radius,
            regionRect = requested.region
        )
      }

      else -> {
      }
    }

    // Recycled only after the mode's render, since the mirrored helper reads it.
    TransformedVector.recycle(scaleContext)

    // The same texture on every call; its content holds this call's result until the next one.
    return frameBufferTexture
  }

  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  companion object {
    /**
     * Base border width in pixels per level and a divisor in the level count; preview mode
     * replaces it with 0.
     */
    private const val BLUR_STEP = 5
  }
}
