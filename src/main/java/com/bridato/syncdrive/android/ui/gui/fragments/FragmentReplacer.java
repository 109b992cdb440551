package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;

/**
 * Used for hosting activities to replace a fragment.
 */
public interface FragmentReplacer {

    /**
     * Replaces an existing fragment.
     *
     * @param args
     *            the arguments of the new fragment
     */
    void replaceFragment(Bundle args);
}
