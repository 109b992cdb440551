package com.bridato.syncdrive.android.ui.nab.model;

/**
 * Told by DataClassesData when one data class's selection or the whole data changes.
 */
public interface DataClassesDataListener {

    void onDataClassSelectionUpdated(DataClass dataClass);

    void onDataClassesDataUpdated();
}
