package ly.img.android.pesdk.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream

/**
 * Reading image sizes, EXIF rotation and bitmaps of the editor's images.
 */
object ImageDefaults {

    /** A transparent 1x1 bitmap, drawn where an image could not be read. */
    @JvmField
    val FALLBACK_BITMAP: Bitmap = createFallbackBitmap()

    @JvmStatic
    fun createFallbackBitmap(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    @JvmStatic
    fun getEmptyBitmap(): Bitmap = createFallbackBitmap()

    /** Width and height from the image header in the stream; 0 where unknown. */
    @JvmStatic
    fun getImageSize(input: InputStream): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, options)
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    /** Width and height of a drawable resource: a raster's pixels or a drawable's own size. */
    @JvmStatic
    fun getResourceSize(resources: Resources, resourceId: Int): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resourceId, options)
        if (options.outWidth > 0 && options.outHeight > 0) {
            return intArrayOf(options.outWidth, options.outHeight)
        }
        val drawable = ResourcesCompat.getDrawable(resources, resourceId, null)
        return intArrayOf(drawable?.intrinsicWidth?.coerceAtLeast(0) ?: 0, drawable?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
    }

    /** Degrees the image in the stream is turned by its EXIF orientation (0 without EXIF). */
    @JvmStatic
    fun getExifRotation(input: InputStream): Int = try {
        ExifInterface(input).rotationDegrees
    } catch (e: IOException) {
        0
    }

    /** A drawable resource as bitmap; non-raster drawables are drawn at their own size. */
    @JvmStatic
    fun loadBitmap(resources: Resources, resourceId: Int): Bitmap {
        BitmapFactory.decodeResource(resources, resourceId)?.let { return it }
        val drawable = ResourcesCompat.getDrawable(resources, resourceId, null) ?: return createFallbackBitmap()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
