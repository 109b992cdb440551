package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.Asset

/**
 * A filter with custom values e.g. brightness and contrast.
 *
 * @see Asset
 */
open class ParameterizedFilter : BaseFilter, BaseFilter.FilterMarker {

    /**
     * The brightness of the filter
     *
     * @return brightness of the filter
     */
    var brightness = 0
        /**
         * The value is set only by a constructor, so it stays fixed for the filter's lifetime.
         */
        private set

    /**
     * The contrast of the filter
     *
     * @return contrast of the filter
     */
    var contrast = 0
        private set


    /**
     * @param id         is the stable id of a filter
     * @param Brightness brightness of the filter
     * @param Contrast   contrast of the filter
     */
    constructor(id: String, Brightness: Int, Contrast: Int) : super(id) {
        brightness = Brightness
        contrast = Contrast

    }


    override fun getAssetType(): Class<out Asset> = BaseFilter::class.java


    /**
     * Equality compares only brightness and contrast; the id is not part of this comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a
        // ParameterizedFilter even with the same values.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ParameterizedFilter?

        return brightness == that?.brightness
                && contrast == that.contrast
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + brightness
        result = 31 * result + contrast
        return result
    }

    /**
     * The order is base state, then brightness, then contrast, matching the parcel constructor
     * below.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        parcel.writeInt(brightness)
        parcel.writeInt(contrast)
    }

    override fun describeContents(): Int = 0


    /**
     * The reads must follow writeToParcel exactly: super fields first, then brightness, then
     * contrast.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        brightness = parcel.readInt()
        contrast = parcel.readInt()
    }


    override val scale: Float
        get() = 0.5f
    override val opacity: Float
        get() = 0.5f


    companion object {
        /**
         * A [Parcelable.Creator] used for serialization.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParameterizedFilter> {
            override fun createFromParcel(`in`: Parcel): ParameterizedFilter {
                return ParameterizedFilter(`in`)
            }

            override fun newArray(size: Int): Array<ParameterizedFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
