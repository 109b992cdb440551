package com.bridato.syncdrive.android.ui.gui.activities;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerProvider {
    /**
     * Gives callers the implementer's RecyclerView.RecycledViewPool instance.
     */
    RecyclerView.RecycledViewPool getRecycler();
}
