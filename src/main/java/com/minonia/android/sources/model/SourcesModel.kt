/*
 * Contract for listing repository names, persisting selected source names under a caller-given
 * preference key, and holding an in-memory selection array.
 */
package com.minonia.android.sources.model

import android.util.SparseBooleanArray

interface SourcesModel {
	fun getRepositoryNames(): List<String>

	fun loadSelectedSources(prefsKey: String): List<String>

	fun saveSelectedSources(prefsKey: String, selectedRepositories: List<String>)

	fun loadRepositoryNames(): List<String>

	fun getSelectedSparseArray(): SparseBooleanArray

	fun setSelectedSparseArray(selectedSparseArray: SparseBooleanArray)
}
