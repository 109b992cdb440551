/*
 * Feeds a RecyclerView with a header row, one row per contact item and a footer. When accountCount
 * is zero, the list collapses to one header row. The header's holder is picked when it is created:
 * the empty placeholder for no accounts, a pie chart for more than one contact item, otherwise a
 * single-count view. onBindViewHolder then feeds whichever holder was created. All data is fixed
 * at construction and has no setter, so a change needs a new adapter.
 */
package com.minonia.android.contacts.settings.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment.ContactItem;
import com.minonia.android.contacts.settings.list.holders.ContactItemViewHolder;
import com.minonia.android.contacts.settings.list.holders.EmptyViewHolder;
import com.minonia.android.contacts.settings.list.holders.FooterViewHolder;
import com.minonia.android.contacts.settings.list.holders.ItemsSyncedViewHolder;
import com.minonia.android.contacts.settings.list.holders.PieChartViewHolder;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.List;

/**
 * Shows the list of available contact accounts.
 */
public class ContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows between the header and the footer; adapter position p shows contacts.get(p - 1).
     */
    private final List<ContactItem> contacts;
    /**
     * Passed to the header holders; zero switches the whole list to the single empty header row,
     * whatever the contacts size.
     */
    private final int accountCount;
    /**
     * Handed to every contact row as the minimum width of its summary text.
     */
    private final int minWidth;
    /**
     * Handed to the footer holder, which fires it when its link is tapped.
     */
    private final FooterViewHolder.OnLinkClickListener listener;
    private final Logger logger;

    public ContactsListAdapter(List<ContactItem> contacts, int accountCount, int minWidth,
                               FooterViewHolder.OnLinkClickListener listener,
                               Logger logger) {
        this.contacts = contacts;
        this.accountCount = accountCount;
        this.minWidth = minWidth;
        this.listener = listener;
        this.logger = logger;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // With no accounts only position 0 exists, and it becomes the empty placeholder; e.g.
        // three contacts instead give 5 rows: header 0, contacts 1 to 3, footer 4.
        if (accountCount == 0) {
            return 1;
        } else {
            // Position 0 is the header, last position is the footer.
            return contacts.size() + 2;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Type ids 0 header, 1 footer, 2 contact row must match the cases in onCreateViewHolder.
        if (position == 0) return 0;
        if (isFooterPosition(position)) return 1;
        return 2;
    }

    public boolean isFooterPosition(int position) {
        // The footer follows the last contact: with 3 contacts it is position 4.
        return position == contacts.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // Binding follows the holder type chosen at creation; the empty placeholder matches
        // neither branch and gets no data.
        if (position == 0) {
            if (itemHolder instanceof ItemsSyncedViewHolder) {
                ((ItemsSyncedViewHolder) itemHolder).bindCount(accountCount);
            } else if (itemHolder instanceof PieChartViewHolder) {
                ((PieChartViewHolder) itemHolder).bindChart(contacts, accountCount);
            } // other are not shown.
        } else if (!isFooterPosition(position)) {
            // Subtract one to skip the header; the second argument turns the colour caption on
            // only when more than one contact item exists.
            int contactIndex = position - 1;
            ((ContactItemViewHolder) itemHolder).bind(contacts.get(contactIndex), contacts.size() > 1, minWidth);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case 0:
                // The same accountCount and size tests decide which header holder onBindViewHolder
                // will later receive.
                if (accountCount == 0) {
                    return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabsyncvoxui_contacts_list_header_empty, parent, false));
                } else if (contacts.size() > 1) {
                    return new PieChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabsyncvoxui_contacts_list_header_multi, parent, false));
                } else {
                    return new ItemsSyncedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabsyncvoxui_contacts_list_header_single, parent, false));
                }
            case 1:
                // The footer gets the listener and logger at creation, because it builds its
                // clickable text in its constructor.
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabsyncvoxui_contacts_list_footer, parent, false), listener, logger);
            case 2:
                return new ContactItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nabsyncvoxui_contacts_list_item, parent, false));
            default:
                // getItemViewType only yields 0, 1 or 2, so this branch is not reached from this
                // adapter's own positions.
                return null;
        }
    }
}
