/*
 * Shows a MenuBuilder's items as a horizontal row of equally wide BottomMenuItemViews and tracks
 * the id of the checked item as the selected one. initialize must supply the menu, and
 * setPresenter the presenter, before buildMenuView or updateMenuView; both use the presenter
 * whenever the menu has items. Tint, text colour and background are stored for views built later
 * and are also applied to views that already exist. After each build or rebind, the selected id is
 * read back from the menu's checked state.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

/**
 * The row of BottomMenuItemViews of a bottom menu: one view per visible menu item, the checked
 * item being the selected one. A click performs the item's action through the presenter.
 */
@SuppressLint("RestrictedApi")
public class BottomMenuView extends LinearLayout implements MenuView {

    /**
     * Passed to every item view when it is created; the field is final, so changing it needs a new
     * BottomMenuView.
     */
    private final boolean showLabel;
    /**
     * One listener is shared by every item view. It casts the clicked view to BottomMenuItemView,
     * so it may only be set on those.
     */
    private final OnClickListener onClickListener;
    /**
     * Null before the first build and while the menu is empty; the setters check for this before
     * applying to existing views.
     */
    private BottomMenuItemView[] buttons;
    private BottomMenuPresenter presenter;
    private MenuBuilder menu;
    private ColorStateList itemIconTint;
    private ColorStateList itemTextColor;
    private int itemBackgroundRes;
    /**
     * 0 when the menu has no items; otherwise the id of the last checked item found.
     */
    private int selectedItemId;

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean showLabel) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.showLabel = showLabel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuItem item = ((BottomMenuItemView) v).getItemData();
                // When performItemAction reports the action unhandled, the item is checked
                // directly. selectedItemId is not changed here; it follows the checked state on
                // the next build or update.
                if (!menu.performItemAction(item, presenter, 0)) {
                    item.setChecked(true);
                }
            }
        };
    }

    @Override
    public void initialize(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public int getWindowAnimations() {
        // 0 means the menu view asks for no window animations.
        return 0;
    }

    public void setPresenter(BottomMenuPresenter presenter) {
        this.presenter = presenter;
    }

    public void setItemIconTintList(ColorStateList tint) {
        itemIconTint = tint;
        if (buttons != null) {
            for (BottomMenuItemView button : buttons) {
                button.setIconTintList(tint);
            }
        }
    }

    public void setItemTextColor(ColorStateList color) {
        itemTextColor = color;
        if (buttons != null) {
            for (BottomMenuItemView button : buttons) {
                button.setTextColor(color);
            }
        }
    }

    /**
     * Unlike buildMenuView, this also applies a value of 0, which clears the background of
     * existing views.
     */
    public void setItemBackgroundRes(int background) {
        itemBackgroundRes = background;
        if (buttons != null) {
            for (BottomMenuItemView button : buttons) {
                button.setBackgroundResource(background);
            }
        }
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /**
     * Checks the item with this id, if the menu has one.
     */
    public void restoreSelectedItemId(int itemId) {
        // Checking menu on every pass makes a call before initialize do nothing. An unknown id
        // leaves both the checked state and selectedItemId unchanged. With item ids 5 and 7,
        // restoreSelectedItemId(7) checks the second item and sets selectedItemId to 7.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == itemId) {
                selectedItemId = itemId;
                item.setChecked(true);
                break;
            }
        }
    }

    /**
     * Drops the item views and makes one for each item of the menu.
     */
    public void buildMenuView() {
        removeAllViews();
        buttons = null;
        // A missing or empty menu leaves the row empty, buttons null and selectedItemId 0.
        if (menu == null || menu.size() == 0) {
            selectedItemId = 0;
            return;
        }
        buttons = new BottomMenuItemView[menu.size()];
        for (int i = 0; i < menu.size(); i++) {
            // setCheckable runs while the presenter's updates are suppressed, so the presenter
            // must already be set here.
            presenter.setUpdateSuppressed(true);
            menu.getItem(i).setCheckable(true);
            presenter.setUpdateSuppressed(false);
            BottomMenuItemView child = new BottomMenuItemView(getContext(), null, 0, 0, showLabel);
            buttons[i] = child;
            child.setIconTintList(itemIconTint);
            child.setTextColor(itemTextColor);
            if (itemBackgroundRes != 0) {
                child.setBackgroundResource(itemBackgroundRes);
            }
            child.initialize((MenuItemImpl) menu.getItem(i), 0);
            child.setOnClickListener(onClickListener);
            // Width 0 with weight 1 gives every item view an equal share of the row's width.
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateSelectedItemId();
    }

    /**
     * Rebinds the item views to their items; rebuilds them when the number of items changed.
     */
    public void updateMenuView() {
        if (menu == null) {
            return;
        }
        // A change in the item count forces a full rebuild; with the same count, the existing
        // views and their listeners are kept and only rebound.
        if (buttons == null || buttons.length != menu.size()) {
            buildMenuView();
            return;
        }
        for (int i = 0; i < buttons.length; i++) {
            presenter.setUpdateSuppressed(true);
            // Each rebind also runs while the presenter's updates are suppressed.
            buttons[i].initialize((MenuItemImpl) menu.getItem(i), 0);
            presenter.setUpdateSuppressed(false);
        }
        updateSelectedItemId();
    }

    private void updateSelectedItemId() {
        // There is no break, so if several items are checked the last one wins; if none is
        // checked, selectedItemId keeps its previous value.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                selectedItemId = item.getItemId();
            }
        }
    }
}
