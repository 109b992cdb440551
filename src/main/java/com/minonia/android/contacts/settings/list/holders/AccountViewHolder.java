/*
 * Binds one AccountItem row. The display name is always shown, and the account name only for
 * non-default accounts, by applying one of two ConstraintSets prepared once per holder. The
 * checkbox mirrors the item's selection and routes each toggle to the adapter's selectAccount. A
 * refused toggle is flipped back, and the accessibility description follows the checked state.
 */
package com.minonia.android.contacts.settings.list.holders;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.observer.AccountItem;

import com.minonia.android.contacts.settings.list.SelectableAccountsAdapter;
import com.tracfone.simple.cloud.R;

public class AccountViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter this viewholder belongs to.
     */
    private final SelectableAccountsAdapter adapter;

    /**
     * A constraints set when the account is named.
     */
    ConstraintSet nameVisibleConstraints;

    /**
     * A constraints set when the account is not named.
     * They have extra rules to vertically align the display name to the parent.
     */
    ConstraintSet nameHiddenConstraints;

    /**
     * The root layout.
     */
    private final ConstraintLayout root;

    /**
     * The account name view.
     */
    private final TextView accountNameView;

    /**
     * The account display name.
     */
    private final TextView displayNameView;

    /**
     * The selection view.
     */
    private final CheckBox checkBox;

    public AccountViewHolder(View view, SelectableAccountsAdapter adapter) {
        super(view);
        this.adapter = adapter;

        // Load the constraints.
        nameVisibleConstraints = new ConstraintSet();
        nameHiddenConstraints = new ConstraintSet();
        // The root must be assigned before the sets are cloned from it below.
        root = (ConstraintLayout) view;
        // The views part of the constraints.
        displayNameView = view.findViewById(R.id.display_name);
        accountNameView = view.findViewById(R.id.account_name);
        checkBox = view.findViewById(R.id.check);

        // Both sets start as copies of the inflated layout's current constraints, so later applyTo
        // calls switch between them without re-inflating.
        nameVisibleConstraints.clone(root);
        nameHiddenConstraints.clone(root);
        // Anchors 3 and 4 are ConstraintSet.TOP and BOTTOM: the display name is tied to both
        // parent edges once the account name is gone.
        nameHiddenConstraints.setVisibility(R.id.account_name, View.GONE);
        nameHiddenConstraints.connect(R.id.display_name, 3, ConstraintSet.PARENT_ID, 3);
        nameHiddenConstraints.connect(R.id.display_name, 4, ConstraintSet.PARENT_ID, 4);
    }

    private void updateContentDescription(CheckBox checkBox, Resources resources, AccountItem account) {
        // Non-default accounts add the account name on a new line after the display name, matching
        // the two lines the row shows.
        String displayName = account.isDefault() ? account.getDisplayName() : account.getDisplayName() + "\n" + account.getName();
        if (checkBox.isChecked()) {
            checkBox.setContentDescription(resources.getString(R.string.selected, displayName));
        } else {
            checkBox.setContentDescription(resources.getString(R.string.unselected, displayName));
        }
    }

    public void bind(AccountItem account, boolean enabled) {
        displayNameView.setText(account.getDisplayName());
        // Default accounts leave accountNameView's old text from an earlier bind in place, since
        // the hidden set makes it gone.
        if (account.isDefault()) {
            nameHiddenConstraints.applyTo(root);
        } else {
            accountNameView.setText(account.getName());
            nameVisibleConstraints.applyTo(root);
        }
        // The listener is cleared first, so setting the bound state on a recycled row does not
        // call selectAccount for either the old or the new item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(account.isSelected());
        updateContentDescription(checkBox, checkBox.getResources(), account);
        // The adapter passes false only for the row that holds the single selected account.
        checkBox.setEnabled(enabled);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The account captured here is the one from this bind; rebinding replaces the
                // listener, so a recycled row never acts on its previous item.
                if (adapter.selectAccount(account, checked)) {
                    updateContentDescription(checkBox, checkBox.getResources(), account);
                } else {
                    // Only a refused deselect reaches here; flipping the box back fires this
                    // listener with true, which the adapter accepts, so the description is then
                    // refreshed there.
                    checkBox.setChecked(!checked);
                }
            }
        });
    }
}
