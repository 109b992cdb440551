/*
 * Read side of a render result: bitmap, GL texture and validity flag, with Type naming which form
 * is held.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import android.graphics.Bitmap
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.Recyclable

/**
 * @exclude
 */
internal interface SourceResultI : Recyclable {

  enum class Type {
    None, Bitmap, GlTexture
  }

  val bitmap: Bitmap
  val texture: GlTexture
  val isValid: Boolean

}
