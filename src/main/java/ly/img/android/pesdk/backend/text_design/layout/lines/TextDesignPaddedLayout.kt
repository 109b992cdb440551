/*
 * Sets up the sunshine layout with image insets of 0.3 on the left and right, none on the top and
 * bottom, and an image scale of 0.025. It reports layout version 3.5.0.
 */
package ly.img.android.pesdk.backend.text_design.layout.lines

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.SemVersion
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine

/**
 * Sunshine layout with its own image insets and image scale
 */
open class TextDesignPaddedLayout : TextDesignSunshine {

    constructor() : super() {
        imageInsets.apply {
            top = 0f
            left = 0.3f
            bottom = 0f
            right = 0.3f
        }
        setImageScale(0.025f)
    }

    /**
     * The same insets and scale are set after super(parcel) returns, so they replace any values
     * the base parcel constructor restored.
     */
    constructor(parcel: Parcel) : super(parcel) {
        imageInsets.apply {
            top = 0f
            left = 0.3f
            bottom = 0f
            right = 0.3f
        }
        setImageScale(0.025f)
    }

    private val layoutVersion = SemVersion(3, 5, 0)

    override fun version(): SemVersion {
        return layoutVersion
    }

    companion object {
        /**
         * Recreates instances through the parcel constructor, which reapplies the fixed insets and
         * scale.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignPaddedLayout> = object : Parcelable.Creator<TextDesignPaddedLayout> {
            override fun createFromParcel(source: Parcel): TextDesignPaddedLayout {
                return TextDesignPaddedLayout(source)
            }

            override fun newArray(size: Int): Array<TextDesignPaddedLayout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
