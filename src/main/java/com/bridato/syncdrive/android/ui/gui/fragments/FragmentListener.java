/*
 * Single-method callback interface that receives a Fragment through onFragmentChanged.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.fragment.app.Fragment;

public interface FragmentListener {

	void onFragmentChanged(Fragment fragment);

}
