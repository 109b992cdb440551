/*
 * Lists repository names from VaultCache, caching them and recording their count in preferences,
 * and stores selected source names as a JSON array string under the caller's key. Gson writes that
 * string and org.json reads it back, so both sides rely on a plain array of strings; the selection
 * SparseBooleanArray is kept only in memory.
 */
package com.minonia.android.sources.model

import android.util.SparseBooleanArray
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache
import com.minonia.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException

class SourcesModelImpl(
    private val log: Logger,
    private val vaultCache: VaultCache,
    private val preferencesEndPoint: PreferencesStore
) : SourcesModel {
    private val repositoryCountKey = "repository_count"
    private var selectedSparseArray = SparseBooleanArray()

    private var repositoryNames: List<String> = ArrayList()

    override fun getRepositoryNames(): List<String> = repositoryNames

    /**
     * No saved value gives an empty list; malformed JSON is logged, and any entries read before
     * the error are kept.
     */
    override fun loadSelectedSources(prefsKey: String): List<String> {
        val output = mutableListOf<String>()
        val jsonSaved = preferencesEndPoint.getString(prefsKey)
        if (jsonSaved.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(jsonSaved)
                for (i in 0 until jsonArray.length()) {
                    output.add(jsonArray.getString(i))
                }
            } catch (e: JSONException) {
                log.error(TAG, "ERROR in getSavedSelectedSources", e)
            }
        }
        return output
    }

    override fun saveSelectedSources(prefsKey: String, selectedRepositories: List<String>) {
        preferencesEndPoint.setString(prefsKey, Gson().toJson(selectedRepositories))
    }

    /**
     * A null repository list gives an empty result and a stored count of 0; each call replaces the
     * cached names that getRepositoryNames returns.
     */
    override fun loadRepositoryNames(): List<String> {
        val output = mutableListOf<String>()
        vaultCache.listRepositories().repositoryList?.forEach { repository ->
            output.add(repository.name)
        }
        repositoryNames = output
        preferencesEndPoint.putInt(repositoryCountKey, output.size)
        return output
    }

    override fun getSelectedSparseArray(): SparseBooleanArray = selectedSparseArray

    /**
     * Keeps the passed array itself, so later edits by the caller show through
     * getSelectedSparseArray.
     */
    override fun setSelectedSparseArray(selectedSparseArray: SparseBooleanArray) {
        this.selectedSparseArray = selectedSparseArray
    }

    companion object {
        private val TAG = SourcesModelImpl::class.java.simpleName
    }
}
