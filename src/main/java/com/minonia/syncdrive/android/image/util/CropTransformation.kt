/*
 * Crops a Glide-loaded bitmap to a rectangle given in the coordinates of the image's original
 * size. The rectangle is scaled by the ratio between the original size and the size of the bitmap
 * Glide decoded, and the crop itself is done by BitmapConverter. The key string is built from the
 * crop id and all of the geometry. It feeds the disk cache digest, equals and hashCode, so Glide
 * treats transformations with the same values as one cached result.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.Rect
import app.common.CommonHelpers
import app.graphics.bitmap.BitmapConverter
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CropTransformation constructor(
    private val bitMapUtils: BitmapConverter,
    private val cropId: Int,
    private val originalWidth: Int,
    private val originalHeight: Int,
    private val coordinate: Rect
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A zero-sized rectangle or original dimension returns the bitmap unchanged, which also
        // keeps the original sizes out of the divisions below.
        return if (coordinate.width() == 0 || coordinate.height() == 0 || originalWidth == 0 || originalHeight == 0) {
            toTransform
        } else {
            val x = coordinate.left.toFloat()
            val y = coordinate.top.toFloat()
            val width = coordinate.width().toFloat()
            val height = coordinate.height().toFloat()
            val originalDWidth = originalWidth.toFloat()
            val originalDHeight = originalHeight.toFloat()
            val dWidth = toTransform.width.toFloat()
            val dHeight = toTransform.height.toFloat()
            // Example: original 1000x800, decoded 500x400, rectangle at (100,200) sized 300x400
            // gives mX=50, mY=100, mWidth=150 and mHeight=200. toInt truncates, so fractional
            // pixels are dropped.
            val mX = (x / originalDWidth * dWidth).toInt()
            val mY = (y / originalDHeight * dHeight).toInt()
            val mWidth = (width / originalDWidth * dWidth).toInt()
            val mHeight = (height / originalDHeight * dHeight).toInt()
            bitMapUtils.createBitmap(toTransform, mX, mY, mWidth, mHeight)
        }
    }

    /**
     * Each distinct crop gets its own disk cache entry because the digest covers every field of
     * the key string.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyString.toByteArray(Key.CHARSET))
    }

    /**
     * Equality and hash both come from keyString, so they always agree, as Glide's cache key
     * contract requires.
     */
    override fun equals(other: Any?): Boolean = if (other is CropTransformation) {
        this.keyString == other.keyString
    } else {
        false
    }

    override fun hashCode(): Int {
        return keyString.hashCode()
    }

    /**
     * The string is rebuilt on every access. The crop id follows the "key=" prefix directly with
     * no separator label.
     */
    val keyString: String
        get() {
            val builder = StringBuilder()
            CommonHelpers.appendClassNameOnly(CropTransformation::class.java, builder, "key=")
            return builder
                .append(cropId)
                .append("width=")
                .append(coordinate.width())
                .append("height=")
                .append(coordinate.height())
                .append("x=")
                .append(coordinate.left)
                .append("y=")
                .append(coordinate.top)
                .append("originalWidth=")
                .append(originalWidth)
                .append("originalHeight=")
                .append(originalHeight)
                .toString()
        }
}
