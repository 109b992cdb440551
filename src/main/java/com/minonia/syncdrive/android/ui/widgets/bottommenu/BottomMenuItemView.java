/*
 * Shows one bottom-menu entry as an icon above a single ellipsized label. initialize copies a
 * MenuItemImpl's enabled state, icon, title, id, description and tooltip onto the view and keeps
 * the item, so later tint changes and drawable-state rebuilds read from it. The item's checked
 * flag reaches backgrounds and tint lists through onCreateDrawableState, which adds state_checked.
 * The shifting flag is fixed at construction. When set, initialize resets the label's scale and
 * gives the icon no top margin; otherwise it applies the standard margin.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.TooltipCompat;

import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;

import com.tracfone.simple.cloud.R;

public class BottomMenuItemView extends FrameLayout {

    /**
     * Merged into the drawable state while the bound item is both checkable and checked.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private final TextView largeLabel;
    private ImageView iconView;
    /**
     * Only the five-argument constructor can set this; the shorter constructors pass false.
     */
    private final boolean shiftingMode;
    /**
     * Null until initialize runs; both tint updates and drawable-state rebuilds skip the item
     * while it is null.
     */
    private MenuItemImpl menuItem; // NOPMD
    private ColorStateList iconTintList;

    public BottomMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0, false);
    }

    /**
     * Uses FrameLayout's four-argument constructor, which takes a default style resource and needs
     * API level 21 or higher.
     */
    @SuppressLint("PrivateResource")
    public BottomMenuItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes, boolean shiftingMode) {
        super(context, attrs, defStyle, defStyleRes);
        this.shiftingMode = shiftingMode;
        LayoutInflater.from(context).inflate(R.layout.design_bottom_navigation_item, this, true);
        setBackgroundResource(R.drawable.design_bottom_navigation_item_background);
        iconView = findViewById(com.tracfone.simple.cloud.R.id.icon);
        largeLabel = findViewById(R.id.largeLabel);
        largeLabel.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void updateState() {
        refreshDrawableState();
    }

    @SuppressLint("RestrictedApi")
    public void initialize(MenuItemImpl itemData, int menuType) {
        // Stored before the drawable state is refreshed so that onCreateDrawableState sees the new
        // item's checked flag.
        this.menuItem = itemData;

        itemData.isCheckable();
        updateState();

        boolean isChecked = itemData.isChecked();

        FrameLayout.LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // In shifting mode the label is reset to full scale, anchored at its horizontal centre and
        // baseline, and marked selected to match the item.
        if (shiftingMode) {
            largeLabel.setPivotX(largeLabel.getWidth() / 2F);
            largeLabel.setPivotY(largeLabel.getBaseline());
            largeLabel.setVisibility(VISIBLE);

            largeLabel.setScaleX(1F);
            largeLabel.setScaleY(1F);
            largeLabel.setSelected(isChecked);

            params.topMargin = 0;
        } else {
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);
        }

        refreshDrawableState();

        setEnabled(itemData.isEnabled());

        // Routed through setIconDrawable so the current tint list is applied.
        setIconDrawable(itemData.getIcon());

        CharSequence title = itemData.getTitle();

        largeLabel.setText(title);

        setId(itemData.getItemId());

        setContentDescription(itemData.getContentDescription());

        CharSequence tooltipText = itemData.getTooltipText();

        TooltipCompat.setTooltipText(this, tooltipText);
    }

    /**
     * A non-null drawable is cloned from its constant state and mutated before tinting, so the
     * tint does not change other users of the same icon. Passing null clears the icon.
     */
    public void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            Drawable.ConstantState state = drawable.getConstantState();
            if (state != null) {
                drawable = state.newDrawable();
            }
            drawable = drawable.mutate();
            drawable.setTintList(iconTintList);
        }

        iconView.setImageDrawable(drawable);
    }

    public MenuItemImpl getItemData() {
        return menuItem;
    }

    public boolean prefersCondensedTitle() {
        return false;
    }

    /**
     * Before initialize this only stores the tint; afterwards it re-tints the bound item's icon at
     * once.
     */
    @SuppressLint("RestrictedApi")
    public void setIconTintList(ColorStateList tintList) {
        iconTintList = tintList;
        if (menuItem != null) {
            setIconDrawable(menuItem.getIcon());
        }
    }

    /**
     * Null is ignored, so the label keeps its current colours.
     */
    public void setTextColor(ColorStateList textColorStateList) {
        if (textColorStateList != null) {
            largeLabel.setTextColor(textColorStateList);
        }
    }

    /**
     * Asks for one extra slot because mergeDrawableStates writes state_checked into the array's
     * free space; without that slot the merge could run out of room.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (menuItem != null && menuItem.isCheckable() && menuItem.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /**
     * Keeps the enabled state of the icon and label in step with this view, so their state-based
     * colours follow it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setEnabled(enabled);
        largeLabel.setEnabled(enabled);

        // Show the hand pointer only while the item can be clicked
        if (enabled) {
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(getContext(), 1002));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }
}
