/*
 * Adapts a BottomMenuView to the androidx MenuPresenter contract. When the MenuBuilder reports
 * changes, updateMenuView rebuilds or refreshes the view unless updates are suppressed. Only the
 * selected item id is persisted, through a one-int Parcelable, and it is handed back to the view
 * on restore. Sub-menus, action views and action items are declined, and close and callback hooks
 * do nothing. setBottomMenuView must run before initForMenu, updateMenuView or either state
 * method, since each of these uses the view directly.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

@SuppressLint("RestrictedApi")
public class BottomMenuPresenter implements MenuPresenter {

    private BottomMenuView menuView;
    /**
     * Zero until setId is called; MenuBuilder only saves and restores presenter state for ids
     * above zero.
     */
    private int id;
    /**
     * While this is true, change notifications are dropped rather than queued, so the caller must
     * trigger a rebuild afterwards.
     */
    private boolean updatesBlocked = false;

    public  void setBottomMenuView(BottomMenuView view)
    {
        this.menuView = view;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {

    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (updatesBlocked) {
            return;
        }

        // MenuBuilder passes true when the structure of the item list changed, which selects a
        // full rebuild over an update of the existing views.
        if (cleared) {
            menuView.buildMenuView();
        } else {
            menuView.updateMenuView();
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback cb) {

    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return menuView;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        menuView.initialize(menu);
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States of any other type, null included, are ignored and leave the selection as it is.
        if (state instanceof BottomMenuPresenterSavedState) {
            BottomMenuPresenterSavedState savedState = (BottomMenuPresenterSavedState) state;
            menuView.restoreSelectedItemId(savedState.selectedId);
        }
    }

    public void setUpdateSuppressed(boolean suppress) {
        updatesBlocked = suppress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        BottomMenuPresenterSavedState savedState = new BottomMenuPresenterSavedState();
        savedState.selectedId = menuView.getSelectedItemId();
        return savedState;
    }

    /**
     * The parcel holds a single int, so writeToParcel and the Parcel constructor must read and
     * write in the same order.
     */
    static class BottomMenuPresenterSavedState implements Parcelable {
        int selectedId;

        BottomMenuPresenterSavedState() {
        }

        BottomMenuPresenterSavedState(Parcel in) {
            selectedId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(selectedId);
        }

        public static final Creator<BottomMenuPresenterSavedState> CREATOR =
                new Creator<BottomMenuPresenterSavedState>() {
                    @Override
                    public BottomMenuPresenterSavedState createFromParcel(Parcel in) {
                        return new BottomMenuPresenterSavedState(in);
                    }

                    @Override
                    public BottomMenuPresenterSavedState[] newArray(int size) {
                        return new BottomMenuPresenterSavedState[size];
                    }
                };
    }

}
