/*
 * Pooled result of a render request that holds a GL texture, a bitmap or both, and converts
 * between them on demand. A producer fills it through withTexture and setValid and passes it on as
 * a SourceResultI. Consumers read bitmap or texture, each built from the other on first access and
 * then cached. reset clears both and recycles the held bitmap.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import android.graphics.Bitmap
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.ObjectPool
import ly.img.android.pesdk.backend.model.chunk.Recyclable

/**
 * @exclude
 */
internal class RequestResult private constructor() : Recyclable, RequestResultBuilder, SourceResultI {

  override var next: Recyclable? = null

  private var _texture: GlTexture? = null
  private var _bitmap: Bitmap? = null
  private var available = true
  private var valid = true

  private var resultType: SourceResultI.Type = SourceResultI.Type.None

  /**
   * Throws when neither a bitmap nor a texture is held. A texture that is not already a frame
   * buffer is first drawn into a new GlFrameBufferTexture of the same size, so its pixels can be
   * read back.
   */
  override val bitmap: Bitmap
    get() {
      var b = _bitmap
      if (b == null) {
        val texture = _texture ?: throw RuntimeException("No result available")
        val frameBufferTexture = texture as? GlFrameBufferTexture ?: GlFrameBufferTexture(texture.width, texture.height).also {
          it.drawTexture(texture)
        }
        b = frameBufferTexture.bitmap
        _bitmap = b
      }
      return b
    }

  /**
   * Throws when neither is held; otherwise the cached bitmap is uploaded into a new
   * GlImageTexture.
   */
  override val texture: GlTexture
    get() {
      var texture = _texture
      if (texture == null) {
        texture = GlImageTexture()
        texture.setBitmap(_bitmap ?: throw RuntimeException("No result available"))
        _texture = texture
      }
      return texture
    }

  val isEmpty: Boolean
    get() = resultType == SourceResultI.Type.None

  override val isValid: Boolean
    get() = valid

  /**
   * Copies references, not objects: both results then share one texture and bitmap, and reset on
   * either one recycles that shared bitmap.
   */
  fun copyFrom(requestResult: RequestResult) {
    this.valid = requestResult.valid
    this.available = requestResult.available
    this.resultType = requestResult.resultType
    this._texture = requestResult._texture
    this._bitmap = requestResult._bitmap
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as RequestResult

    if (_texture != other._texture) return false
    if (_bitmap != other._bitmap) return false
    if (resultType != other.resultType) return false

    return true
  }

  protected fun finalize() {
    // Only dereferences the pool; nothing is recycled here.
    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    Companion!!
  }

  override fun withTexture(texture: GlTexture): RequestResultBuilder {
    _texture = texture
    resultType = SourceResultI.Type.GlTexture
    return this
  }

  /**
   * Uses only the bitmap, which equals also compares, so equal results get equal hashes.
   */
  override fun hashCode(): Int {
    var result = _bitmap?.hashCode() ?: 0
    result = 31 * result
    return result
  }

  override fun recycle() = recycle(this)
  override fun setValid(value: Boolean) {
    valid = value
  }

  override fun reset() {
    resultType = SourceResultI.Type.None
    _bitmap?.recycle()
    _bitmap = null
    _texture = null
    valid = true
  }

  override fun asSourceResult(): SourceResultI = this

  companion object : ObjectPool<RequestResult>(30, { RequestResult() })

}
