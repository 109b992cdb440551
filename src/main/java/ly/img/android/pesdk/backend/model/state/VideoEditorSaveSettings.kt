/*
 * Holds video export settings as ImglySettings properties, each created with RevertStrategy.NONE.
 * Bit rate, export size, I-frame interval and the fast-trim flag are exposed as read-only values
 * delegated to those properties. Parcelable support comes through CREATOR, which rebuilds an
 * instance from a Parcel with the secondary constructor.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Default:
 *
 * - exportSize -> [DEFAULT_EXPORT_SIZE]
 * - iFrameIntervalInSeconds -> 2s
 * - bitRate -> -1
 * - exportFrameRate -> -1
 * - allowFastTrim -> false
 *
 */
class VideoEditorSaveSettings : SaveSettings {
    private val bitRateSetting = ImglySettings.SettingsProperty(-1, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>())
    private val exportSizeSetting = ImglySettings.SettingsProperty(DEFAULT_EXPORT_SIZE, ImageSize::class.java, RevertStrategy.NONE, true, arrayOf<String>())
    private val iFrameIntervalSetting = ImglySettings.SettingsProperty(2, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>())
    private val allowFastTrimSetting = ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>())

    private val exportFrameRate by ImglySettings.SettingsProperty(-1, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf<String>())

    val allowFastTrim: Boolean by allowFastTrimSetting
    val bitRate: Int by bitRateSetting
    val exportSize: ImageSize by exportSizeSetting

    /**
     * Frequency of I frames. Set how often a 100% frame will be encoded.
     */
    val iFrameIntervalInSeconds: Int by iFrameIntervalSetting

    /**
     * Passes a null parcel to the superclass constructor.
     */
    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    companion object {
        // DEFAULT_EXPORT_SIZE is ImageSize.EMPTY and serves as the default for exportSize.
        @JvmField
        val DEFAULT_EXPORT_SIZE: ImageSize = ImageSize.EMPTY

        // @JvmField exposes CREATOR as a static field, which is where Android looks for a
        // Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEditorSaveSettings> = object : Parcelable.Creator<VideoEditorSaveSettings> {
            override fun createFromParcel(source: Parcel): VideoEditorSaveSettings = VideoEditorSaveSettings(source)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<VideoEditorSaveSettings?> = arrayOfNulls(size)
        }
    }
}
