package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.Asset

/**
 * The base type of the filter assets.
 */
open class BaseFilter : Asset, Parcelable {

    /**
     * Returns the scale to be applied to the preview.
     */
    open val scale: Float = 1f

    /**
     * Opacity of the Filter. <b>0.0f</b> means the Filter of totally invisible and <b>1.0f</b> means it is totally visible.
     */
    open val opacity: Float
        get() = 0f

    /**
     * Marker interface for filter types.
     */
    interface FilterMarker

    /**
     * Each filter subclass shown here also reports BaseFilter, so all filters share one asset
     * type.
     */
    override fun getAssetType(): Class<out Asset> = BaseFilter::class.java

    /**
     * @param id Is the stable id of a filter.
     */
    protected constructor(id: String) : super(id) {
    }

    /**
     * Only the base Asset state is written here; subclasses append their fields after this call,
     * and their parcel constructors must read them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * No filter, i.e. the image remains untouched.
         */
        @JvmField
        val NONE = BaseFilter("imgly_filter_none")

        /**
         * A [Parcelable.Creator] used for serialization.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseFilter> {
            // This always rebuilds a plain BaseFilter, so each subclass declares its own CREATOR
            // to keep its type and extra fields.
            override fun createFromParcel(`in`: Parcel): BaseFilter {
                return BaseFilter(`in`)
            }

            override fun newArray(size: Int): Array<BaseFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
