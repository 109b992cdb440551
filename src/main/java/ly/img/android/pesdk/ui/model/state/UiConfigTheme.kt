/*
 * Stores a single int theme value as an ImglySettings value setting, with a Parcelable CREATOR for
 * rebuilding it from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class UiConfigTheme : ImglySettings {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigTheme> =
            object : Parcelable.Creator<UiConfigTheme> {
                override fun createFromParcel(source: Parcel) = UiConfigTheme(source)
                override fun newArray(size: Int): Array<UiConfigTheme?> = arrayOfNulls(size)
            }
    }

    /**
     * Starts at 0, using RevertStrategy.NONE and a final flag of false, unlike the text design
     * settings, which pass PRIMITIVE and true.
     */
    private val themeSetting = ValueSetting<Int>(
        0, Int::class.javaObjectType, RevertStrategy.NONE,
        false
    )

    var theme by themeSetting

    public constructor() : super()

    /**
     * Protected in an open class, so subclasses can chain their own Parcel constructors to it.
     * CREATOR uses it for this class.
     */
    protected constructor(parcel: Parcel) : super(parcel)
}
