package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Stores the current load settings.
 *
 * @see .getSource
 * @see .setSource
 */
open class LoadSettings : ImglySettings {
    constructor() : super()
    /**
     * Used by CREATOR to rebuild the settings from a Parcel.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * The image source. Setting a new image URI is used to load new content.
     */
    var source by ImglySettings.SettingsProperty<Uri?>(null, Uri::class.java, RevertStrategy.PRIMITIVE, false, arrayOf("LoadSettings.SOURCE"))

    /**
     * Always false, whatever the base class would report.
     */
    override fun isRevertible() = false

    companion object CREATOR : Parcelable.Creator<LoadSettings> {
        override fun createFromParcel(source: Parcel) = LoadSettings(source)
        override fun newArray(size: Int): Array<LoadSettings?> = arrayOfNulls(size)
    }
}
