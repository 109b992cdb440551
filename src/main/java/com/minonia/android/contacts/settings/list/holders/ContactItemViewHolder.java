/*
 * Renders one contact account row. A colour caption appears only when the list has several
 * accounts, the icon is the item's own or else the layout's original image, and the summary is a
 * plural string built from the contact count and display name. Both static formatters can be used
 * without a holder.
 */
package com.minonia.android.contacts.settings.list.holders;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment.ContactItem;
import com.tracfone.simple.cloud.R;

import java.text.NumberFormat;

/**
 * A view holder for a contact.
 */
public class ContactItemViewHolder extends RecyclerView.ViewHolder {
    private final View captionView;
    private final ImageView iconView;
    /**
     * Captured once from the inflated layout, so a recycled row can return to it when an item has
     * no icon.
     */
    private final Drawable defaultIcon;
    private final TextView displayView;

    public ContactItemViewHolder(View view) {
        super(view);
        captionView = view.findViewById(R.id.caption);
        iconView = view.findViewById(R.id.icon);
        defaultIcon = iconView.getDrawable();
        displayView = view.findViewById(R.id.display);
    }

    public static String formatSummary(Context context, ContactItem item) {
        // The raw count picks the plural form, while the shown number is locale-formatted, e.g.
        // 1234 shows as "1,234" in an English locale; the display name is the second format
        // argument.
        return context.getResources().getQuantityString(R.plurals.nabsyncvoxui_contact_view_accounts,
                item.getContactCount(), NumberFormat.getNumberInstance().format(item.getContactCount()), item.getDisplayName());
    }

    public static String formatCount(int count) {
        // Same locale grouping as the number inside formatSummary.
        return NumberFormat.getNumberInstance().format(count);
    }

    public void bind(ContactItem item, boolean hasMultipleAccounts, int minWidth) {
        if (hasMultipleAccounts) {
            // Paint the account color
            captionView.setVisibility(View.VISIBLE);
            // mutate() keeps the colour change on this row's background rather than on drawable
            // state shared with other views loaded from the same resource.
            Drawable background = captionView.getBackground() == null ? null : captionView.getBackground().mutate();
            // Only these three drawable kinds take the account colour; any other background, or
            // none, is left unchanged.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(item.getColor());
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(item.getColor());
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(item.getColor());
            }
        } else {
            // GONE rather than hidden, so the caption takes no space in single-account lists.
            captionView.setVisibility(View.GONE);
        }
        // The icon is set when the item has one; otherwise the view shows its initial image.
        if (item.getIcon() != null) {
            iconView.setImageDrawable(item.getIcon());
        } else {
            iconView.setImageDrawable(defaultIcon);
        }
        displayView.setText(formatSummary(displayView.getContext(), item));
        // Applied on every bind, since a recycled view keeps whatever width it was last given.
        displayView.setMinWidth(minWidth);
    }
}
