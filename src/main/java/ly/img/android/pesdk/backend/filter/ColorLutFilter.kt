/*
 * Represents a color lookup-table filter whose table is an image from an ImageSource, laid out as
 * a grid of columns by rows tiles inside a square texture. The texture size is either given up
 * front or, while it is -1, filled in lazily from the source. On the UI thread it is left at -1,
 * and lutBitmap later takes it from the decoded width. lutBitmap decodes the image and logs when
 * the grid or size looks inconsistent. Equality, hashing and parceling use columns, rows and the
 * source; parceling also carries the texture size, read back in the same order.
 */
package ly.img.android.pesdk.backend.filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.Asset
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * @see Asset
 */
open class ColorLutFilter : BaseFilter, BaseFilter.FilterMarker {

    private val minScale = 1f
    /**
     * Both getters return 1f, so every LUT filter has a fixed preview scale and full opacity.
     */
    override val scale: Float
        get() = minScale
    private val maxScale = 1f
    override val opacity: Float
        get() = maxScale


    /**
     * The number of cols in `lutBitmap`
     */
    val columns: Int
    /**
     * The number of rows in `lutBitmap`
     */
    val rows: Int

    /**
     * A value of -1 means the size is not known yet; the JVM getter is renamed so it does not
     * clash with getTextureSize(), which resolves that case.
     */
    @get:JvmName("getConfiguredTextureSize")
    var textureSize = -1
        private set

    private val lutSource: ImageSource


    val lutBitmap: Bitmap
        get() {
            // The !! throws if the source yields no bitmap.
            val lutBitmap = lutSource.bitmap!!
            // A size still unknown here, for example because the earlier lookup ran on the UI
            // thread, is taken from the decoded width.
            if (getTextureSize() == -1) {
                textureSize = lutBitmap.width
            }
            // With a texture size of 512, columns and rows may each be at most 128 and their
            // product at most 256; a 16 by 16 grid passes, while 20 by 20 (400 tiles) only logs a
            // warning.
            if (rows * columns > 256 || columns > getTextureSize() / 4 || rows > getTextureSize() / 4) {
                Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
            }
            // A 512 by 256 image against a size of 512 logs this error but is still returned.
            if (getTextureSize() != lutBitmap.width || getTextureSize() != lutBitmap.height) {
                Log.e("Lut", "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!")
            }
            return lutBitmap
        }


    fun getTextureSize(): Int {
        if (textureSize == -1) {
            // The size is not read from the source on the UI thread.
            if (ThreadUtils.isUiThread()) {
                return textureSize
            }
            // Only the source width is read; a non-square source is caught later in lutBitmap.
            textureSize = lutSource.size.width
        }
        return textureSize
    }

    /**
     * The [ColorLutFilter] is for color lut filters.
     *
     * @param id             unique id of the Asset
     * @param lutImageSource image source from with the color lut table. See {@link ImageSource}
     */
    constructor(id: String?, lutImageSource: ImageSource, cols: Int, rows: Int, textureSize: Int) : super(id!!) {
        lutSource = lutImageSource
        this.columns = cols
        this.rows = rows
        this.textureSize = textureSize

        // x and (x - 1) clears the lowest set bit, so it is zero for powers of two: 256 passes,
        // while 384 gives 256 and throws.
        if (textureSize != -1 && textureSize and textureSize - 1 != 0) {
            throw RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096")
        }

        if (rows * cols > 256 || cols > textureSize / 4 || rows > textureSize / 4) {
            Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
        }
    }


    /**
     * Reports the base filter class, as BaseFilter itself does.
     */
    override fun getAssetType(): Class<out Asset> = BaseFilter::class.java

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ColorLutFilter?

        return columns == that?.columns
                && rows == that.rows
                && lutSource == that.lutSource
    }

    /**
     * Uses the same three fields as equals, so equal filters hash alike.
     */
    override fun hashCode(): Int {
        var result = columns
        result = 31 * result + rows
        result = 31 * result + lutSource.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        parcel.writeInt(columns)
        parcel.writeInt(rows)
        // On the UI thread an unresolved size is written as -1.
        parcel.writeInt(getTextureSize())
        parcel.writeParcelable(lutSource, i)
    }

    override fun describeContents(): Int = 0


    /**
     * Fields are read in exactly the order writeToParcel writes them after the base data; the !!
     * throws if no source was parceled.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        columns = parcel.readInt()
        rows = parcel.readInt()
        textureSize = parcel.readInt()
        lutSource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!

    }

    companion object {
        /**
         * A [Parcelable.Creator] used for serialization.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorLutFilter> {
            override fun createFromParcel(`in`: Parcel): ColorLutFilter {
                return ColorLutFilter(`in`)
            }

            override fun newArray(size: Int): Array<ColorLutFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
