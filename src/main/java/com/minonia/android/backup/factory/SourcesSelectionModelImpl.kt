/*
 * Persists the selected backup sources as a JSON array string under a caller-given preferences
 * key, and the select-all flag as a boolean under another key. It loads source items through
 * BackupPathHelper by source type. saveSelectedSources writes the format that getSelectedSources
 * parses, so the two must keep the same JSON shape.
 */
package com.minonia.android.backup.factory

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper
import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel
import com.minonia.android.logging.Logger

class SourcesSelectionModelImpl (
    private val log: Logger, private val preferencesEndPoint: PreferencesStore,
    private val backupPathHelper: BackupPathHelper,
    private val gson: Gson
) : SourcesSelectionModel {

    companion object {
        private val TAG = SourcesSelectionModelImpl::class.java.simpleName
    }

    override fun getSelectedSources(prefsKey : String): List<String> {
        var selectedSources = listOf<String>()
        val jsonString = preferencesEndPoint.getString(prefsKey)
        // An empty stored string gives an empty list. Malformed JSON that raises
        // JsonSyntaxException is logged and also gives an empty list instead of throwing.
        if (jsonString.isNotEmpty()) {
            try {
                // Parses a stored value such as ["DCIM","Music"] into a two-element list of
                // strings.
                selectedSources = gson.fromJson(jsonString, Array<String>::class.java)
                    .toList()
            } catch (e: JsonSyntaxException) {
                log.e(TAG, "Exception while creating json array ", e)
            }
        }
        return selectedSources
    }

    override fun saveSelectedSources(prefsKey: String, selectedSources: List<String>) {
        // Gson writes the list as a JSON array, for example ["a","b"]. An empty list is stored as
        // [], which reads back as an empty list.
        val selectedSourcesJson = gson.toJson(selectedSources)
        preferencesEndPoint.setString(prefsKey, selectedSourcesJson)
    }

    override fun setSelectAllEnabled(prefsKey: String, enable : Boolean) {
        preferencesEndPoint.putBoolean(prefsKey, enable)
    }

    override fun getSourceItems(sourceType: String) : List<SourceItemModel> {
        return backupPathHelper.loadSourcesFromMediaStore(sourceType)
    }

    override fun isSelectAllEnabled(prefsKey: String) : Boolean {
        return preferencesEndPoint.getBoolean(prefsKey)
    }
}
