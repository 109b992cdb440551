/*
 * Producer side of a render result: set a texture and a validity flag, then pass it on as a
 * SourceResultI.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.Recyclable

/**
 * @exclude
 */
internal interface RequestResultBuilder : Recyclable {

  fun withTexture(texture: GlTexture): RequestResultBuilder
  fun setValid(value: Boolean)

  fun asSourceResult(): SourceResultI

}
