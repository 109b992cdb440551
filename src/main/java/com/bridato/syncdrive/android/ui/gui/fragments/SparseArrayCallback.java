/*
 * Applies section data loaded for AllTabFragment: redraws decorations while the recycler view
 * exists, hands the SparseArray to the section adapter, dismisses a showing progress dialog on the
 * UI thread through ProgressDismissRunnable, and recomputes scroll offsets while the fragment is
 * active.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.util.SparseArray;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;

class SparseArrayCallback extends DataCallback {
    final AllTabFragment fragment;

    SparseArrayCallback(AllTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        SparseArray sections = (SparseArray) object;
        fragment.mLog.d(fragment.buildLogTag(AllTabFragment.TAG), "SimpleGuiCallback.onSuccess");
        if (fragment.recyclerView != null) {
            AllTabFragment.refreshDecorations(fragment);
        }
        
        if (fragment.allSectionAdapter != null && sections != null) {
            fragment.allSectionAdapter.setSections(sections);
        }
        // The dialog is dismissed only when it is showing and an activity exists to run the posted
        // runnable.
        if (fragment.dialog != null && fragment.dialog.isShowing() && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ProgressDismissRunnable(this));
        }
        if (fragment.isFragmentActive()) {
            fragment.calculateScrollOffsetValues();
        }
    }
}
