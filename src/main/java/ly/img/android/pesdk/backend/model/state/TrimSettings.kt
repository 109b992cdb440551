package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Settings for trimming a video
 */
open class TrimSettings : ImglySettings {

  constructor(parcel: Parcel?) : super(parcel)
  /**
   * Fresh settings start at 0 and end at -1. Both values are in nanoseconds, so one second is
   * 1_000_000_000.
   */
  constructor() : this(null)

  /**
   * Trimming settings only take effect when the TRIM feature is present.
   */
  override fun isFeatureEnabled(): Boolean = hasFeature(Feature.TRIM)

  /** Start time of the trim in nano seconds. */
  val startTimeInNanoseconds: Long by SettingsProperty(0L,
    Long::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    "TrimSettings.START_TIME"
  )
  /** End time of the trim in nano seconds. */
  val endTimeInNanoseconds: Long by SettingsProperty(-1L,
    Long::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    "TrimSettings.END_TIME"
  )

  /** Start of the trim in microseconds, the unit of video positions. */
  fun getStartTime(): Long = startTimeInNanoseconds / 1000

  /** End of the trim in microseconds; without an end (-1) the video runs to its end. */
  fun getEndTime(): Long = if (endTimeInNanoseconds < 0) Long.MAX_VALUE else endTimeInNanoseconds / 1000

  companion object {
    /** The CREATOR that simplifies the parcelable process */
    @JvmField
    val CREATOR = object : Parcelable.Creator<TrimSettings> {
      override fun createFromParcel(source: Parcel) = TrimSettings(source)
      override fun newArray(size: Int) = arrayOfNulls<TrimSettings?>(size)
    }
  }
}
