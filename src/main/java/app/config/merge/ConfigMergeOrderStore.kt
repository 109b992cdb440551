/*
 * Saves the order in which config files are merged as a JSON array of config identifiers in the
 * general preferences. setMergeOrder serialises it with Gson and getMergeOrder reads it back,
 * returning an empty array when nothing is stored.
 */
package app.config.merge

import app.common.CommonHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

class ConfigMergeOrderStore(
  private val gson: Gson,
  private val preferenceManager: PreferenceManager,
) {

  fun getMergeOrder(): Array<ConfigIdentifier> {
    val preferences = preferenceManager.getGeneralPreferences()
    val mergeString = preferences.getString(KEY_CONFIG_MERGE_ORDER, "")
    return if (mergeString.isNullOrEmpty()) {
      arrayOf()
    } else {
      gson.fromJson(mergeString, MergeOrderTypeToken().type)
    }
  }

  fun setMergeOrder(mergeOrder: Array<ConfigIdentifier>) {
    CommonHelpers.putStringPreference(
      preferenceManager,
      KEY_CONFIG_MERGE_ORDER,
      gson.toJson(mergeOrder),
    )
  }

  /**
   * Carries the array's generic type so Gson can rebuild the ConfigIdentifier elements.
   */
  class MergeOrderTypeToken : TypeToken<Array<ConfigIdentifier>>()

  companion object {
    private const val KEY_CONFIG_MERGE_ORDER = "config_merge_order"
  }
}
