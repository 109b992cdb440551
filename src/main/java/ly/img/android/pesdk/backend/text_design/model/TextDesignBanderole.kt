/*
 * Describes a banderole as an image source, a font id and relative insets, with Parcelable support
 * and four preset instances. CREATOR reads the image, font id and insets in the order
 * writeToParcel writes them, so the two must change together.
 */
package ly.img.android.pesdk.backend.text_design.model

import android.os.Parcel
import android.os.Parcelable
import com.tracfone.simple.cloud.R
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

data class TextDesignBanderole(
        val image: ImageSource,
        val fontId: String,
        val relativeInsets: MultiRect
) : Parcelable {
    /**
     * Multiplies a MultiRect obtained from relativeInsets by width, which turns the stored
     * fractional insets into values for that width.
     */
    fun scaleRelativeInsets(width: Float): MultiRect {
        return MultiRect.obtain(relativeInsets).multiply(width)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(image, 0)
        dest.writeString(fontId)
        dest.writeParcelable(relativeInsets, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * The small and both celebrate presets inset 0.05 at top and bottom and 0.2 at left and
         * right. The black background preset uses 0.05 on every side.
         */
        @JvmField
        val SMALL_BANDEROLE = TextDesignBanderole(
                ImageSource.create(R.drawable.imgly_text_design_asset_banderole_small),
                "imgly_font_campton_bold",
                MultiRect.obtain().also {
                    it.setTop(0.05f)
                    it.setLeft(0.2f)
                    it.setBottom(0.05f)
                    it.setRight(0.2f)
                }
        )

        @JvmField
        val BLACK_BACKGROUND_BANDEROLE = TextDesignBanderole(
                ImageSource.create(R.drawable.imgly_text_design_asset_black_background),
                "imgly_font_campton_bold",
                MultiRect.obtain().also {
                    it.setTop(0.05f)
                    it.setLeft(0.05f)
                    it.setBottom(0.05f)
                    it.setRight(0.05f)
                }
        )

        @JvmField
        val CELEBRATE_01_BANDEROLE = TextDesignBanderole(
                ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_01),
                "imgly_font_rasa_500",
                MultiRect.obtain().also {
                    it.setTop(0.05f)
                    it.setLeft(0.2f)
                    it.setBottom(0.05f)
                    it.setRight(0.2f)
                }
        )

        @JvmField
        val CELEBRATE_02_BANDEROLE = TextDesignBanderole(
                ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_02),
                "imgly_font_rasa_500",
                MultiRect.obtain().also {
                    it.setTop(0.05f)
                    it.setLeft(0.2f)
                    it.setBottom(0.05f)
                    it.setRight(0.2f)
                }
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextDesignBanderole> {
            // Each !! throws NullPointerException when the parcel yields null for that field.
            override fun createFromParcel(parcel: Parcel) = TextDesignBanderole(
                    parcel.readParcelable(ImageSource::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readParcelable(MultiRect::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<TextDesignBanderole?> {
                return arrayOfNulls(size)
            }
        }
    }
}
