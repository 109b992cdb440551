package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.exif.modes.ExifModeDefault
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * Settings of the exporter of the photo editor
 *
 * @property exifMode the exif mode that should be used for copying over the exif from source to result file.
 * You may also use it for manipulating the values.
 */
class PhotoEditorSaveSettings : SaveSettings {

  /**
   * Empty constructor called to create and initialize a new state.
   */
  constructor() : this(null)

  /**
   * The empty constructor passes null here, so fresh and parceled instances share this single
   * path.
   */
  constructor(source: Parcel?) : super(source)

  /** The exifMode that should be used for copying over the exif to result file.
   * You may also use it for manipulating the values.*/
  val exifMode: ExifMode by SettingsProperty(ExifModeDefault(),
    ExifMode::class.java,
    RevertStrategy.NONE,
    true
  )

  /**
   * The quality of jpeg exports
   */
  val jpegQuality: Int by SettingsProperty(80,
    Int::class.javaObjectType,
    RevertStrategy.NONE,
    true,
    "AbstractSaveSettings.JPEG_QUALITY"
  )

  companion object {
    /** The CREATOR that simplifies the parcelable process */
    @JvmField
    val CREATOR = object : Parcelable.Creator<PhotoEditorSaveSettings> {
      // Used by the parcel framework to rebuild these settings, including exifMode and
      // jpegQuality.
      override fun createFromParcel(source: Parcel) = PhotoEditorSaveSettings(source)
      override fun newArray(size: Int) = arrayOfNulls<PhotoEditorSaveSettings?>(size)
    }
  }
}
