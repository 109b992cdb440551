package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

import com.tracfone.simple.cloud.R

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.BlendMode

/**
 * This represents an overlay filter.
 */
open class OverlayAsset : Asset {

    override fun getAssetType(): Class<out Asset> =
        OverlayAsset::class.java

    /**
     * Returns the [ImageSource] that represents the overlay.
     *
     * @return The ImageSource of the overlay.
     */
    val imageSource: ImageSource

    /**
     * Returns the opacity of the overlay filter in the range `[0, 1]`.
     *
     * @return The opacity of the overlay filter.
     */
    var opacity = 0.5f
        private set

    /**
     * Returns the blend mode of the overlay filter.
     *
     * @return The blend mode of the overlay filter.
     */
    var blendMode: BlendMode? = BlendMode.NORMAL
        private set

    /**
     * @param overlayResId The drawable resource id of the overlay image.
     */
    constructor(id: String?, overlayResId: Int, blendMode: BlendMode?, opacity: Float) : super(id!!) {
        this.imageSource = ImageSource.create(overlayResId)
        this.blendMode = blendMode
        this.opacity = opacity
    }

    /**
     * Equality and hashCode use only imageSource, so overlays that differ just in opacity or blend
     * mode compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || OverlayAsset::class.java != other.javaClass) {
            return false
        }

        val that = other as OverlayAsset?

        return imageSource == that!!.imageSource
    }

    override fun hashCode(): Int {
        return imageSource.hashCode()
    }

    /**
     * Fields are written as source, opacity, blend mode; the parcel constructor must read them in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(imageSource, flags)
        dest.writeFloat(opacity)
        // The blend mode is written as its ordinal, with -1 standing for null.
        dest.writeInt(if (blendMode == null) -1 else blendMode!!.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // A missing image source throws a NullPointerException here.
        imageSource = parcel.readParcelable<Parcelable>(ImageSource::class.java.classLoader)!! as ImageSource
        opacity = parcel.readFloat()
        val tmpBlendMode = parcel.readInt()
        // Ordinals index BlendMode.values(), so reordering that enum changes what a stored parcel
        // decodes to.
        blendMode = if (tmpBlendMode == -1) null else BlendMode.values()[tmpBlendMode]
    }

    companion object {

        /**
         * Shared instance with full opacity and NORMAL blending.
         */
        @JvmField
        val NONE = OverlayAsset("imgly_overlay_none", R.drawable.imgly_broken_or_missing_file, BlendMode.NORMAL, 1.0f)

        @JvmField
        val CREATOR: Parcelable.Creator<OverlayAsset> = object : Parcelable.Creator<OverlayAsset> {
            override fun createFromParcel(source: Parcel): OverlayAsset? {
                return OverlayAsset(source)
            }

            override fun newArray(size: Int): Array<OverlayAsset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
