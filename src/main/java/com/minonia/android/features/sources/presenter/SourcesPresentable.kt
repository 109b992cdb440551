/*
 * Declares the sources presenter contract: reading saved selections by preference key, saving a
 * selection, and loading source options.
 */
package com.minonia.android.features.sources.presenter

import android.util.SparseBooleanArray

import com.minonia.android.logging.Logger

interface SourcesPresentable {
    fun getSelectedSources(prefsKey: String): List<String>
    fun saveSelectedSources(selectedSources: SparseBooleanArray)
    fun loadSourcesOptions(log: Logger)
}
