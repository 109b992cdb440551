/*
 * Fluent setup for a render request: each with-call changes the request and returns the builder,
 * and asReadable gives the read-only view.
 */
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Recyclable

/**
 * @exclude
 */
internal interface RequestBuilder : Recyclable {

  fun withRegion(rect: MultiRect): RequestBuilder
  fun withPreviewMode(previewMode: Boolean): RequestBuilder
  fun asReadable(): ReadableRequest
}
