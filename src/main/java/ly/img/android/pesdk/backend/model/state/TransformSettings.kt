package ly.img.android.pesdk.backend.model.state

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Defines the transform [Settings] of the SDK. This includes the current crop rectangle and the orientation (rotation).
 *
 */
open class TransformSettings : AbsLayerSettings {

  private var minCropScale = 0.0
  protected var orientationRotationValue: Int by ImglySettings.SettingsProperty(0, Int::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  private var aspect: CropAspectAsset? by ImglySettings.SettingsProperty(null, CropAspectAsset::class.java,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  private var aspectRationValue: Double by ImglySettings.SettingsProperty(-1.0, Double::class.javaObjectType,
    RevertStrategy.PRIMITIVE, false, arrayOf())
  private var horizontalFlippedValue: Boolean by ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  var hasFixedAspect: Boolean by ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())
    private set
  /** True while the transform tool panel is open; not part of the undo history. */
  var isInTransformMode: Boolean by ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType,
    RevertStrategy.NONE, true, arrayOf("TransformSettings.TRANSFORM_MODE"))
  private var orientationOffset: Float by ImglySettings.SettingsProperty(0.0f, Float::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  private var currentRelativeCropRect: RelativeRect by ImglySettings.SettingsProperty(
    RelativeRect(0.0, 0.0, 1.0, 1.0, 1.0), RelativeRect::class.java,
    RevertStrategy.CLONE_REVERT, true, arrayOf())
  private val permanentCropRect: MultiRect = MultiRect.obtainPermanentFromFloats(0.0f, 0.0f, 0.0f, 0.0f)
  private val cacheValid = AtomicBoolean(false)
  private val imageRect: Rect = Rect()
  private val screenRect: RectF = RectF()
  private val forcePortraitCrop: CropAspectAsset? by ImglySettings.SettingsProperty(null, CropAspectAsset::class.java,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  private val forceLandscapeCrop: CropAspectAsset? by ImglySettings.SettingsProperty(null, CropAspectAsset::class.java,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  private val rotationTransformation: Transformation = Transformation.permanent()

  private val imageRectLock = ReentrantReadWriteLock(true)
  private val rotationLock = ReentrantReadWriteLock(true)
  private val cropRectLock = ReentrantReadWriteLock(true)

  private var isCropMaskEnabled: Boolean by ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())
  private var shouldExportWithCropMask: Boolean by ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())

  /**
   * Returns the color of the crop mask. This defines the rect around the selected crop rect.
   */
  var cropMaskColor: Int by ImglySettings.SettingsProperty(0, Int::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())
    private set
  private var cropMaskCornerRadius: Float by ImglySettings.SettingsProperty(0.5f, Float::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, arrayOf())


  /** Default constructor */
  constructor() : super() {
    this.notifyStateChanged("TransformSettings.CROP_RECT")
  }

  /**
   * Parcelable implementation; invoked by framework when the instance is read from Parcel.
   *
   * @param parcel the Parcel to read the data from.
   */
  protected constructor(parcel: Parcel) : super(parcel) {
    this.notifyStateChanged("TransformSettings.CROP_RECT")
  }

  /**
   * Returns the width and height of the current used image as a Rect.
   * This is lazy loaded from the [LoadState].
   */
  private fun getImageRect(): Rect {
    if (imageRect.isEmpty) {
      imageRectLock.write {
        val size = getStateModel(LoadState::class.java).size
        imageRect.set(0, 0, size.width, size.height)
      }
    }
    return imageRect
  }

  /**
   * Returns the additional rotation in degree.
   *
   * @hide
   */
  fun getOrientationOffset2(): Float {
    return orientationOffset
  }

  /**
   * Returns the rotation in degree.
   * The returned value is element of ]-360,360[.
   */
  val rotation: Float
    get() {
      // Read under rotationLock so orientation and offset always come from the same setRotation or
      // updateOrientationOffset call.
      rotationLock.read {
        return (orientationRotationValue + orientationOffset + 360.0f) % 360
      }
    }

  /** @suppress */
  override fun isUsed(): Boolean {
    // Unused only in the default state: full crop, an offset under 0.001 degrees, a free or unset
    // aspect, orientation 0 and no flip.
    if (currentRelativeCropRect.equalsValues(0.0, 0.0, 1.0, 1.0) && !(abs(orientationOffset) > 0.001f)) {
      val aspect = aspect
      if ((aspect == null || aspect.isFreeCrop())
        && orientationRotationValue == 0
        && !horizontalFlippedValue) {
        return false
      }
    }
    return true
  }

  /**
   * Returns TRUE if the image is horizontally flipped
   */
  val isHorizontallyFlipped: Boolean
    get() = horizontalFlippedValue

  /**
   * Invalidates the cached crop rect when this settings object is saved.
   */
  override fun onSave(saveState: Settings.SaveState) {
    super.onSave(saveState)

    // Cleared after the save so the next crop rect request is computed again.
    cacheValid.set(false)
  }

  /**
   * Returns TRUE if mismatches the current aspect scale to the current destCrop
   * rect ratio.
   */
  fun isAspectMismatched(): Boolean {
    val aspectAsset = aspect ?: effectiveAspect
    val cropRect = obtainCropRect()
    val maxDifference = 0.01
    val ratio = imageRectLock.read { cropRect.width() / cropRect.height() }

    cropRect.recycle()

    // A 0.01 tolerance absorbs rounding. For example, 1.78 against 16/9 differs by about 0.002 and
    // is not a mismatch.
    val difference = abs(aspectAsset.getAspect()!!.toFloat() - ratio)
    return !aspectAsset.isFreeCrop() && difference > maxDifference
  }

  /**
   * Call this if you want to force  an update of the relative render rect.
   */
  fun invalidateCropRect() {
    this.notifyStateChanged("TransformSettings.CROP_RECT")
  }

  /**
   * Returns the normal rect of the crop.
   * The returned object is a new instance and its safe to get a recycle call.
   *
   * **PLEASE NOTE:**  You have to recycle the returned [MultiRect]
   * otherwise it will leak.
   *
   * @see [MultiRect.recycle]
   */
  fun obtainCropRect(): MultiRect {
    val rect = MultiRect.obtain()
    this.getCropRectCached(rect)
    return rect
  }

  /**
   * Returns the crop rect as seen on the screen without this transformation state.
   *
   * @param transformation the Transformation to use on the calculation
   * @return the crop on screen as a new MultiRect
   */
  fun getCropRectForTransformation(transformation: Transformation): MultiRect {
    imageRectLock.read {
      val result = MultiRect.obtain()
      val imageRect = getImageRect()

      calculateCropRect(result, imageRect)
      // The crop is computed in image coordinates first, and only the result is mapped by the
      // given transformation.
      transformation.applyToRect(result, false)

      return result
    }
  }

  /**
   * Returns a new [Transformation] that rotates around the center of the crop rect
   * and mirrors it if the image is horizontally flipped.
   *
   * **PLEASE NOTE:**  You have to recycle the returned [Transformation]
   * otherwise it will leak.
   */
  /** The image transformation of these settings; recycle it after use. */
  fun getTransformation(): Transformation = obtainImageTransformation()

  fun obtainImageTransformation(): Transformation {
    // Only the center is needed, so the rect is recycled before the transformation is built.
    val cropRect = obtainCropRect()
    val centerX = cropRect.centerX()
    val centerY = cropRect.centerY()
    cropRect.recycle()

    val transformation = Transformation.obtain()
    transformation.setRotate(rotation, centerX, centerY)
    if (isHorizontallyFlipped) {
      // The mirror is applied after the rotation, about the same crop center.
      transformation.postScale(-1.0f, 1.0f, centerX, centerY)
    }
    return transformation
  }

  /**
   * Takes over the image size of the given [LoadState] as the new image rect
   * and selects the matching aspect for it.
   *
   * @param loadState the state holding the loaded image size
   */
  fun updateFromLoadState(loadState: LoadState) {
    val size = loadState.size
    imageRectLock.write {
      getImageRect().set(0, 0, size.width, size.height)
      cacheValid.set(false)
    }

    // Runs after the image rect is replaced, because effectiveAspect reads it. After this call an
    // aspect is always set, so effectiveAspect returns it directly.
    setAspect(effectiveAspect)

    // The smaller image axis may not be cropped below 64px.
    this.minCropScale = min(64.0 / min(size.width, size.height), 1.0)
    updateState()
  }

  /**
   * Resets the transformation, discarding any edits applied.
   */
  fun resetTransformation() {
    isCropMaskEnabled = false
    shouldExportWithCropMask = false
    // setRotation(0) already sets the orientation to 0, so the following setOrientation(0) takes
    // the branch without a crop rect swap.
    setRotation(0.0f)
    setHorizontalFlip(false)
    setOrientation(0)
    // Clearing aspect makes effectiveAspect derive the aspect from the image again.
    aspect = null
    // -1.0 marks "no fixed ratio". getAspectRatio then falls back to the image size.
    aspectRationValue = -1.0
    hasFixedAspect = false
    currentRelativeCropRect = RelativeRect(0.0, 0.0, 1.0, 1.0, 1.0)
    cacheValid.set(false)

    this.notifyStateChanged("TransformSettings.ASPECT")
    this.notifyStateChanged("TransformSettings.CROP_RECT")
  }

  /**
   * Set the [CropAspectAsset] of the transform settings.
   * The crop rect gets set to an optimal size for the current image and asset.
   *
   * @see LoadState
   */
  fun setAspect(aspect: CropAspectAsset): TransformSettings {

    this.aspect = aspect
    if (aspect.isFreeCrop()) {
      this.hasFixedAspect = false
    } else {
      this.hasFixedAspect = true
      val aspectScale: BigDecimal? = aspect.getAspect()
      if (aspectScale != null) {
        this.aspectRationValue = aspectScale.toDouble()
      } else {
        this.aspectRationValue = -1.0
      }
    }

    // The cached crop rect depends on the effective aspect, so it has to be rebuilt.
    this@TransformSettings.cacheValid.set(false)

    // The crop mask options always follow the chosen asset, including for free crop.
    this.cropMaskColor = aspect.getCropMaskColor()
    this.cropMaskCornerRadius = aspect.getCropMaskCornerRadius()
    this.shouldExportWithCropMask = aspect.shouldExportWithCropMask()
    this.isCropMaskEnabled = aspect.isCropMaskEnabled()

    this.notifyStateChanged("TransformSettings.ASPECT")
    return this
  }

  /**
   * Set the crop rect to a defined rectangle. It may get enlarged to the minimum crop scale.
   *
   * @param cropRect The new crop rect.
   */
  fun setCropRect(cropRect: MultiRect) {
    // Overwrites the current relative rect in place. applyCropRect then enforces the minimum scale
    // and stores it.
    val relativeCropRect = currentRelativeCropRect

    imageRectLock.read {
      relativeCropRect.fromRect(getImageRect(), cropRect)
    }

    applyCropRect(relativeCropRect)
  }

  /**
   * Sets the crop rect from a rect in screen coordinates, using the inverse of the given [Transformation].
   *
   * @param transformation the transformation from image to screen coordinates
   * @param screenRect the crop rect on the screen
   */
  fun setCropRectFromScreen(transformation: Transformation, screenRect: MultiRect) {
    // The caller's rect is copied into the reusable screenRect field, so the inverse mapping never
    // modifies the argument.
    this@TransformSettings.screenRect.set(screenRect)
    val inverted = transformation.createInverted()

    inverted.applyToRect(this@TransformSettings.screenRect, false)
    // The inverted transformation is obtained by createInverted and has to be recycled here.
    inverted.recycle()

    imageRectLock.read {
      currentRelativeCropRect.fromRect(getImageRect(), this@TransformSettings.screenRect)
    }

    applyCropRect(currentRelativeCropRect)
  }

  /**
   * Set if the image is horizontally flipped or not.
   */
  fun setHorizontalFlip(flip: Boolean) {
    this.horizontalFlippedValue = flip
    // Cleared so the next crop rect request is computed again with the new flip.
    cacheValid.set(false)

    this.notifyStateChanged("TransformSettings.HORIZONTAL_FLIP")
  }

  /**
   * @suppress
   */
  override fun isTransformFeatureEnabled(): Boolean {
    return hasFeature(Feature.TRANSFORM)
  }

  /**
   * Set the additional rotation in degree.
   *
   * Is set to 0f degree by default.
   *
   * @param offset rotation in degree
   * @see [setRotation]
   *
   * @see [setOrientation]
   */
  fun updateOrientationOffset(offset: Float) {

    // Written under rotationLock so the rotation getter never combines an old orientation with a
    // new offset.
    rotationLock.write {
      orientationOffset = offset
      this.cacheValid.set(false)
    }
    this.notifyStateChanged("TransformSettings.ROTATION")
    this.notifyStateChanged("TransformSettings.ORIENTATION_OFFSET")
  }

  /**
   * Set the image orientation.
   * This defines the basic rotation of the image.
   * Is set to 0 degree by default.
   *
   * @param newOrientation is one of [0, 90, 180, 270]
   */
  fun setOrientation(newOrientation: Int) {

    val orientation = orientationRotationValue
    // Only a change between the 0/180 and 90/270 groups swaps the crop rect's width and height
    // around its center. A change such as 0 to 180 just stores the new value.
    if (orientation % 180 != newOrientation % 180) {

      val rect = obtainCropRect()
      val left = rect.centerX() - rect.height() / 2.0f
      val top = rect.centerY() - rect.width() / 2.0f
      val right = rect.centerX() + rect.height() / 2.0f
      val bottom = rect.centerY() + rect.width() / 2.0f

      rect.set(left, top, right, bottom)

      val fixedAspect = hasFixedAspect
      if (fixedAspect) {
        // The swapped rect needs the inverse ratio, so a 16:9 asset (about 1.778) is matched to an
        // asset near 0.5625, within 0.01. If several match, the last one wins. If none matches,
        // the crop rect and aspect stay as they were.
        val lastScale = 1.0 / aspectRationValue
        var translateResult = false

        val cropAssets = getStateModel(AssetConfig::class.java).getAssetCollection(CropAspectAsset::class.java)!!

        for (asset in cropAssets) {
          if (abs(asset.getAspect()!!.toDouble() - lastScale) < 0.01) {
            this.aspect = asset
            this.aspectRationValue = asset.getAspect()!!.toDouble()
            translateResult = true
          }
        }

        this.orientationRotationValue = newOrientation

        notifyStateChanged("TransformSettings.ROTATION")
        notifyStateChanged("TransformSettings.ORIENTATION")

        if (translateResult) {
          setCropRect(rect)
          cacheValid.set(false)

          notifyStateChanged("TransformSettings.CROP_RECT_TRANSLATE")
          notifyStateChanged("TransformSettings.ASPECT")
        }

      } else {
        setCropRect(rect)
        // Inverting keeps the -1.0 "no ratio" marker, since 1 / -1.0 is still -1.0.
        val lastScale = 1.0 / this.aspectRationValue
        this.aspectRationValue = lastScale
        this.orientationRotationValue = newOrientation
        this.cacheValid.set(false)

        this.notifyStateChanged("TransformSettings.ROTATION")
        this.notifyStateChanged("TransformSettings.ORIENTATION")
        this.notifyStateChanged("TransformSettings.CROP_RECT_TRANSLATE")
      }

      rect.recycle()
    } else {
      this.orientationRotationValue = newOrientation
      cacheValid.set(false)

      this.notifyStateChanged("TransformSettings.ROTATION")
      this.notifyStateChanged("TransformSettings.ORIENTATION")
    }
  }

  /**
   * Apply a crop rect given in [RelativeRect] to the settings.
   *
   * @param cropRect the crop rect in [RelativeRect] coordination system
   */
  fun applyCropRect(cropRect: RelativeRect) {
    // Enforces minCropScale on the relative rect, keeping its center and relative aspect. For
    // example, with minCropScale 0.02, a 0.01 x 0.005 rect (aspect 2) grows to 0.04 x 0.02.
    if (cropRect.getWidth() < minCropScale
      || cropRect.getHeight() < minCropScale) {
      val aspect = cropRect.getWidth() / cropRect.getHeight()
      val halfWidth: Double
      val halfHeight: Double

      if (aspect > 1.0) {
        halfWidth = aspect * minCropScale / 2.0
        halfHeight = minCropScale / 2.0
      } else {
        halfHeight = minCropScale / aspect / 2.0
        halfWidth = minCropScale / 2.0
      }

      cropRect.setRelative(
        cropRect.centerX - halfWidth,
        cropRect.centerY - halfHeight,
        cropRect.centerX + halfWidth,
        cropRect.centerY + halfHeight
      )
    }

    this.currentRelativeCropRect = cropRect

    cacheValid.set(false)
    this.notifyStateChanged("TransformSettings.CROP_RECT_TRANSLATE")
  }

  /** Applies the current crop rect again, so a new image size or minimum crop scale takes effect. */
  private fun updateState() {
    applyCropRect(currentRelativeCropRect)
  }

  /** @suppress */
  override fun createLayer(): InteractiveLayer {
    return TransformUILayer(stateHandler)
  }

  /**
   * Set the rotation of the image in degree.
   * It is split into an orientation in steps of 90 degree and an additional offset.
   *
   * @param rotation in degree
   */
  fun setRotation(rotation: Float) {
    rotationLock.write {
      // Splits rotation into the nearest multiple of 90 plus a remainder. For example, 100 gives
      // orientation 90 and offset 10, and -100 gives orientation -90 and offset -10, which the
      // rotation getter reads back as 260.
      this.orientationRotationValue = ((rotation % 360) / 90.0).roundToInt() * 90
      this.orientationOffset = rotation - orientationRotationValue
      this.cacheValid.set(false)
    }
    this.notifyStateChanged("TransformSettings.ROTATION")
  }

  /** @suppress */
  override fun getDefaultScale(): Float {
    return defaultScale
  }

  /** @suppress */
  override fun getMaxUndoSteps(): Int? {
    // At most 48 undo steps are kept for this settings object.
    return 48
  }

  /**
   * Rotates the orientation by 90 degree counter clockwise, or clockwise while horizontally flipped.
   */
  fun rotateCounterClockwise() {
    val orientation = orientationRotationValue
    // Mirrors the direction while flipped, so the on-screen result still turns counter clockwise.
    // Any unexpected value maps to 0.
    val newOrientation = if (isHorizontallyFlipped) {
      when (orientation) {
        0 -> 90
        90 -> 180
        180 -> 270
        else -> 0
      }
    } else {
      when (orientation) {
        0 -> 270
        180 -> 90
        270 -> 180
        else -> 0
      }
    }
    setOrientation(newOrientation)
  }

  /**
   * Returns the set aspect if any. Otherwise returns the forced portrait or landscape aspect if defined,
   * else the first asset defined as Free or, before it, the closest matching aspect ratio.
   */
  val effectiveAspect: CropAspectAsset
    get() {
      val currentAspect = aspect
      if (currentAspect != null) {
        return currentAspect
      }

      val assetConfig: AssetConfig = getStateModel(AssetConfig::class.java)
      val loadState: LoadState = getStateModel(LoadState::class.java)

      val relativeCropRect = currentRelativeCropRect
      val rectSize = MultiRect.obtain()
      relativeCropRect.applyTo(rectSize, getImageRect())

      // A mapped rect of 1px or less falls back to the loaded image size for the ratio.
      val width = if (rectSize.width() > 1.0) rectSize.width() else loadState.size.width.toFloat()
      val height = if (rectSize.height() > 1.0) rectSize.height() else loadState.size.height.toFloat()
      rectSize.recycle()

      if (height == 0f || width == 0f) {
        return CropAspectAsset.FREE_CROP
      }

      var nearestAspect: CropAspectAsset? = null

      // When a forced crop is configured, the ratio decides between the two forced assets.
      // Otherwise the nearest ratio is searched.
      if (forcePortraitCrop == null) {
        val ratio = width / height
        var minimalDifference = Float.MAX_VALUE
        for (aspect in assetConfig.getAssetCollection(CropAspectAsset::class.java)!!) {

          val difference = abs(aspect.getAspect()!!.toFloat() - ratio)
          // A free crop asset ends the search and is returned whenever the collection contains
          // one. The closest ratio only matters when none exists.
          if (aspect.isFreeCrop()) {
            nearestAspect = aspect
            break
          }

          if (minimalDifference > difference) {
            minimalDifference = difference
            nearestAspect = aspect
          }
        }

      } else {
        if (width / height < 1) {
          nearestAspect = forcePortraitCrop
        } else {
          nearestAspect = forceLandscapeCrop
        }
      }
      // Throws IllegalArgumentException when the collection is empty or the chosen forced asset is
      // null.
      return requireNotNull(nearestAspect) { "No CropAspectAsset found, please define one." }
    }

  /** Whether the crop keeps a fixed aspect (the effective aspect is not free). */
  fun isFixedAspect(): Boolean = !effectiveAspect.isFreeCrop()

  /**
   * Returns the set aspect ratio, or the ratio of the loaded image if none is set.
   */
  fun getAspectRatio(): Double {
    val value = aspectRationValue

    if (value != -1.0) {
      return value
    } else {
      val size = getStateModel(LoadState::class.java).size
      // An empty size yields 1.0, which avoids dividing by a zero height.
      return if (size.isEmpty) 1.0 else (size.width.toFloat() / size.height).toDouble()
    }
  }

  /**
   * Writes the current crop rect into the given [MultiRect], reusing the cached crop rect while it is valid.
   *
   * @return the given [MultiRect] for chaining
   */
  fun getCropRectCached(multiRect: MultiRect): MultiRect {
    cropRectLock.read {
      // Fast path under the shared read lock. An empty permanentCropRect is never handed out, even
      // when the flag says valid.
      if (cacheValid.get() && !permanentCropRect.isEmpty) {
        multiRect.copyFrom(permanentCropRect)
        return multiRect
      }
    }

    cropRectLock.write {
      // Another thread may have rebuilt the cache between releasing the read lock and taking the
      // write lock. compareAndSet failing means cacheValid is already true, so the stored rect is
      // reused instead of being computed again.
      if (!cacheValid.compareAndSet(false, true) && !permanentCropRect.isEmpty) {
        multiRect.copyFrom(permanentCropRect)
      } else {
        imageRectLock.read {
          calculateCropRect(multiRect, getImageRect())
          permanentCropRect.copyFrom(multiRect)
          // The flag was already set by compareAndSet, but the write lock keeps readers out until
          // permanentCropRect holds the new value.
          cacheValid.set(true)
        }
      }
    }

    return multiRect
  }

  /**
   * Called when this [Settings] is fully attached to the state model.
   * @param stateHandler The state model holding this bag.
   */
  override fun onAttach(stateHandler: StateHandler) {
    super.onAttach(stateHandler)
  }

  /**
   * Calculates the crop rect in image coordinates, adapted to the effective aspect
   * and limited to the rotated image.
   *
   * @param multiRect the rect to write the result into
   * @param imageRect the image bounds
   * @return the given [MultiRect] for chaining
   */
  fun calculateCropRect(multiRect: MultiRect, imageRect: Rect): MultiRect {
    currentRelativeCropRect.applyTo(multiRect, imageRect)
    var width = multiRect.width().toDouble()
    var height = multiRect.height().toDouble()
    var ratio = width / height

    val aspect = effectiveAspect
    var changed = false
    if (!aspect.isFreeCrop()) {
      val aspectRatio = aspect.getAspect()!!.toDouble()
      // Shrinks one side to reach the asset ratio and never enlarges. For example, 400x300 (ratio
      // 1.333) with aspect 1.0 becomes 300x300.
      if (ratio != aspectRatio) {
        if (aspectRatio >= ratio) {
          height = width / aspectRatio
          changed = true
        } else if (aspectRatio < ratio) {
          width = height * aspectRatio
          changed = true
        }
        ratio = aspectRatio
      }
    }

    // Largest size that fits into the rotated image.
    val limitRect = MultiRect.obtainCopy(multiRect)
    // Computes the largest rect that fits into the image rotated by the current rotation, then
    // shrinks the crop to it while keeping the ratio.
    rotationTransformation.setRotate(rotation, multiRect.centerX(), multiRect.centerY())
    rotationTransformation.fitToRotatedBounds(limitRect, RectF(imageRect), true)
    val maxWidth = limitRect.width().toDouble()
    val maxHeight = limitRect.height().toDouble()
    val maxRatio = maxWidth / maxHeight

    if (ratio >= maxRatio && width > maxWidth) {
      height = maxWidth / ratio
      width = maxWidth
      changed = true
    } else if (ratio <= maxRatio && height > maxHeight) {
      width = ratio * maxHeight
      height = maxHeight
      changed = true
    }

    // Resizes around the original center. The right and bottom use centerX/centerY before set()
    // runs, because arguments are evaluated first.
    if (changed) {
      val centerX = multiRect.centerX().toDouble()
      val halfWidth = width / 2.0
      val centerY = multiRect.centerY().toDouble()
      val halfHeight = height / 2.0
      multiRect.set(
        (centerX - halfWidth).toFloat(),
        (centerY - halfHeight).toFloat(),
        (multiRect.centerX() + halfWidth).toFloat(),
        (multiRect.centerY() + halfHeight).toFloat()
      )
    }

    // Move the rotated crop rect back inside the image.
    limitRect.copyFrom(multiRect)
    // The rotated outline is pushed inside the image, and only its center is written back, so the
    // size found above stays unchanged.
    rotationTransformation.setRotate(rotation, limitRect.centerX(), limitRect.centerY())
    rotationTransformation.mapRect(limitRect)
    limitRect.moveInside(imageRect)
    multiRect.centerAt(limitRect.centerX(), limitRect.centerY())
    limitRect.recycle()

    return multiRect
  }

  /**
   * Transforms a crop rect by applying a given [Transformation].
   * The given [MultiRect] gets modified.
   *
   * @param cropRect      The crop rect to transform.
   * @param transformation  The transformation to apply to the crop rect.
   * @return the given params [MultiRect] for chaining
   */
  fun mapCropRect(cropRect: MultiRect, transformation: Transformation): MultiRect {
    imageRectLock.read {
      val imageRect = getImageRect()
      calculateCropRect(cropRect, imageRect)
      transformation.applyToRect(cropRect, false)
    }
    return cropRect
  }

  /** @suppress */
  override fun getToolId(): String {
    return "imgly_tool_transform"
  }

  /** @suppress */
  override fun isFixedLayer(): Boolean {
    return true
  }

  companion object {
    /** Standard Parcelable creator implementation.  */
    @JvmField val CREATOR: Parcelable.Creator<TransformSettings> = object : Parcelable.Creator<TransformSettings> {
      override fun createFromParcel(source: Parcel): TransformSettings {
        return TransformSettings(source)
      }

      override fun newArray(size: Int): Array<TransformSettings?> {
        return arrayOfNulls(size)
      }
    }

    @JvmField var defaultScale = 1.25f
  }
}
