package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import androidx.appcompat.content.res.AppCompatResources
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.AppContext
import ly.img.android.pesdk.utils.ImageDefaults
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.DrawableState

/**
 * An image given by a drawable resource or by a uri. It is decoded on demand, at the size the
 * caller asks for. A resource id of 0 without uri is a source without image.
 */
class ImageSource private constructor(val resourceId: Int, private val uri: Uri?) : Parcelable {

    private var context: Context? = null
    private var cachedBitmap: Bitmap? = null
    private var cachedKey: List<Any>? = null

    fun setContext(context: Context?) {
        this.context = context
    }

    fun hasResourceId() = resourceId != 0

    private fun themedContext(): Context {
        val base = context ?: AppContext.getAppContext()
        return if (theme != 0) ContextThemeWrapper(base, theme) else base
    }

    private fun openStream(): InputStream? = when {
        uri != null -> themedContext().contentResolver.openInputStream(uri)
        resourceId != 0 -> themedContext().resources.openRawResource(resourceId)
        else -> null
    }

    private fun decodeBounds(): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            openStream()?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            // Not a raster file (e.g. an xml drawable): the bounds stay unknown.
        }
        return options
    }

    /** The drawable of this source, or null if there is none. */
    val drawable: Drawable?
        get() = when {
            uri != null -> openStream()?.use { Drawable.createFromStream(it, uri.toString()) }
            resourceId != 0 -> AppCompatResources.getDrawable(themedContext(), resourceId)
            else -> null
        }

    val imageFormat: ImageFileFormat by lazy { ImageFileFormat.fromMimeType(decodeBounds().outMimeType) }

    /** The states of a state list image, or null if the image has no states. */
    val stateList: List<DrawableState>?
        get() = (drawable as? StateListDrawable)?.let { list ->
            (0 until list.stateCount).map { DrawableState(list.getStateSet(it)) }
        }

    /** Whether the source decodes as an image of a known format. */
    val isSupportedImage: Boolean
        get() = imageFormat !== ImageFileFormat.UNSUPPORTED

    /** The number of variants of the image: the states of a state list image, else 1. */
    fun getVariantCount(): Int = stateList?.size ?: 1

    private var exifRotationFixed = false

    /** From now on bitmaps of this source are turned upright as the image's EXIF orientation says. */
    fun fixExifRotation() {
        exifRotationFixed = true
        cachedBitmap = null
        cachedKey = null
    }

    /** An image that does not animate itself. */
    fun isStaticImage() = imageFormat !== ImageFileFormat.GIF && drawable !is Animatable

    val size: ImageSize
        get() {
            val options = decodeBounds()
            if (options.outWidth > 0 && options.outHeight > 0) return ImageSize(options.outWidth, options.outHeight)
            val drawable = drawable ?: return ImageSize.EMPTY
            return ImageSize(max(drawable.intrinsicWidth, 0), max(drawable.intrinsicHeight, 0))
        }

    /** The image in its own size. */
    val bitmap: Bitmap?
        get() = getBitmap(-1, -1, false)

    fun getBitmap(width: Int, height: Int, cache: Boolean, state: DrawableState) = getBitmap(width, height, cache, state.stateList)

    /**
     * Decodes the image to fit [width] x [height], keeping its aspect ratio; a size below 1 takes
     * the image's own size. With [cache], the result is kept and given again for the same request.
     */
    @JvmOverloads
    fun getBitmap(width: Int, height: Int, cache: Boolean, state: IntArray? = null): Bitmap? {
        val key = listOf(width, height, state?.toList() ?: emptyList<Int>())
        if (cache && key == cachedKey && cachedBitmap?.isRecycled == false) return cachedBitmap

        val drawable = if (uri == null) drawable ?: return null else null
        val bitmap = if (drawable == null || (drawable is BitmapDrawable && state == null)) {
            decodeRaster(width, height)
        } else {
            drawDrawable(drawable, width, height, state)
        }
        if (cache) {
            cachedBitmap = bitmap
            cachedKey = key
        }
        return bitmap
    }

    /**
     * The part [region] of the image stretched over [bounds], in the size that part has there;
     * null if the image can not be read or the region lies outside the bounds.
     */
    fun getBitmap(bounds: RectF, region: RectF): Bitmap? {
        val imageSize = size
        if (imageSize.isEmpty || bounds.width() <= 0 || bounds.height() <= 0) return null
        val scaleX = imageSize.width / bounds.width()
        val scaleY = imageSize.height / bounds.height()
        val slice = Rect(
            ((region.left - bounds.left) * scaleX).roundToInt().coerceAtLeast(0),
            ((region.top - bounds.top) * scaleY).roundToInt().coerceAtLeast(0),
            ((region.right - bounds.left) * scaleX).roundToInt().coerceAtMost(imageSize.width),
            ((region.bottom - bounds.top) * scaleY).roundToInt().coerceAtMost(imageSize.height)
        )
        if (slice.isEmpty) return null
        val outWidth = max(region.width().roundToInt(), 1)
        val outHeight = max(region.height().roundToInt(), 1)
        val full = getBitmap(-1, -1, false) ?: return null
        val part = Bitmap.createBitmap(full, slice.left, slice.top, slice.width(), slice.height())
        return Bitmap.createScaledBitmap(part, outWidth, outHeight, true)
    }

    private fun decodeRaster(width: Int, height: Int): Bitmap? {
        val bounds = decodeBounds()
        val options = BitmapFactory.Options()
        if (width > 0 && height > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            // The largest power of two that keeps the image at least as big as asked for.
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) sample *= 2
            options.inSampleSize = sample
        }
        val decoded = try {
            openStream()?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        }
        val rotation = if (exifRotationFixed && decoded != null) openStream()?.use { ImageDefaults.getExifRotation(it) } ?: 0 else 0
        if (decoded == null || rotation == 0) return decoded
        val matrix = android.graphics.Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    private fun drawDrawable(drawable: Drawable, width: Int, height: Int, state: IntArray?): Bitmap {
        val ownWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: max(width, 1)
        val ownHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: max(height, 1)
        val scale = if (width > 0 && height > 0) min(width / ownWidth.toFloat(), height / ownHeight.toFloat()) else 1f
        val bitmap = Bitmap.createBitmap(
            max((ownWidth * scale).roundToInt(), 1), max((ownHeight * scale).roundToInt(), 1), Bitmap.Config.ARGB_8888
        )
        if (state != null) drawable.state = state
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    override fun equals(other: Any?) = other is ImageSource && other.resourceId == resourceId && other.uri == uri

    override fun hashCode() = 31 * resourceId + (uri?.hashCode() ?: 0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceId)
        dest.writeParcelable(uri, flags)
    }

    class UnsupportedSourceException : RuntimeException("Unsupported image source")

    companion object {
        private var theme = 0

        /** The theme that resources are resolved with. */
        @JvmStatic
        fun setTheme(resid: Int) {
            theme = resid
        }

        @JvmStatic
        fun create(resourceId: Int) = ImageSource(resourceId, null)

        @JvmStatic
        fun create(uri: Uri) = ImageSource(0, uri)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSource> {
            override fun createFromParcel(source: Parcel) =
                ImageSource(source.readInt(), source.readParcelable(Uri::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<ImageSource>(size)
        }
    }
}
