package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri
import kotlin.reflect.KProperty
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.manager.SettingsContainer
// Aliased: android-all, which the build compiles against, has a hidden Intent.getExtra(String, Object)
// member that would win over the extension.
import ly.img.android.pesdk.kotlin_extension.getExtra as getTypedExtra
import ly.img.android.pesdk.kotlin_extension.putExtra

/**
 * The intent is stored as given, not copied. Every setter writes straight into the caller's
 * intent.
 */
class EditorSDKResult(private val intent: Intent) {

  /**
   * Keys are the enum names, such as "RESULT_URI", because no entry sets customId. The ExtraKeys
   * constants must match these names.
   */
  private val productExtra = Extra.PRODUCT
  private val sourceUriExtra = Extra.SOURCE_URI
  private val resultUriExtra = Extra.RESULT_URI
  private val resultStatusExtra = Extra.RESULT_STATUS
  private val settingsListExtra = Extra.SETTINGS_LIST

  /**
   * Build a EditorSDKResult instance.
   * @throws NotAnImglyResultException If the intent is not a result intent
   */
  init {
    // Only intents carrying this marker are accepted. The Builder sets it, and any other intent is
    // rejected at construction.
    if (!intent.getBooleanExtra("IS_IMGLY_RESULT", false)) {
      throw NotAnImglyResultException()
    }
  }

  /**
   * This is the field belong to [ExtraKeys.resultUriKey]
   */
  val resultUri: Uri?
    get() = intent.getTypedExtra(resultUriExtra.id, Uri::class) as Uri?

  /**
   * This is the field belong to [ExtraKeys.sourceUriKey]
   */
  val sourceUri: Uri?
    get() = intent.getTypedExtra(sourceUriExtra.id, Uri::class) as Uri?

  /**
   * True if there is a change between [sourceUri] and [resultUri]
   */
  val resultIsDifferentThenSource by lazy { resultUri != sourceUri }

  fun setProduct(product: IMGLYProduct) {
    intent.putExtra(productExtra.id, IMGLYProduct::class, product)
  }

  fun setStatus(status: Status) {
    intent.putExtra(resultStatusExtra.id, Status::class, status)
  }

  /**
   * This is the field belong to [ExtraKeys.resultUriKey]
   */
  fun setResultUri(uri: Uri?) {
    intent.putExtra(resultUriExtra.id, Uri::class, uri)
  }

  /**
   * This is the field belong to [ExtraKeys.settingsListKey]
   */
  fun setSettingsList(settingsList: SettingsContainer) {
    intent.putExtra(settingsListExtra.id, SettingsContainer::class, settingsList)
  }

  /**
   * This is the field belong to [ExtraKeys.sourceUriKey]
   */
  fun setSourceUri(uri: Uri?) {
    intent.putExtra(sourceUriExtra.id, Uri::class, uri)
  }

  /**
   * Indicate the status of the result.
   */
  enum class Status {
    /**
     * The user has canceled the editing.
     */
    CANCELED,
    /**
     * The editing was canceled by the system.
     */
    CANCELED_BY_SYSTEM,
    /**
     * The editor was closed without exporting the image.
     */
    DONE_WITHOUT_EXPORT,
    /**
     * The export has started.
     */
    EXPORT_STARTED,
    /**
     * The export is done.
     */
    EXPORT_DONE
  }

  /**
   * All field keys that we have in the serializer
   */
  object ExtraKeys {
    /**
     * This is the key for the field [sourceUri]
     */
    const val sourceUriKey = "SOURCE_URI"
    /**
     * This is the key for the field [resultUri]
     */
    const val resultUriKey = "RESULT_URI"
    /**
     * This is the key for the settings list
     */
    const val settingsListKey = "SETTINGS_LIST"
  }

  /**
   * Ths is a helper class to create a [EditorSDKResult]
   * @param status See[Status]
   * @param intent An empty intent. To be filled on.
   *
   */
  class Builder(val status: Status, val intent: Intent = Intent()) {
    private val result: EditorSDKResult

    init {
      // The marker must be in place before constructing the result, or its init block throws
      // NotAnImglyResultException.
      intent.putExtra("IS_IMGLY_RESULT", true)
      result = EditorSDKResult(intent)
      // The status is always written, so every built intent carries one.
      result.setStatus(status)
    }

    fun setProduct(value: IMGLYProduct) {
      result.setProduct(value)
    }

    fun setResultUri(uri: Uri?) {
      // A null uri leaves the extra untouched instead of writing null. Clearing a uri needs
      // EditorSDKResult.setResultUri.
      if (uri != null) {
        result.setResultUri(uri)
      }
    }

    fun setSettingsList(value: SettingsContainer) {
      result.setSettingsList(value)
    }

    fun setSourceUri(uri: Uri?) {
      // Same rule as setResultUri: null is skipped.
      if (uri != null) {
        result.setSourceUri(uri)
      }
    }
  }

  class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")

  private enum class Extra(customId: String? = null) {
    RESULT_STATUS,
    SETTINGS_LIST,
    SOURCE_URI,
    RESULT_URI,
    PRODUCT;

    /**
     * customId replaces the enum name as the key when given.
     */
    var id = customId ?: name

    /**
     * These operators let a property delegate to an entry, reading and writing the same key
     * through the intent.
     */
    @Suppress("UNCHECKED_CAST")
    inline operator fun <reified T : Any> getValue(thisRef: EditorSDKResult, property: KProperty<*>): T? =
      thisRef.intent.getTypedExtra(id, T::class) as T?

    inline operator fun <reified T : Any> setValue(thisRef: EditorSDKResult, property: KProperty<*>, value: T?) {
      thisRef.intent.putExtra(id, T::class, value)
    }
  }
}
