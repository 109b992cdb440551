package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Settings of the exporter
 */
abstract class SaveSettings : ImglySettings {

  /**
   * Export settings are never reverted, matching RevertStrategy.NONE on every property here.
   */
  override fun isRevertible(): Boolean = false

  constructor(parcel: Parcel?) : super(parcel)
  constructor() : this(null)

  /** The output folder of the result file */
  val outputFolder: String? by SettingsProperty(null,
    String::class.java,
    RevertStrategy.NONE,
    true
  )

  /** The output name of the result file */
  val outputName: String? by SettingsProperty(null,
    String::class.java,
    RevertStrategy.NONE,
    true
  )

  /** The [Uri] of the result file */
  var outputUri: Uri? by SettingsProperty(null,
    Uri::class.java,
    RevertStrategy.NONE,
    true,
    "AbstractSaveSettings.OUTPUT_URI"
  )
    /**
     * The private setter leaves setOutputToUri as the only external way to change the uri, keeping
     * it paired with outputTypeValue.
     */
    private set

  /** Enum for telling the image editor what to do after it finished editing an image. */
  var outputMode: OutputMode by SettingsProperty(OutputMode.EXPORT_ALWAYS,
    OutputMode::class.java,
    RevertStrategy.NONE,
    true
  )

  /** Get the image export format of result file */
  val exportFormat: ExportFormat by SettingsProperty(ExportFormat.AUTO,
    ExportFormat::class.java,
    RevertStrategy.NONE,
    true
  )

  /** The output Type that will be used to generate an [Uri] */
  var outputTypeValue: OutputType by SettingsProperty(OutputType.TEMP,
    OutputType::class.java,
    RevertStrategy.NONE,
    true
  )
    private set

  /**
   * Set the outputType and outputUri for the result file.
   *
   * @param outputUri set the persistent [Uri]
   */
  fun setOutputToUri(outputUri: Uri) {
    // After this call the type is always USER_URI and the uri is the one passed in.
    val type = OutputType.USER_URI
    outputTypeValue = type
    this.outputUri = outputUri
  }

  companion object {
    /** The function that turns a file name pattern into the name of the result file. */
    @JvmStatic
    fun getFileNameConverter(): (String) -> String = convertFileName

    /**
     * A fixed US locale keeps dates in file names independent of the device language.
     */
    private var defaultLocale: Locale = Locale.US

    /** Replaces every `<pattern>` in a file name with the current date formatted by that pattern */
    private var convertFileName: (String) -> String = { name: String ->
      Regex("[<]([^<]*)[>]").replace(name) {
        // Group 1 is the text between the brackets. For example, "img_<yyyyMMdd>.jpg" becomes
        // "img_", then today's date in that pattern, then ".jpg". An invalid pattern makes
        // SimpleDateFormat throw IllegalArgumentException.
        val format = it.groupValues.getOrNull(1)
        when {
          format != null -> SimpleDateFormat(format, defaultLocale).format(Date())
          else -> ""
        }
      }
    }
  }
}
