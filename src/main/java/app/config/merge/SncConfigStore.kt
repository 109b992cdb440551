/*
 * Stores downloaded config files and their versions in a private shared preferences file, keyed by
 * the hash from SncConfigUtils, and builds one merged JSON config from them. mergeConfigs folds
 * the stored files through ConfigMerger in the given order and keeps the result in memory.
 * getElementData reads top-level entries from that result, so it returns null until a merge has
 * run. All versions live in one JSON map under its own key, rewritten whole on each putVersion.
 * parseSncConfig turns a raw XML stream into an SncConfig and closes the stream.
 */
package app.config.merge

import android.content.Context
import android.text.TextUtils
import app.config.convert.SncConfigUtils
import app.config.convert.SncConverter
import app.config.parser.IXmlConfigParserFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import java.io.IOException
import java.io.InputStream
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import snc.config.callbacks.SncConfigurable

class SncConfigStore(
  private val log: Logger,
  private val xmlConfigParserFactory: IXmlConfigParserFactory,
  private val configMerger: ConfigMerger,
  private val context: Context,
  private val gson: Gson,
  private val sncConverter: SncConverter,
  private val sncConfigUtils: SncConfigUtils,
) {

  companion object {
    private val TAG = "SncConfigStore"
    private val CONFIG_STORAGE = "config_prefs"
    private val VERSION_MAP = "snc_config_versions"
  }

  /**
   * Held in memory only; empty until mergeConfigs runs.
   */
  private var mergedConfig: String = ""

  class VersionMapTypeToken : TypeToken<HashMap<String, String>>()

  internal fun saveConfig(baseUrl: String, fileName: String, configData: String) {
    putPref(sncConfigUtils.createFileKey(baseUrl, fileName), configData)
  }

  internal fun getElementData(key: String, clazz: Class<*>): Any? {
    if (!TextUtils.isEmpty(mergedConfig)) {
      // Built outside the try, so a merged string that is not a JSON object throws to the caller
      // instead of being logged.
      val jsonObject = JSONObject(mergedConfig)
      try {
        if (jsonObject.has(key)) {
          val o = jsonObject.get(key)
          // The value is serialised again and handed to Gson, so clazz decides the shape, e.g. a
          // JSON object for a data class or a plain string for String.
          return gson.fromJson(o.toString(), clazz)
        }
      } catch (e: JSONException) {
        log.error("SncConfigStore", "ERROR in getElementData():", e)
      }
    }
    return null
  }

  internal fun getVersion(baseUrl: String, fileName: String): Int {
    return getConfigVersion(baseUrl, fileName, getVersionMap())
  }

  /**
   * Only the first configuration file decides the version; an empty file list gives 0.
   */
  internal fun getVersion(sncConfigurable: SncConfigurable): Int {
    val versionMap = getVersionMap()
    sncConfigurable.getConfigurationFiles().apply {
      if (this.isNotEmpty()) {
        return getConfigVersion(sncConfigurable.getBaseUrl(), this[0], versionMap)
      }
    }
    return 0
  }

  internal fun getVersionMap(): MutableMap<String, String> {
    // An empty string means no version has been stored yet.
    val versionMap = getPref(VERSION_MAP, "")
    return if (versionMap != "") {
      gson.fromJson(versionMap, VersionMapTypeToken().type)
    } else {
      LinkedHashMap()
    }
  }

  internal fun isConfigOutdated(version: Int, sncConfigurable: SncConfigurable): Boolean {
    // outdated unless a stored version is found and none of them is older
    var result = true
    val versionMap = getVersionMap()
    // Files with no stored version are skipped. A stored value that is not a number counts as 0,
    // so any positive version marks it outdated. Example: version 4 against stored versions 5 and
    // 3 returns true when it reaches 3.
    for (fileName in sncConfigurable.getConfigurationFiles()) {
      val key = sncConfigUtils.createFileKey(sncConfigurable.getBaseUrl(), fileName)
      if (versionMap.containsKey(key)) {
        if (version > sncConverter.stringToInt(versionMap.get(key))) {
          return true
        }
        result = false
      }
    }
    return result
  }

  internal fun hasConfig(baseUrl: String, fileName: String): Boolean {
    // The null default means a stored empty string still counts as present.
    return getPref(sncConfigUtils.createFileKey(baseUrl, fileName), null) != null
  }

  internal fun mergeConfigs(mergeOrder: Array<ConfigIdentifier>) {
    // Local accumulator that shadows the field; it is null until the first file is merged, and
    // merge receives it as the second argument.
    var mergedConfig: String? = null
    // Files are merged in array order and those without stored data are skipped.
    mergeOrder.forEach { configFile ->
      if (hasConfig(configFile.baseUrl, configFile.fileKey)) {
        getPref(
          sncConfigUtils.createFileKey(configFile.baseUrl, configFile.fileKey),
          "",
        )?.let {
          mergedConfig = configMerger.merge(it, mergedConfig)
        }
      }
    }
    // If normalizeFeatures returns null, the previous merged config stays in place.
    this.mergedConfig = configMerger.normalizeFeatures(mergedConfig) ?: this.mergedConfig
    log.json("merged Config :", this.mergedConfig)
  }

  @Throws(SncException::class)
  fun parseSncConfig(inputStream: InputStream): SncConfig {
    // Parse errors become err_generic and IO errors become err_io, both keeping the cause; the
    // stream is closed in every case and errors while closing are ignored.
    try {
      val parser = xmlConfigParserFactory.create(inputStream)
      return parser.parse()
    } catch (e: XmlPullParserException) {
      log.error(TAG, "parseSncConfig: XmlPullParserException found", e)
      throw SncException(
        "err_generic",
        e.message,
        e,
      )
    } catch (e: IOException) {
      log.error(TAG, "parseSncConfig: IOException found", e)
      throw SncException(
        "err_io",
        e.message,
        e,
      )
    } finally {
      try {
        inputStream.close()
      } catch (e: IOException) {
      }
    }
  }

  fun getPref(key: String, defaultValue: String?): String? {
    context.getSharedPreferences(CONFIG_STORAGE, Context.MODE_PRIVATE).apply {
      return getString(key, defaultValue)
    }
  }

  internal fun removePref(key: String) {
    log.debug(TAG, "removeConfigPref(%s)", key)
    context.getSharedPreferences(CONFIG_STORAGE, Context.MODE_PRIVATE).apply {
      // apply() updates the in-memory preferences at once and writes to disk in the background.
      edit().remove(key).apply()
    }
  }

  internal fun putVersion(baseUrl: String, fileName: String, version: Int) {
    // Reads, updates and rewrites the whole map; a new version for the same file replaces the old
    // one.
    val versionMap = getVersionMap()
    versionMap.put(sncConfigUtils.createFileKey(baseUrl, fileName), version.toString())
    val mapToString = gson.toJson(versionMap)
    putPref(VERSION_MAP, mapToString)
  }

  private fun getConfigVersion(
    baseUrl: String,
    fileName: String,
    versionMap: MutableMap<String, String>,
  ): Int {
    val key = sncConfigUtils.createFileKey(baseUrl, fileName)
    // A missing key and an unparsable stored value both give 0.
    return if (versionMap.containsKey(key)) {
      sncConverter.stringToInt(versionMap.get(key))
    } else {
      0
    }
  }

  private fun putPref(prefName: String, config: String) {
    log.debug(TAG, "prefName = %s: config = %s", prefName, config)
    context.getSharedPreferences(CONFIG_STORAGE, Context.MODE_PRIVATE).apply {
      edit().putString(prefName, config).apply()
    }
  }
}
