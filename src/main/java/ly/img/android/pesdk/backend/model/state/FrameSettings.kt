/*
 * Holds the frame tool's state as settings properties: the chosen frame asset, its group hash,
 * scale, opacity and an edit-mode flag. `setFrameConfig` stores an asset together with its hash.
 * `autoSelectFrame` later uses that hash to pick an asset from the asset config that fits the
 * crop's effective aspect, falling back to the first asset. The class reports a UI with a fixed
 * tool id and layer index and builds a `FrameGlLayer` over itself. Its zoom comes from a companion
 * value that every instance shares.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.FrameGlLayer
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class FrameSettings : AbsLayerSettings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /**
     * The [FrameAsset]
     */
    private var frameConfigValue by ImglySettings.SettingsProperty(FrameAsset.NONE, FrameAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Read-only view; new assets go through `setFrameConfig` or `autoSelectFrame` so that the
     * event is dispatched.
     */
    val frameConfig get() = frameConfigValue
    /**
     * The asset group ID
     */
    private var groupId by ImglySettings.SettingsProperty(-1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * When a cropped asset is set, `setFrameConfig` overwrites this with the asset's ratio.
     */
    var frameScale by ImglySettings.SettingsProperty(.2f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FrameSettings.FRAME_SCALE"))

    var frameOpacity by ImglySettings.SettingsProperty(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FrameSettings.FRAME_OPACITY"))

    /** True while a frame panel edits the frame; not part of the undo history. */
    var editMode by ImglySettings.SettingsProperty(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true, arrayOf("FrameSettings.EDIT_MODE"))

    final override fun isFeatureEnabled(): Boolean {
        return hasFeature(Feature.FRAME)
    }

    // UI
    override fun hasUI() = true

    override fun getToolId(): String? {
        return "imgly_tool_frame"
    }

    override fun getLayerIndex(): Int? {
        return 0
    }

    public override fun createLayer(): InteractiveLayer {
        return FrameGlLayer(settingsHandler, this)
    }

    override fun attachTo(stateHandler: StateHandler) {
        super.attachTo(stateHandler)
        refresh()
    }

    /**
     * Returns the shared companion value, so every instance reports the same zoom.
     */
    override fun getFrameZoom(): Float {
        return frameZoom
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of any subclass is never equal here, even
        // to another instance of the same subclass.
        if (FrameSettings::class.java != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return groupId
    }

    /**
     * This method tries to auto select a suitable [FrameAsset] from [AssetConfig].
     */
    fun autoSelectFrame(transformSettings: TransformSettings, config: AssetConfig) {
        val cropAspect = transformSettings.effectiveAspect

        // The current asset is kept when it already has a frame or source, or when it already fits
        // the aspect; in those cases nothing changes and no event fires.
        if (frameConfigValue.hasFrameOrSource() || frameConfigValue.matchesLimit(transformSettings.effectiveAspect)) {
            return
        }
        val list = config.getAssetCollection(FrameAsset::class.java)

        // First tries an asset from the same group as the last explicit choice (matching `hash`
        // against `groupId`) that also fits the aspect; otherwise it takes the collection's first
        // asset. For example, with `groupId` -1 and no asset hashing to -1, the first asset is
        // used.
        val frame = list.firstOrNull { it.hash == groupId && it.matchesLimit(cropAspect) }
                ?: list.first()

        this.frameConfigValue = frame
        dispatchEvent("FrameSettings.FRAME_CONFIG")
    }

    fun setFrameConfig(value: FrameAsset) {
        frameConfigValue = value
        // Only cropped assets change the scale; for any other asset the current `frameScale`
        // stays.
        frameScale = if (value.isCropped) value.ratio else frameScale
        // Remembers the asset's hash so that `autoSelectFrame` can later prefer a fitting asset
        // from the same group.
        groupId = value.hash

        dispatchEvent("FrameSettings.FRAME_CONFIG")
    }

    companion object CREATOR : Parcelable.Creator<FrameSettings> {
        override fun createFromParcel(source: Parcel): FrameSettings {
            return FrameSettings(source)
        }

        override fun newArray(size: Int): Array<FrameSettings?> {
            return arrayOfNulls(size)
        }

        /**
         * This value force a custom zoom for all frames
         * Note: This is not stored via settings
         *
         */
        @JvmField
        var frameZoom = 1.1F
    }
}
