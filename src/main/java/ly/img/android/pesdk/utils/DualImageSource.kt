package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * An icon of two layers: a fixed background and a fill that is drawn in a chosen color.
 */
class DualImageSource(private val background: ImageSource, private val fill: ImageSource) : Parcelable {

    /**
     * The background with the fill drawn over it in [color]; null if the background has no image.
     */
    fun getBitmap(color: Int): Bitmap? {
        val base = background.bitmap ?: return null
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        fill.getBitmap(result.width, result.height, false)?.let { fillBitmap ->
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            Canvas(result).drawBitmap(Bitmap.createScaledBitmap(fillBitmap, result.width, result.height, true), 0f, 0f, paint)
        }
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(background, flags)
        dest.writeParcelable(fill, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DualImageSource> {
            override fun createFromParcel(source: Parcel) = DualImageSource(
                source.readParcelable(ImageSource::class.java.classLoader)!!,
                source.readParcelable(ImageSource::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DualImageSource>(size)
        }
    }
}
