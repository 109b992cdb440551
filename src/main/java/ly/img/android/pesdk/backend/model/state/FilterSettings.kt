/*
 * Holds the active filter and its intensity as two settings properties, reached only through the
 * public `filter` and `filterIntensity` accessors. The intensity setter clamps every written value
 * into 0..1. When the settings object is attached to a state handler it refreshes itself. The
 * companion acts as the Parcelable creator that rebuilds an instance from a parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.filter.BaseFilter
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.clampFloat

/**
 * Stores the current state of the filter tool.
 * You can read and write the state.
 *
 * @see .setFilter
 * @see .setFilterIntensity
 */
open class FilterSettings : ImglySettings {
    constructor() : super()
    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Private backing property; outside code reads and writes it only through `filter`.
     */
    private var filterValue by ImglySettings.SettingsProperty(BaseFilter.NONE, BaseFilter::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("FilterSettings.FILTER"))

    /**
     * Starts at 1f, the top of the range the setter allows.
     */
    private var filterIntensityValue by ImglySettings.SettingsProperty(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FilterSettings.INTENSITY"))

    /**
     * The active filter.
     */
    var filter: BaseFilter
        get() = filterValue
        set(value) {
            filterValue = value
        }

    /**
     * The intensity of the current active filter, kept between 0f and 1f.
     */
    var filterIntensity: Float
        get() = filterIntensityValue
        set(value) {
            // Out-of-range input is stored clamped: 1.4f becomes 1f and -0.2f becomes 0f.
            filterIntensityValue = clampFloat(value, 0f, 1f)
        }

    final override fun isFeatureEnabled(): Boolean {
        return hasFeature(Feature.FILTER)
    }

    override fun attachTo(stateHandler: StateHandler) {
        super.attachTo(stateHandler)
        // This runs only after `super.attachTo` has finished, so `refresh` acts on the newly
        // attached handler.
        refresh()
    }

    companion object CREATOR : Parcelable.Creator<FilterSettings> {
        /**
         * Uses the protected parcel constructor, which only this creator can reach from outside
         * the class hierarchy.
         */
        override fun createFromParcel(source: Parcel) = FilterSettings(source)
        override fun newArray(size: Int): Array<FilterSettings?> = arrayOfNulls(size)
    }
}
