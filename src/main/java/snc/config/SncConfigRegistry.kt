/*
 * Looks up config values by key. A key's registered class drives the read from SncConfigStore, and
 * the registered default fills in when the store gives null, so keys must be registered before
 * they are read.
 */
package snc.config

import app.config.merge.SncConfigStore
import com.google.gson.Gson
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.snc.model.RegisteredType

class SncConfigRegistry(log: Logger, private val sncConfigStore: SncConfigStore, gson: Gson) {

  private val configName = "SncConfig"

  private val registeredTypes: MutableMap<String, RegisteredType<*>> = HashMap()
  private val values: MutableMap<String, Any?> = LinkedHashMap()

  /**
   * Each read overwrites values[key]; for a key never registered, both the stored value and the
   * result are null.
   */
  fun getConfigValue(key: String): Any? {
    val type = registeredTypes[key]?.type
    values[key] = if (type != null) sncConfigStore.getElementData(key, type) else null
    return values[key] ?: registeredTypes[key]?.defaultValue
  }

  /**
   * Registering the same key again replaces both its type and its default.
   */
  fun <T> registerType(type: Class<T>, key: String, defaultValue: Any) {
    registeredTypes[key] = RegisteredType(type, defaultValue)
  }
}
