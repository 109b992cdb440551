package com.bridato.syncdrive.android.ui.gui.activities;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerProvider {
    /**
     * Gives callers the implementer's RecyclerView.q instance.
     */
    RecyclerView.q getRecycler();
}
