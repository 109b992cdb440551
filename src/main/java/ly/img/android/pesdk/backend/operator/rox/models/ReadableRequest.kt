/*
 * Read-only view of a render request: output scale, pixel size, source region, transformation and
 * preview flag, plus pool recycling.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Transformation

/**
 * @exclude
 */
interface ReadableRequest : Recyclable {
  val scaleFactor: Float
  val width: Int
  val height: Int
  val region: MultiRect
  val transformation: Transformation
  val isPreviewMode: Boolean
}
