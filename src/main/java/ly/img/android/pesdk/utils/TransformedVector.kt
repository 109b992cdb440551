/*
 * Keeps one rectangle (a position, width, height and rotation) in two coordinate spaces, source
 * and destination, linked by a Transformation and its inverse that setContext installs. Each
 * quantity has one cache object per side. A setter writes its own side, marks that side current
 * and, through the cache's onSet callback, flags the opposite side for recalculation. A getter on
 * a flagged side rebuilds it from the opposite side through updateFromRaw, so the side written
 * last is authoritative and the other side is derived lazily when read. With threadSafe set, every
 * read and write runs under one reentrant lock, and instances are pooled by the companion
 * ObjectPool and chained through next.
 */
package ly.img.android.pesdk.utils

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import ly.img.android.pesdk.backend.model.chunk.ObjectPool
import ly.img.android.pesdk.backend.model.chunk.Poolable
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Transformation

/**
 * threadSafe decides whether getters and setters take the lock; it defaults to false, which is
 * also what the pool's factory uses.
 */
@Suppress("PropertyName")
open class TransformedVector(private var threadSafe: Boolean = false) : Recyclable, Poolable {

  /**
   * The stored FloatArray is mutated in place: updateFromRaw receives it, overwrites its two
   * elements and returns the same array, which setValue stores again. The flag starts true, so a
   * new instance is recomputed on its first read.
   */
  @Suppress("ClassName", "PropertyName")
  internal inner class ValueCache<R, T> (
      private var value: T,
      private val updateFromRaw: (T) -> T,
      private val onSet: () -> Unit) {

    /**
     * True while the value has to be recalculated by [updateFromRaw] before it is read.
     */
    private var valid: Boolean = true

    fun getValue(): T = value
    fun isValid(): Boolean = valid

    /** The stored value as it is, without recalculation. */
    val values: T
      get() = value

    /** Marks the value for recalculation (dirty), the same as setValid. */
    fun setDirty(dirty: Boolean) = setValid(dirty)

    fun getUpdateFromRaw(): (T) -> T = updateFromRaw

    fun getOnSet(): () -> Unit = onSet

    /**
     * Only stores the flag. Setters pass false after writing a value, and onSet callbacks or
     * applyContext pass true to request recomputation.
     */
    fun setValid(valid: Boolean) {
      this.valid = valid
    }

    fun setValue(value: T) {
      this.value = value
    }
  }

  /**
   * Float form of ValueCache, where an anonymous subclass supplies the recalculation. Every
   * subclass below ignores the raw argument and instead reads the getter of the opposite side.
   */
  @Suppress("PropertyName")
  internal abstract inner class FloatValueCache(
      private var value: Float,
      private val onSet: () -> Unit) {

    /**
     * True while the value has to be recalculated by [updateFromRaw] before it is read.
     */
    private var valid: Boolean = true

    /**
     * Recalculates the value, gets the current one.
     */
    abstract fun updateFromRaw(raw: Float): Float

    fun getValue(): Float = value
    fun isValid(): Boolean = valid

    /** Marks the value for recalculation (dirty), the same as setValid. */
    fun setDirty(dirty: Boolean) = setValid(dirty)
    fun setValid(valid: Boolean) {
      this.valid = valid
    }

    fun getOnSet(): () -> Unit = onSet

    fun setValue(value: Float) {
      this.value = value
    }
  }

  /**
   * Context size, used only to turn relative coordinates and sizes into absolute ones. It starts
   * at 1.0, so relative and absolute values match until a context is set.
   */
  private var sourceContextWidth: Double = 1.0
  private var sourceContextHeight: Double = 1.0
  /**
   * Maps source to destination and is used by every destination recalculation. It is overwritten
   * by applyContext and reset.
   */
  internal val transformation: Transformation = Transformation.permanent()
  /**
   * Maps destination to source. applyContext re-derives it with invert after each context change,
   * so it always pairs with transformation.
   */
  internal val inverseTransformation: Transformation = Transformation.permanent()

  /**
   * Rotation is copied between sides without passing through either transformation, so source and
   * destination rotation stay equal apart from the order of writes.
   */
  internal var sourceRotationRaw: FloatValueCache = object : FloatValueCache(0f, { destinationRotationRaw.setValid(true) }) {
    override fun updateFromRaw(raw: Float): Float = destinationRotation
  }

