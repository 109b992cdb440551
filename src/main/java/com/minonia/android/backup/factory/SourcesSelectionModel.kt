/*
 * Stores which backup sources are selected under a caller-given preferences key as a list of
 * strings, plus a select-all flag, and lists source items for each source type.
 */
package com.minonia.android.backup.factory

import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel

interface SourcesSelectionModel {

    fun getSelectedSources(prefsKey : String): List<String>
    fun saveSelectedSources(prefsKey: String, selectedSources: List<String>)
    fun setSelectAllEnabled(prefsKey: String, enable: Boolean)
    fun getSourceItems(sourceType : String): List<SourceItemModel>
    fun isSelectAllEnabled(prefsKey : String): Boolean
}
