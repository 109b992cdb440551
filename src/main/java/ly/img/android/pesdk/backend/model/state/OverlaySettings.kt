package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.OverlayGlLayer
import ly.img.android.pesdk.backend.layer.base.InteractiveLayer
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings.SettingsProperty

/**
 * Model class to manage all properties of an overlay
 */
open class OverlaySettings : AbsLayerSettings {

  /**
   * Restores a parceled instance; CREATOR calls this.
   */
  protected constructor(parcel: Parcel) : super(parcel)
  constructor() : super()

  override fun createLayer(): InteractiveLayer {
    // Each call creates a new layer bound to this settings instance and its handler.
    return OverlayGlLayer(settingsHandler, this)
  }

  override fun getIconName(): String? = null

  override fun getDefaultAspect() = 1f

  /**
   * Final, so subclasses cannot change which feature gates the overlay.
   */
  final override fun isFeatureEnabled(): Boolean = hasFeature(Feature.OVERLAY)

  override fun isLayerVisible(): Boolean = true

  override fun getLayerOrder(): Int? = 15

  // Settings ------------------------------------------------------------------------------------------------
  // ---------------------------------------------------------------------------------------------------------
  /**
   * The overlay asset which should be used
   */
  var overlayAsset: OverlayAsset by SettingsProperty(OverlayAsset.NONE,
    OverlayAsset::class.java,
    RevertStrategy.PRIMITIVE, true, "OverlaySettings.BACKDROP")

  /**
   * The blend mode which should be used
   */
  var blendMode: BlendMode by SettingsProperty(BlendMode.NORMAL,
    BlendMode::class.java,
    RevertStrategy.PRIMITIVE, true, "OverlaySettings.BLEND_MODE")

  /**
   * 0.0f to 1.0f The strength of the overlay.
   */
  var intensity: Float
    get() = overlayIntensity
    set(value) {
      // Out-of-range values are clamped rather than rejected. For example, 1.4 stores 1.0 and -0.2
      // stores 0.0.
      overlayIntensity = value.coerceIn(0f, 1f)
    }

  /** Redraws the overlay layer with the current backdrop, blend mode and intensity. */
  fun commitChanges() {
    (layer as? OverlayGlLayer)?.scheduleRefresh()
  }

  // Settings Property  -------------------------------------------------------------------------------------------
  // --------------------------------------------------------------------------------------------------------------

  /**
   * 0.0f to 1.0f The strength of the overlay.
   */
  private var overlayIntensity: Float by SettingsProperty(0.5f, Float::class.javaObjectType,
    RevertStrategy.PRIMITIVE, true, "OverlaySettings.INTENSITY")

  companion object {
    /**
     * The CREATOR that simplifies the parcelable process
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<OverlaySettings> {
      override fun createFromParcel(source: Parcel) = OverlaySettings(source)
      // The entries start as null and are filled by the parcel framework.
      override fun newArray(size: Int) = kotlin.arrayOfNulls<OverlaySettings?>(size)
    }
  }
}
