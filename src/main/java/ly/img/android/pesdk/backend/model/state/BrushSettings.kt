/*
 * Layer settings for the brush tool that keep size, hardness, an optional color and the painting
 * in settings-property delegates. Color reads fall back to a shared default until a color is set.
 * createLayer builds a paint layer bound to these settings. hasSettingsToApply reports true only
 * once the painting holds at least one chunk.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class BrushSettings : AbsLayerSettings {

    var brushSize: Float by ImglySettings.SettingsProperty(
        0.05f, Float::class.javaObjectType, RevertStrategy.NONE, false, arrayOf("BrushSettings.SIZE")
    )

    var brushHardness: Float by ImglySettings.SettingsProperty(
        0.5f, Float::class.javaObjectType, RevertStrategy.NONE, false, arrayOf("BrushSettings.HARDNESS")
    )

    /**
     * Null means no color was chosen, and brushColor then reports defaultColor while hasBrushColor
     * returns false.
     */
    private var brushColorValue: Int? by ImglySettings.SettingsProperty<Int?>(
        null, Int::class.javaObjectType, RevertStrategy.NONE, false, arrayOf("BrushSettings.COLOR")
    )

    /**
     * The setter is private, so only this class replaces the painting, as the no-argument
     * constructor does.
     */
    var painting: Painting by ImglySettings.SettingsProperty(
        Painting(), Painting::class.java, RevertStrategy.REVERTIBLE_INTERFACE, true, arrayOf<String>()
    )
        private set

    constructor() : super() {
        painting = Painting()
    }

    override fun toolPanelTitle(): String? = "imgly_tool_brush"
    override fun getLayerScale(): Float = 1.0f
    override fun getLayerOrder(): Int? = 2


    /**
     * Final, so subclasses cannot change availability, which depends only on whether Feature.BRUSH
     * is enabled.
     */
    protected final override fun isAvailable(): Boolean = isFeatureEnabled(Feature.BRUSH)
    override fun requireColorPicker() = true

    /** Whether painting takes touch input: the brush is offered and these settings are on. */
    fun isBrushEnabled(): Boolean = isAvailable() && isEnabled()


    /**
     * Computed on each read, so with no stored color it returns whatever defaultColor holds at
     * that moment, Color.WHITE unless reassigned.
     */
    var brushColor: Int
        get() = brushColorValue ?: defaultColor
        set(value) {
            brushColorValue = value
        }

    fun hasBrushColor() = brushColorValue != null

    protected constructor(parcel: Parcel) : super(parcel)

    override fun onCreate(stateHandler: StateHandler) {
        super.onCreate(stateHandler)
        initState()
    }

    override fun createLayer(): InteractiveLayer {
        // Throws if getStateHandler() returns null at this point.
        return PaintGlLayer(getStateHandler()!!, this)
    }

    override fun hasSettingsToApply(): Boolean {
        val paintChunks = painting.paintChunks
        // The size is read under the chunk lock and unlocked in finally, so the lock is released
        // even if the read throws.
        paintChunks.lock()
        try {
            return paintChunks.size > 0
        } finally {
            paintChunks.unlock()
        }
    }


    companion object {

        /**
         * A mutable shared value, so changing it alters brushColor for every instance that has no
         * stored color.
         */
        @JvmField
        var defaultColor: Int = Color.WHITE

        /**
         * Used to make sure to create Objects from the Parcel Class
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
            override fun createFromParcel(source: Parcel): BrushSettings? {
                return BrushSettings(source)
            }

            override fun newArray(size: Int): Array<BrushSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
