/*
 * Lists AccountItems with a checkbox each and keeps at least one account selected. While exactly
 * one item is selected, its position is remembered and its row is bound with the checkbox
 * disabled. Deselect requests are refused while only one item is selected. Holders call
 * selectAccount on every toggle, and it updates the item, recomputes the remembered position and
 * refreshes both the old and the new row.
 */
package com.minonia.android.contacts.settings.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.observer.AccountItem;

import com.minonia.android.contacts.settings.list.holders.AccountViewHolder;
import com.tracfone.simple.cloud.R;

import java.util.List;

public class SelectableAccountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; null until setAccounts, when the list shows no rows.
     */
    private List<AccountItem> accounts;
    /**
     * Index of the only selected item, or -1 when none or several are selected; 0 before the first
     * setAccounts.
     */
    private int selectedPosition;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (accounts == null) {
            return 0;
        }
        return accounts.size();
    }

    /**
     * Returns the held list itself, or null before setAccounts.
     */
    public List<AccountItem> getAccounts() {
        if (accounts == null) {
            return null;
        } else {
            return accounts;
        }
    }

    /**
     * Counts selected items and returns the index of the only one, else -1; e.g. [off, on, off]
     * gives 1, while [on, on] and [off, off] give -1.
     */
    int findSelectedIndex() {
        if (accounts != null) {
            int index = 0;
            int found = -1;
            int count = 0;
            for (AccountItem item : accounts) {
                if (item.isSelected()) {
                    ++count;
                    found = index;
                }
                ++index;
            }
            if (count == 1 && found >= 0) {
                return found;
            }
        }
        return -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AccountViewHolder) holder).bind(accounts.get(position), position != selectedPosition);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabsyncvoxui_contacts_list_selectable_item, parent, false), this);
    }

    public boolean selectAccount(AccountItem selectedItem, boolean selected) {
        // Selecting is always allowed; deselecting only when there is not exactly one selection,
        // e.g. with A and B selected, deselecting B leaves A as the single selection.
        if (selected || findSelectedIndex() == -1) {
            selectedItem.select(selected);
            // Both the old and the new remembered rows are refreshed so their enabled states swap;
            // in the example above, row 0 (A) is rebound disabled.
            int previous = selectedPosition;
            selectedPosition = findSelectedIndex();
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
            }
            return true;
        }
        return false;
    }

    public void setAccounts(List<AccountItem> accounts) {
        this.accounts = accounts;
        // Recomputed before the full refresh so the first bind already disables the single
        // selected row.
        selectedPosition = findSelectedIndex();
        notifyDataSetChanged();
    }
}
