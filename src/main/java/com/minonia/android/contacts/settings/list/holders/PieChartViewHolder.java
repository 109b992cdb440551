/*
 * Header for lists with several contact items: each bind hands the items and the total account
 * count to the PieChartView found in the layout.
 */
package com.minonia.android.contacts.settings.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment.ContactItem;
import com.minonia.android.nabsyncvox.ui.adapters.views.PieChartView;
import com.tracfone.simple.cloud.R;

import java.util.List;

/**
 * A view holder for the piechart.
 */
public class PieChartViewHolder extends RecyclerView.ViewHolder {
    private final PieChartView chartView;

    public PieChartViewHolder(View view) {
        super(view);
        chartView = view.findViewById(R.id.piechart);
    }

    public void bindChart(List<ContactItem> contacts, int accountCount) {
        // Called on every bind, so a recycled header always shows the current adapter's data.
        chartView.setData(contacts, accountCount);
    }
}