  internal var destinationRotationRaw: FloatValueCache = object : FloatValueCache(0f, { sourceRotationRaw.setValid(true) }) {
    override fun updateFromRaw(raw: Float): Float = sourceRotation
  }

  /**
   * Width and height pass through mapRadius, the inverse mapping for the source side and the
   * forward mapping for the destination side, so the context's scale applies to both.
   */
  internal var sourceWidthRaw: FloatValueCache = object : FloatValueCache(0f, { destinationWidthRaw.setValid(true) }) {
    override fun updateFromRaw(raw: Float): Float {
      return inverseTransformation.mapRadius(destinationWidth)
    }
  }
  internal var destinationWidthRaw: FloatValueCache = object : FloatValueCache(0f, { sourceWidthRaw.setValid(true) }) {
    override fun updateFromRaw(raw: Float): Float {
      return transformation.mapRadius(sourceWidth)
    }
  }

  internal var sourceHeightRaw: FloatValueCache = object : FloatValueCache(0f, { destinationHeightRaw.setValid(true) }) {
    override fun updateFromRaw(raw: Float): Float {
      return inverseTransformation.mapRadius(destinationHeight)
    }
  }
  internal var destinationHeightRaw: FloatValueCache = object : FloatValueCache(0f, { sourceHeightRaw.setValid(true) }) {
    override fun updateFromRaw(raw: Float): Float {
      return transformation.mapRadius(sourceHeight)
    }
  }

  /**
   * Rebuilds the source point by copying the destination point, which may itself recompute first,
   * into this array and mapping it in place with the inverse transformation.
   */
  internal var sourcePosition: ValueCache<in TransformedVector, FloatArray> = ValueCache<TransformedVector, FloatArray>(
      floatArrayOf(0f, 0f),
      { value ->
        val destination = destinationPositionRaw
        value[0] = destination[0]
        value[1] = destination[1]
        inverseTransformation.mapPoints(value)
        value
      },
      { destinationPosition.setValid(true) }
  )

  /**
   * Mirror of sourcePosition: copies the source point and maps it forward with transformation.
   */
  internal var destinationPosition: ValueCache<in TransformedVector, FloatArray> = ValueCache<TransformedVector, FloatArray>(
      floatArrayOf(0f, 0f),
      { value ->
        val source = sourcePositionRaw
        value[0] = source[0]
        value[1] = source[1]
        transformation.mapPoints(value)
        value
      },
      { sourcePosition.setValid(true) }
  )

  /**
   * These fields capture the cache objects held at construction. The getters and the single-value
   * setters go through them, so assigning a new object to one of the internal var fields would not
   * redirect those members.
   */
  private val sourcePositionRef: ValueCache<in TransformedVector, FloatArray> = sourcePosition
  private val destinationPositionRef: ValueCache<in TransformedVector, FloatArray> = destinationPosition
  private val sourceRotationCache: FloatValueCache = sourceRotationRaw
  private val destinationRotationCache: FloatValueCache = destinationRotationRaw
  private val sourceWidthCache: FloatValueCache = sourceWidthRaw
  private val destinationWidthCache: FloatValueCache = destinationWidthRaw
  private val sourceHeightCache: FloatValueCache = sourceHeightRaw
  private val destinationHeightCache: FloatValueCache = destinationHeightRaw

  /**
   * The lock must be reentrant because locked methods such as setSourceRect call setSourceWidth
   * and setSourceRotation, which lock again on the same thread.
   */
  private val lock = ReentrantLock()

  private var parent: Recyclable? = null

  /**
   * The Recyclable chain link, kept in parent.
   */
  override var next: Recyclable?
    get() = parent
    set(next) {
      parent = next
    }

  /**
   * A null context resets transformation instead of copying one in, and the inverse is rebuilt in
   * both cases.
   */
  private fun applyContext(context: Transformation?, w: Double, h: Double) {
    sourceContextWidth = w
    sourceContextHeight = h
    if (context == null) {
      transformation.reset()
    } else {
      transformation.set(context)
    }
    transformation.invert(inverseTransformation)

    // The side that is current keeps its value and the other side is flagged for recalculation
    // under the new transformation. If the source width is current (flag false), the destination
    // width is flagged true. If the source is already flagged, the destination is marked current
    // and the source will be rebuilt from it.
    destinationWidthRaw.setValid(!sourceWidthRaw.isValid())
    destinationHeightRaw.setValid(!sourceHeightRaw.isValid())
    destinationPosition.setValid(!sourcePosition.isValid())
    destinationRotationRaw.setValid(!sourceRotationRaw.isValid())
  }


