/*
 * Pooled, mutable render request that callers set up through its builder methods and then pass on
 * read-only through asReadable. Its output width and height come from the region divided by
 * scaleFactor. scaleFactor chains the scale of the request it was copied from with its own scale.
 * Instances come from the companion ObjectPool, either through obtainCopyOf or obtain, and go back
 * with recycle. reset restores the default scale, preview flag, transformation and region.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.ObjectPool
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Transformation
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * @exclude
 */
internal class Request private constructor() : RequestBuilder, ReadableRequest {

  override var next: Recyclable? = null

  /**
   * Scale factor taken from the request this one was copied from; it multiplies with scale, so
   * chained steps accumulate.
   */
  private var preStepSourceSample: Float = 1f
  override var region: MultiRect = MultiRect.permanent()
    private set
  override var transformation: Transformation = Transformation.permanent()
    private set
  override var isPreviewMode: Boolean = true
    private set
  /**
   * Example: a region 1000 units wide with scaleFactor 2 gives width 500; the quotient is rounded
   * to the nearest pixel.
   */
  override val width: Int
    get() = (region.width() / scaleFactor).roundToInt()
  override val height: Int
    get() = (region.height() / scaleFactor).roundToInt()

  /**
   * Example: copying from a request whose scaleFactor is 2 and then calling withScale(1.5) gives
   * 3.
   */
  override val scaleFactor: Float
    get() = preStepSourceSample * scale

  private var scale = 1f
  private val inTextureRegion = MultiRect.permanent()

  init {
    reset()
  }

  /**
   * Expresses the region in output-pixel units by dividing each edge by the region size per output
   * pixel, using width and height as they are at call time.
   */
  private fun updateInTextureRegion() {
    val pixelWidth = region.width() / width
    val pixelHeight = region.height() / height
    inTextureRegion.setTop(region.top / pixelHeight)
    inTextureRegion.setLeft(region.left / pixelWidth)
    inTextureRegion.setRight(region.right / pixelWidth)
    inTextureRegion.setBottom(region.bottom / pixelHeight)
  }


  override fun withRegion(rect: MultiRect): RequestBuilder {
    region.set(rect)
    updateInTextureRegion()
    return this
  }

  override fun recycle() = recycle(this)

  /**
   * Copies region, transformation and preview flag by value into this instance's own objects, and
   * stores the source's whole scaleFactor as preStepSourceSample; scale itself is not copied.
   */
  fun copyFrom(request: ReadableRequest) {
    region.set(request.region)
    isPreviewMode = request.isPreviewMode
    transformation.set(request.transformation)
    preStepSourceSample = request.scaleFactor
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Request

    if (region != other.region) return false
    if (isPreviewMode != other.isPreviewMode) return false
    if (transformation != other.transformation) return false
    // Sample factors within 0.0001 of each other count as equal.
    if (abs(preStepSourceSample - other.preStepSourceSample) > 0.0001f) return false

    return true
  }

  /**
   * Not part of RequestBuilder, so only callers holding a Request can set it.
   */
  fun withScale(scale: Float): RequestBuilder {
    this.scale = scale
    return this
  }

  override fun withPreviewMode(previewMode: Boolean): RequestBuilder {
    isPreviewMode = previewMode
    return this
  }

  override fun hashCode(): Int {
    var result = 1
    result = 31 * result + preStepSourceSample.hashCode()
    result = 31 * result + region.hashCode()
    result = 31 * result + transformation.hashCode()
    result = 31 * result + isPreviewMode.hashCode()
    return result
  }

  fun withMatrix(matrix: Transformation): RequestBuilder {
    transformation.set(matrix)
    return this
  }

  override fun toString(): String {
    return "Request(" +
        "preStepSourceSample=$preStepSourceSample, " +
        "region=$region, " +
        "isPreviewMode=$isPreviewMode, " +
        "inTextureRegion=$inTextureRegion, " +
        "transformation=$transformation, " +
        ")"
  }

  /**
   * Also run from init, so a new instance starts with preview mode false rather than the field's
   * initial true.
   */
  override fun reset() {
    isPreviewMode = false
    scale = 1f
    preStepSourceSample = 1f
    transformation.reset()
    region.reset()
    updateInTextureRegion()
  }

  override fun asReadable(): ReadableRequest = this


  companion object : ObjectPool<Request>(30, { Request() }) {

    // Takes a pooled instance and copies dependOn into it, so the returned request builds on the
    // given one's scale.
    fun obtainCopyOf(dependOn: ReadableRequest): Request {
      val copy = obtain()
      copy.copyFrom(dependOn)
      return copy
    }
  }

}
