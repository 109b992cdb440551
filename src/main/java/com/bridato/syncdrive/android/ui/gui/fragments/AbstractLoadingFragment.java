/*
 * Empty abstract BaseFragment subclass that adds no members of its own.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

public abstract class AbstractLoadingFragment extends BaseFragment {
}
