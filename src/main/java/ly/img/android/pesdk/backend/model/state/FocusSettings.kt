package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.FocusUILayer
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Stores the current state of the focus tool.
 * You can read and write the state.
 *
 * @see .setFocusMode
 * @see .setIntensity
 * @see .setFocus
 */
open class FocusSettings : AbsLayerSettings {
    constructor() : super()
    protected constructor(parcel: Parcel) : super(parcel)

    enum class MODE {
        NO_FOCUS, RADIAL, MIRRORED, LINEAR, GAUSSIAN
    }

    var focusAngle by ImglySettings.SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
        /**
         * The private setters mean only setFocus writes position and angle, which keeps them
         * updated together with their events.
         */
        private set

    var focusX by ImglySettings.SettingsProperty(.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
        private set

    var focusY by ImglySettings.SettingsProperty(.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
        private set

    private var focusInnerRadiusValue by ImglySettings.SettingsProperty(0.25, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

    private var focusOuterRadiusValue by ImglySettings.SettingsProperty(.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * @return the intensity of the focus
     */
    var intensity by ImglySettings.SettingsProperty(0.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FocusSettings.INTENSITY"))

    /**
     * @return current mode
     */
    var focusMode by ImglySettings.SettingsProperty(MODE.NO_FOCUS, MODE::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("FocusSettings.MODE"))

    /**
     * @return calculated inner radius
     */
    fun getFocusInnerRadius(): Double {
        // The stored inner value is passed with radiusStep (0.01) and 1.5 as the other two
        // arguments.
        return androidx.core.math.MathUtils.clamp(focusInnerRadiusValue, radiusStep, 1.5)
    }

    /**
     * @return calculated outer radius
     */
    fun getFocusOuterRadius(): Double {
        // This depends on the inner radius, so it changes whenever the inner value or the
        // intensity changes. With inner 0.25 and intensity 0.5, the second argument is 0.25 + 0.5
        // / 20 = 0.275.
        return androidx.core.math.MathUtils.clamp(focusOuterRadiusValue, getFocusInnerRadius() + intensity / 20, 2.5)
    }

    final override fun isFeatureEnabled(): Boolean {
        return hasFeature(Feature.FOCUS)
    }

    override fun hasUI(): Boolean {
        return true
    }

    override fun getToolId(): String? {
        return null
    }

    override fun getLayerIndex(): Int? {
        return 0
    }

    override fun createLayer(): InteractiveLayer {
        // Throws NullPointerException if settingsHandler is still null, so the layer can only be
        // created once a handler is set.
        return FocusUILayer(settingsHandler!!)
    }

    /**
     * Set the relative position on the image of the focus center.
     *
     * The default gradient radius is 0.25.
     *
     * @param x                   the relative x position
     * @param y                   the relative y position
     * @param angle               the orientation angle
     * @param gradientRadius      the inner gradient radius
     * @param gradientDoubleRadius the outer gradient radius
     * @return the current FocusSettings object
     */
    fun setFocus(x: Double, y: Double, angle: Float, gradientRadius: Double, gradientDoubleRadius: Double): FocusSettings {
        this.focusX = x
        this.focusY = y
        this.focusAngle = angle

        this.focusInnerRadiusValue = gradientRadius
        this.focusOuterRadiusValue = gradientDoubleRadius

        // Both events are dispatched only after every value is written, so listeners never see a
        // half-updated focus.
        dispatchEvent("FocusSettings.POSITION")
        dispatchEvent("FocusSettings.GRADIENT_RADIUS")
        return this
    }

    companion object {
        /**
         * Lower bound of the inner radius
         */
        private const val radiusStep = .01

        @JvmField
        val CREATOR: Parcelable.Creator<FocusSettings> = object : Parcelable.Creator<FocusSettings> {
            override fun createFromParcel(source: Parcel): FocusSettings {
                return FocusSettings(source)
            }

            override fun newArray(size: Int): Array<FocusSettings?> {
                return arrayOfNulls<FocusSettings?>(size)
            }
        }
    }
}
