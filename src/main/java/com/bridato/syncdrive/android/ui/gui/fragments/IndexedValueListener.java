/*
 * Callback that reports a new integer value for a string key.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

public interface IndexedValueListener {

	void onValueChanged(String key, int value);

}
