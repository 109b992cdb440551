/*
 * A Glide transformation that scales a bitmap so it covers the requested output size, then crops
 * it so a face rectangle, given in original-image coordinates, stays in the visible window.
 * transform scales by the larger output/bitmap ratio, places the face center using the larger
 * output/original ratio, and picks a crop offset only along the axis that overflows. buildKey
 * feeds equals, hashCode and updateDiskCacheKey, so instances with the same target size, face
 * position and size, and original dimensions share memory and disk cache entries.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.Rect
import app.graphics.bitmap.BitmapConverter
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.minonia.android.logging.Logger
import java.security.MessageDigest
import kotlin.math.max

/**
 * targetSize is used only in the cache key, not in the crop arithmetic.
 */
class FaceCropTransformation(private val logger: Logger, private val bitmapUtils: BitmapConverter, private val targetSize: Int, private val originalWidth: Int, private val originalHeight: Int, private val faceRect: Rect) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Any zero dimension returns the input unchanged, which avoids infinite or NaN scale
        // factors.
        if (faceRect.width() != 0 && faceRect.height() != 0 && originalWidth != 0 && originalHeight != 0 && toTransform.width != 0 && toTransform.height != 0) {
            val scaleX = outWidth.toFloat() / toTransform.width
            val faceScaleX = outWidth.toFloat() / originalWidth
            val scaleY = outHeight.toFloat() / toTransform.height
            val faceScaleY = outHeight.toFloat() / originalHeight
            logger.debug(
                TAG,
                "transform, width = $outWidth, height = $outHeight, originalWidth = $originalWidth, originalHeight = $originalHeight, bitmap.width = ${toTransform.width}, bitmap.height = ${toTransform.height}"
            )
            logger.debug(TAG, "transform, face = $faceRect")
            logger.debug(
                TAG,
                "transform, scaleX = $scaleX, faceScaleX = $faceScaleX, scaleY = $scaleY, faceScaleY = $faceScaleY"
            )

            // Equal scales mean the aspect ratios already match, and the input is returned without
            // resizing.
            if (scaleX != scaleY) {
                // Scale to fill the target size, then offset the crop by the face position
                val scale = max(scaleX, scaleY)
                val faceScale = max(faceScaleX, faceScaleY)
                var width = toTransform.width * scale
                var height = toTransform.height * scale
                var left = 0f
                var top = 0f

                // Height sets the scale, so the width overflows and the crop is horizontal.
                // Example: a 200x100 bitmap, a 100x100 output and a 400x200 original give scale 1
                // and faceScale 0.5; a face center at x 300 maps to 150, which is within 50 of the
                // right edge, so left = 200 - 100 = 100.
                if (scaleX < scaleY) {
                    val faceCenterX = faceRect.exactCenterX() * faceScale
                    left = when {
                        faceCenterX <= width / 2 -> 0f
                        width - faceCenterX <= outWidth / 2 -> max(0f, width - outWidth)
                        else -> max(0f, faceCenterX - outWidth / 2f)
                    }
                } else {
                    // Width sets the scale here, so the height overflows and the crop is vertical.
                    val faceCenterY = faceRect.exactCenterY() * faceScale
                    top = when {
                        // A face in the upper half keeps top at 0 unless its center lies below
                        // outHeight, in which case the window is centered on it.
                        faceCenterY <= height / 2 -> if (faceCenterY > outHeight) faceCenterY - outHeight / 2f else 0f
                        height - faceCenterY <= outHeight / 2f -> max(0f, height - outHeight)
                        else -> max(0f, faceCenterY - outHeight / 2f)
                    }
                }

                logger.debug(
                    TAG,
                    "transform, createScaledBitmap, faceCenterX = ${faceRect.exactCenterX() * faceScale}, faceCenterY = ${faceRect.exactCenterY() * faceScale}, left = $left, top = $top"
                )
                logger.debug(
                    TAG,
                    "transform, createScaledBitmap, width = $width, height = $height"
                )
                logger.debug(
                    TAG,
                    "transform, createBitmap, left = $left, top = $top, width = $outWidth, height = $outHeight"
                )

                // filter false scales without bilinear filtering; the float sizes are truncated to
                // Int.
                val resultBitmap = Bitmap.createScaledBitmap(
                    toTransform,
                    width.toInt(),
                    height.toInt(),
                    false
                )

                // Cuts an outWidth by outHeight window at the truncated offsets.
                return Bitmap.createBitmap(resultBitmap, left.toInt(), top.toInt(), outWidth, outHeight)
            }
        }

        return toTransform
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FaceCropTransformation) {
            buildKey() == other.buildKey()
        } else false
    }

    fun buildKey() = "${FaceCropTransformation::class.java.name}key=${targetSize}width=${faceRect.width()}height=${faceRect.height()}x=${faceRect.left}y=${faceRect.top}originalWidth=${originalWidth}originalHeight=${originalHeight}"

    /**
     * Uses the same key string as equals, encoded with Key.CHARSET, so disk entries match
     * in-memory equality.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(buildKey().toByteArray(Key.CHARSET))

    override fun hashCode() = buildKey().hashCode()

    private companion object {

        private val TAG = "${FaceCropTransformation::class.java.simpleName} - "
    }
}