  /**
   * The defaults set no transformation and a 1 by 1 context.
   */
  fun setContext(context: Transformation? = null, w: Double = 1.0, h: Double = 1.0) {
    if (threadSafe) lock.withLock {
      applyContext(context, w, h)
    } else applyContext(context, w, h)
  }

  /**
   * Widens integer pixel sizes to Double before applying them.
   */
  fun setContextSize(context: Transformation?, w: Int, h: Int) {
    setContext(context, w.toDouble(), h.toDouble())
  }

  /**
   * Every cached getter follows this pattern. The flag is cleared before updateFromRaw runs, which
   * ends the mutual recursion when both sides are flagged. For example, after reset, reading
   * destinationRotation clears its flag and calls sourceRotation. That getter clears its own flag
   * and calls destinationRotation again, which now returns its stored value without recomputing.
   */
  val destinationRotation: Float
    get() {
      val cache = destinationRotationCache
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.updateFromRaw(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.updateFromRaw(cache.getValue()))
      }
      return cache.getValue()
    }


  /**
   * The shorter context side. For a 1000 by 500 context this is 500, so a source width of 250 has
   * a relative width of 0.5.
   */
  private val minContextScale: Double get() = Math.min(sourceContextWidth, sourceContextHeight)

  /**
   * Rects
   */
  val relativeSourceX get() = sourceX / sourceContextWidth
  val relativeSourceY get() = sourceY / sourceContextHeight
  /**
   * Sizes are relative to the shorter context side and positions to their own axis, so a relative
   * width of 1 spans the short edge.
   */
  val relativeSourceWidth get() = sourceWidth / minContextScale
  val relativeSourceHeight get() = sourceHeight / minContextScale


  val destinationX: Float get() = destinationPositionRaw[0]
  val destinationY: Float get() = destinationPositionRaw[1]
  /**
   * If one dimension is NaN or infinite, the other is returned; otherwise the result is the larger
   * one. A width of 30 and a height of 20 give 30.
   */
  val destinationRadius: Float
    get() {
      destinationWidth.let { dw ->
        if (dw.isInfinite() || dw.isNaN()) return destinationHeight

        destinationHeight.let { dh ->
          if (dh.isInfinite() || dh.isNaN())
            return destinationWidth

          return max(destinationWidth, destinationHeight)
        }
      }
    }

  val sourceX: Float get() = sourcePositionRaw[0]
  val sourceY: Float get() = sourcePositionRaw[1]

  val relativeSourceRadius get() = sourceRadius / minContextScale
  /**
   * Same rule as destinationRadius, applied to the source width and height.
   */
  val sourceRadius: Float
    get() {
      sourceWidth.let { sw ->
        if (sw.isInfinite() || sw.isNaN()) return sourceHeight

        sourceHeight.let { sh ->
          if (sh.isInfinite() || sh.isNaN())
            return sourceWidth

          return max(sourceWidth, sourceHeight)
        }
      }
    }

  /**
   * Same lazy pattern as destinationRotation; it rebuilds from destinationRotation when flagged.
   */
  val sourceRotation: Float
    get() {
      val cache = sourceRotationCache
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.updateFromRaw(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.updateFromRaw(cache.getValue()))
      }
      return cache.getValue()
    }


  /**
   * Same lazy pattern; it rebuilds from destinationWidth through inverseTransformation.mapRadius.
   */
  val sourceWidth: Float
    get() {
      val cache = sourceWidthCache
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.updateFromRaw(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.updateFromRaw(cache.getValue()))
      }
      return cache.getValue()
    }
  val sourceHeight: Float
    get() {
      val cache = sourceHeightCache
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.updateFromRaw(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.updateFromRaw(cache.getValue()))
      }
      return cache.getValue()
    }

  /**
   * Same lazy pattern; it rebuilds from sourceWidth through transformation.mapRadius.
   */
  val destinationWidth: Float
    get() {
      val cache = destinationWidthCache
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.updateFromRaw(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.updateFromRaw(cache.getValue()))
      }
      return cache.getValue()
    }
  val destinationHeight: Float
    get() {
      val cache = destinationHeightCache
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.updateFromRaw(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.updateFromRaw(cache.getValue()))
      }
      return cache.getValue()
    }
  /**
   * Returns the cache's own array rather than a copy, so members in this class only read its
   * elements.
   */
  private val sourcePositionRaw: FloatArray
    get() {
      val cache = sourcePositionRef
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.getUpdateFromRaw()(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.getUpdateFromRaw()(cache.getValue()))
      }
      return cache.getValue()
    }
  private val destinationPositionRaw: FloatArray
    get() {
      val cache = destinationPositionRef
      if (threadSafe) {
        lock.withLock {
          if (cache.isValid()) {
            cache.setValid(false)
            cache.setValue(cache.getUpdateFromRaw()(cache.getValue()))
          }
        }
      } else if (cache.isValid()) {
        cache.setValid(false)
        cache.setValue(cache.getUpdateFromRaw()(cache.getValue()))
      }
      return cache.getValue()
    }

  /**
   * The radius is passed as the width with the height as NaN, which takes the keep-aspect path,
   * and NaN arguments leave that part unchanged.
   */
  fun setDestinationRect(x: Float = Float.NaN, y: Float = Float.NaN, radius: Float = Float.NaN, rotation: Float = Float.NaN) {
    setDestinationWithRotation(x, y, radius, Float.NaN, rotation)
  }

  /**
   * The value is stored without a finiteness check, so NaN is kept as the rotation.
   */
  fun setSourceRotation(value: Float) {
    if (threadSafe) lock.withLock {
      sourceRotationCache.setValue(value)
      sourceRotationCache.setValid(false)
      sourceRotationCache.getOnSet()()
    } else {
      sourceRotationCache.setValue(value)
      sourceRotationCache.setValid(false)
      sourceRotationCache.getOnSet()()
    }
  }

  /**
   * The defaults are read through the getters, which may trigger recalculation. A NaN width and
   * height leave the size unchanged.
   */
  fun setSource(
      x: Float = this.sourceX,
      y: Float = this.sourceY,
      rotation: Float = this.sourceRotation) {
    setSourceRect(x, y, Float.NaN, Float.NaN, rotation)
  }

  /** Relative position, box width and size (height), as [setSourceRectScaled] takes them. */
  fun setSource(x: Float, y: Float, relativeWidth: Float, rotation: Float, relativeSize: Float) =
      setSourceRectScaled(x.toDouble(), y.toDouble(), relativeWidth.toDouble(), relativeSize.toDouble(), rotation)

  /**
   * A finite width with a non-finite height, or the reverse, sets the longer side while keeping
   * the aspect. Two finite values set both dimensions, and two non-finite values leave the size
   * alone.
   */
  fun setSourceRect(
      x: Float,
      y: Float,
      width: Float,
      height: Float,
      rotation: Float) {
    if (threadSafe) lock.withLock {
      if (!width.isInfinite() && !width.isNaN() && (height.isInfinite() || height.isNaN()))
        setSourceWidthKeepAspect(width)
      else if ((width.isInfinite() || width.isNaN()) && !height.isInfinite() && !height.isNaN())
        setSourceWidthKeepAspect(height)
      else if (!width.isInfinite() && !width.isNaN() && !height.isInfinite() && !height.isNaN()) {
        setSourceWidth(width)
        setSourceHeight(height)
      }

      // Unlike setSourceRectScaled, the rotation and position are written even when they are NaN.
      setSourceRotation(rotation)

      sourcePosition.getValue()[0] = x
      sourcePosition.getValue()[1] = y
      sourcePosition.setValid(false)
      sourcePosition.getOnSet()()
    } else {
      if (!width.isInfinite() && !width.isNaN() && (height.isInfinite() || height.isNaN()))
        setSourceWidthKeepAspect(width)
      else if ((width.isInfinite() || width.isNaN()) && !height.isInfinite() && !height.isNaN())
        setSourceWidthKeepAspect(height)
      else if (!width.isInfinite() && !width.isNaN() && !height.isInfinite() && !height.isNaN()) {
        setSourceWidth(width)
        setSourceHeight(height)
      }

      setSourceRotation(rotation)

      sourcePosition.getValue()[0] = x
      sourcePosition.getValue()[1] = y
      sourcePosition.setValid(false)
      sourcePosition.getOnSet()()
    }
  }


  /**
   * Relative inputs are scaled by the context. In a 1000 by 500 context, x of 0.5 gives 500, y of
   * 0.5 gives 250 and a width of 0.2 gives 100 (0.2 × 500). A non-finite x, y or rotation leaves
   * that value unchanged.
   */
  fun setSourceRectScaled(x: Double, y: Double, width: Double, height: Double, rotation: Float) {
    if (threadSafe) lock.withLock {
      if (!width.isInfinite() && !width.isNaN() && (height.isInfinite() || height.isNaN()))
        setSourceWidthKeepAspect((width * minContextScale).toFloat())
      else if ((width.isInfinite() || width.isNaN()) && !height.isInfinite() && !height.isNaN())
        setSourceWidthKeepAspect((height * minContextScale).toFloat())
      else if (!width.isInfinite() && !width.isNaN() && !height.isInfinite() && !height.isNaN()) {
        setSourceWidth((width * minContextScale).toFloat())
        setSourceHeight((height * minContextScale).toFloat())
      }
      if (!rotation.isInfinite() && !rotation.isNaN())
        setSourceRotation(rotation)

      // Each coordinate is written separately, so one finite coordinate still updates its axis and
      // flags the destination.
      if (!x.isInfinite() && !x.isNaN()) {
        sourcePosition.getValue()[0] = (x * sourceContextWidth).toFloat()
        sourcePosition.setValid(false)
        sourcePosition.getOnSet()()
      }
      if (!y.isInfinite() && !y.isNaN()) {
        sourcePosition.getValue()[1] = (y * sourceContextHeight).toFloat()
        sourcePosition.setValid(false)
        sourcePosition.getOnSet()()
      }
    } else {
      if (!width.isInfinite() && !width.isNaN() && (height.isInfinite() || height.isNaN()))
        setSourceWidthKeepAspect((width * minContextScale).toFloat())
      else if ((width.isInfinite() || width.isNaN()) && !height.isInfinite() && !height.isNaN())
        setSourceWidthKeepAspect((height * minContextScale).toFloat())
      else if (!width.isInfinite() && !width.isNaN() && !height.isInfinite() && !height.isNaN()) {
        setSourceWidth((width * minContextScale).toFloat())
        setSourceHeight((height * minContextScale).toFloat())
      }
      if (!rotation.isInfinite() && !rotation.isNaN())
        setSourceRotation(rotation)

      if (!x.isInfinite() && !x.isNaN()) {
        sourcePosition.getValue()[0] = (x * sourceContextWidth).toFloat()
        sourcePosition.setValid(false)
        sourcePosition.getOnSet()()
      }

      if (!y.isInfinite() && !y.isNaN()) {
        sourcePosition.getValue()[1] = (y * sourceContextHeight).toFloat()
        sourcePosition.setValid(false)
        sourcePosition.getOnSet()()
      }
    }
  }

  /**
   * The radius acts as the width with a NaN height, so it sets the longer side and keeps the
   * aspect.
   */
  fun setSourceRectScaledWithRotation(x: Double, y: Double, radius: Double, rotation: Float) {
    setSourceRectScaled(x, y, radius, Double.NaN, rotation)
  }


  /**
   * Scales by the shorter context side, so 0.5 in a 1000 by 500 context gives 250.
   */
  fun setSourceWidthScaled(width: Double) {
    setSourceWidthKeepAspect((width * minContextScale).toFloat())
  }

  /**
   * The argument becomes the longer side. With a width of 200 and a height of 100 (aspect 2),
   * passing 50 gives a width of 50 and a height of 25. With a width of 100 and a height of 200
   * (aspect 0.5), it gives a width of 25 and a height of 50. A zero height makes the ratio
   * non-finite, so the aspect falls back to 1 and, when both sides are 0, both become the
   * argument.
   */
  fun setSourceWidthKeepAspect(width: Float) {
    val prevAspect = sourceWidth / sourceHeight
    val aspect = if (prevAspect.isInfinite() || prevAspect.isNaN()) 1f else prevAspect
    if (sourceWidth >= sourceHeight) {
      setSourceWidth(width)
      setSourceHeight(width / aspect)
    } else {
      setSourceWidth(width * aspect)
      setSourceHeight(width)
    }
  }

  /**
   * The three-step write used by each single-value setter: store the value, mark it current, then
   * let onSet flag the opposite side.
   */
  fun setSourceWidth(value: Float) {
    if (threadSafe) lock.withLock {
      sourceWidthCache.setValue(value)
      sourceWidthCache.setValid(false)
      sourceWidthCache.getOnSet()()
    } else {
      sourceWidthCache.setValue(value)
      sourceWidthCache.setValid(false)
      sourceWidthCache.getOnSet()()
    }
  }

  fun setSourceHeight(value: Float) {
    if (threadSafe) lock.withLock {
      sourceHeightCache.setValue(value)
      sourceHeightCache.setValid(false)
      sourceHeightCache.getOnSet()()
    } else {
      sourceHeightCache.setValue(value)
      sourceHeightCache.setValid(false)
      sourceHeightCache.getOnSet()()
    }
  }

  fun setDestinationWidth(value: Float) {
    if (threadSafe) lock.withLock {
      destinationWidthCache.setValue(value)
      destinationWidthCache.setValid(false)
      destinationWidthCache.getOnSet()()
    } else {
      destinationWidthCache.setValue(value)
      destinationWidthCache.setValid(false)
      destinationWidthCache.getOnSet()()
    }
  }

  fun setDestinationHeight(value: Float) {
    if (threadSafe) lock.withLock {
      destinationHeightCache.setValue(value)
      destinationHeightCache.setValid(false)
      destinationHeightCache.getOnSet()()
    } else {
      destinationHeightCache.setValue(value)
      destinationHeightCache.setValid(false)
      destinationHeightCache.getOnSet()()
    }
  }

  fun setDestinationRotation(value: Float) {
    if (threadSafe) lock.withLock {
      destinationRotationCache.setValue(value)
      destinationRotationCache.setValid(false)
      destinationRotationCache.getOnSet()()
    } else {
      destinationRotationCache.setValue(value)
      destinationRotationCache.setValid(false)
      destinationRotationCache.getOnSet()()
    }
  }

  /**
   * Sizes are applied first, then the rotation, then the position, and any part given as NaN or
   * infinity is skipped.
   */
  fun setDestinationWithRotation(x: Float, y: Float, width: Float, height: Float, rotation: Float) {
    if (threadSafe) lock.withLock {
      if ((width.isInfinite() || width.isNaN()) && (!height.isInfinite() && !height.isNaN()))
        setDestinationWidthKeepAspect(height)
      else if ((!width.isInfinite() && !width.isNaN()) && (height.isInfinite() || height.isNaN()))
        setDestinationWidthKeepAspect(width)
      else if (!width.isInfinite() && !width.isNaN() && (!height.isInfinite() && !height.isNaN())) {
        setDestinationWidth(width)
        setDestinationHeight(height)
      }

      if (!rotation.isInfinite() && !rotation.isNaN())
        setDestinationRotation(rotation)

      // The destination position is flagged current, and the source flagged stale, only when at
      // least one coordinate was written.
      var need = false

      if (!x.isInfinite() && !x.isNaN()) {
        need = true
        destinationPosition.getValue()[0] = x
      }
      if (!y.isInfinite() && !y.isNaN()) {
        need = true
        destinationPosition.getValue()[1] = y
      }
      if (need) {
        destinationPosition.setValid(false)
        destinationPosition.getOnSet()()
      }
    } else {
      if ((width.isInfinite() || width.isNaN()) && (!height.isInfinite() && !height.isNaN()))
        setDestinationWidthKeepAspect(height)
      else if ((!width.isInfinite() && !width.isNaN()) && (height.isInfinite() || height.isNaN()))
        setDestinationWidthKeepAspect(width)
      else if (!width.isInfinite() && !width.isNaN() && (!height.isInfinite() && !height.isNaN())) {
        setDestinationWidth(width)
        setDestinationHeight(height)
      }

      if (!rotation.isInfinite() && !rotation.isNaN())
        setDestinationRotation(rotation)

      var need = false

      if (!x.isInfinite() && !x.isNaN()) {
        need = true
        destinationPosition.getValue()[0] = x
      }
      if (!y.isInfinite() && !y.isNaN()) {
        need = true
        destinationPosition.getValue()[1] = y
      }
      if (need) {
        destinationPosition.setValid(false)
        destinationPosition.getOnSet()()
      }
    }
  }

  /**
   * Same longer-side rule as setSourceWidthKeepAspect, applied to the destination width and
   * height.
   */
  fun setDestinationWidthKeepAspect(width: Float) {
    val prevAspect = destinationWidth / destinationHeight
    val aspect = if (prevAspect.isInfinite() || prevAspect.isNaN()) 1f else prevAspect
    if (destinationWidth >= destinationHeight) {
      setDestinationWidth(width)
      setDestinationHeight(width / aspect)
    } else {
      setDestinationWidth(width * aspect)
      setDestinationHeight(width)
    }
  }

  /**
   * The current destination point is read first, possibly rebuilding it from the source, and then
   * the offset is added. An offset of (5, −2) moves (10, 10) to (15, 8).
   */
  fun translateDestinationPosition(x: Float, y: Float) {
    val destinationX = this.destinationX
    val destinationY = this.destinationY
    if (threadSafe) lock.withLock {
      destinationPosition.getValue()[0] = destinationX + x
      destinationPosition.getValue()[1] = destinationY + y
      destinationPosition.setValid(false)
      destinationPosition.getOnSet()()
    } else {
      destinationPosition.getValue()[0] = destinationX + x
      destinationPosition.getValue()[1] = destinationY + y
      destinationPosition.setValid(false)
      destinationPosition.getOnSet()()
    }
  }

  fun setDestinationPosition(x: Float, y: Float) {
    if (threadSafe) lock.withLock {
      destinationPosition.getValue()[0] = x
      destinationPosition.getValue()[1] = y
      destinationPosition.setValid(false)
      destinationPosition.getOnSet()()
    } else {
      destinationPosition.getValue()[0] = x
      destinationPosition.getValue()[1] = y
      destinationPosition.setValid(false)
      destinationPosition.getOnSet()()
    }
  }

  /**
   * Both transformations and the context size go back to their reset state. Every cache is flagged
   * while keeping its stored value, and the next read settles each pair through the recursion
   * guard described at destinationRotation.
   */
  override fun reset() {
    inverseTransformation.reset()
    transformation.reset()
    sourceContextWidth = 1.0
    sourceContextHeight = 1.0

    sourceWidthRaw.setValid(true)
    sourceHeightRaw.setValid(true)
    sourcePosition.setValid(true)
    sourceRotationRaw.setValid(true)

    destinationWidthRaw.setValid(true)
    destinationHeightRaw.setValid(true)
    destinationPosition.setValid(true)
    destinationRotationRaw.setValid(true)

  }

  /**
   * Does nothing, so values and flags stay as they were.
   */
  override fun onRecycle() {
  }

  /**
   * Hands this instance back to the companion pool.
   */
  override fun recycle() {
    Companion.recycle(this)
  }

  /**
   * Builds the text from the getters rather than the raw fields, so calling it can trigger
   * recalculation and change the flags.
   */
  override fun toString(): String {
    return "TransformedVector(" + "sourceContextWidth=" + sourceContextWidth +
        ", sourceContextHeight=" + sourceContextHeight +
        ", transformation=" + transformation +
        ", sourceRotationRaw=" + sourceRotation +
        ", destinationRotationRaw=" + destinationRotation +
        ", sourceRadiusRaw=" + sourceRadius +
        ", destinationRadiusRaw=" + destinationRadius +
        ", sourcePositionRaw=" + sourcePositionRaw.contentToString() +
        ", destinationPositionRaw=" + destinationPositionRaw.contentToString() +
        ')'.toString()
  }

  protected fun finalize() {
  }

  /**
   * Pooled instances are made by the factory, which leaves threadSafe false.
   */
  companion object : ObjectPool<TransformedVector>(1000, { TransformedVector() }) {
    // Only delegates to the pool and adds no reset or setup.
    override fun obtain(): TransformedVector {
      return super.obtain()
    }
  }
}
