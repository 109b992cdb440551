/*
 * Hosts a centred BottomMenuView inside a FrameLayout and owns the MenuBuilder and
 * BottomMenuPresenter that drive it. The constructor wires the presenter, view and menu together.
 * It then applies styled attributes for icon tint, text colour, elevation, item background and an
 * optional menu resource before adding the view. Item selections pass through a MenuBuilder
 * callback that consults a listener or an interceptor. hide and show slide the whole view along Y
 * by the menu height, and saved state carries the menu's presenter states in a Bundle.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.tracfone.simple.cloud.R;

public class BottomSimpleMenuView extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }

    public interface ItemInterceptor
    {
        /**
         * Returning true blocks the item, so it is not shown as selected.
         */
        boolean interceptItem(MenuItem item);
    }

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    /**
     * The negated attribute matches views whose enabled state is off.
     */
    private static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };

    private final MenuBuilder menu;
    private final BottomMenuView bottomMenuView;
    private MenuInflater menuInflater;
    private final BottomMenuPresenter presenter;
    private OnItemSelectedListener itemSelectedListener;
    private ItemInterceptor menuItemListener;

    private boolean shown = true;
    /**
     * A value of -1 slides the view up when hidden; 1 is used when the layout aligns the view to
     * the parent's bottom, and slides it down.
     */
    private int slideDirection = -1;
    private final int menuHeight;

    public BottomSimpleMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public BottomSimpleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menu = new com.google.android.material.bottomnavigation.BottomNavigationMenu(context);
        boolean showLabel = false;

        if (attrs != null)
        {
            // Read straight from the raw attribute set in the app namespace, not through
            // styleables, and passed on as BottomMenuView's final constructor argument.
            showLabel = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "text_visible", false);
        }

        bottomMenuView = new BottomMenuView(context, null, 0, 0, showLabel);

        presenter = new BottomMenuPresenter();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        bottomMenuView.setLayoutParams(params);

        // The presenter must hold the view before initForMenu is called, since initForMenu initialises that view with
        // the menu.
        presenter.setBottomMenuView(bottomMenuView);
        // A positive id makes MenuBuilder include this presenter when saving and restoring
        // presenter states, which is how the selected item survives recreation.
        presenter.setId(1);

        bottomMenuView.setPresenter(presenter);
        menu.addMenuPresenter(presenter);

        presenter.initForMenu(context, menu);

        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.BottomNavigationView,
                        defStyleAttr,
                        com.tracfone.simple.cloud.R.style.Widget_Design_BottomNavigationView);

        // Each colour attribute falls back to a list built from textColorSecondary, with
        // colorPrimary for checked items.
        if (a.hasValue(R.styleable.BottomNavigationView_itemIconTint)) {
            bottomMenuView.setItemIconTintList(a.getColorStateList(R.styleable.BottomNavigationView_itemIconTint));
        } else {
            bottomMenuView.setItemIconTintList(createColorStateList(android.R.attr.textColorSecondary));
        }
        if (a.hasValue(R.styleable.BottomNavigationView_itemTextColor)) {
            bottomMenuView.setItemTextColor(a.getColorStateList(R.styleable.BottomNavigationView_itemTextColor));
        } else {
            bottomMenuView.setItemTextColor(createColorStateList(android.R.attr.textColorSecondary));
        }

        if (a.hasValue(R.styleable.BottomNavigationView_elevation)) {
            ViewCompat.setElevation(this, a.getDimensionPixelSize(R.styleable.BottomNavigationView_elevation, 0));
        }

        // When the itemBackground attribute is absent, this yields resource id 0.
        bottomMenuView.setItemBackgroundRes(a.getResourceId(R.styleable.BottomNavigationView_itemBackground, 0));

        if (a.hasValue(R.styleable.BottomNavigationView_menu)) {
            inflateMenu(a.getResourceId(R.styleable.BottomNavigationView_menu, 0));
        }

        // Returns the typed array to the pool after its last read.
        a.recycle();

        addView(bottomMenuView, params);

        menu.setCallback(
                new MenuBuilder.Callback() {
                    // Returns true when the item should be shown as selected
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        // The listener, when set, takes precedence and the interceptor is never
                        // asked. For example, with no listener and an interceptor that returns
                        // true, this returns false and the item is not shown as selected. With
                        // neither one set, it also returns false.
                        if (itemSelectedListener != null) {
                            itemSelectedListener.onItemSelected(item);
                            return true;
                        }
                        else {
                            if (menuItemListener != null) {
                                return !menuItemListener.interceptItem(item);
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {}
                });

        if (attrs != null)
        {
            boolean aligntBottom = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                    "layout_alignParentBottom", false);
            if (aligntBottom)
            {
                slideDirection = 1;
            }
        }

        // Distance that hide moves the view: for a height of h pixels the view ends at -h, or at
        // +h when bottom-aligned.
        menuHeight = getResources().getDimensionPixelSize(com.tracfone.simple.cloud.R.dimen.design_bottom_navigation_height);
    }

    /**
     * Returns null when the theme cannot resolve either the given attribute or colorPrimary. Order
     * matters because a ColorStateList uses the first matching set. Disabled comes first, so a
     * disabled checked item still gets the disabled colour. Checked items then get colorPrimary,
     * and the empty set matches everything else with the base default.
     */
    ColorStateList createColorStateList(int defaultColorAttr) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(defaultColorAttr, value, true)) {
            return null;
        }
        ColorStateList baseColor = AppCompatResources.getColorStateList(getContext(), value.resourceId);
        if (!getContext()
                .getTheme()
                .resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
        }
        int colorPrimary = value.data;
        int defaultColor = baseColor.getDefaultColor();
        return new ColorStateList(
                new int[][]{
                        DISABLED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET
                },
                new int[]{
                        baseColor.getColorForState(DISABLED_STATE_SET, defaultColor),
                        colorPrimary,
                        defaultColor
                });
    }

    public Menu getMenu()
    {
        return menu;
    }

    public BottomMenuView getMenuView()
    {
        return bottomMenuView;
    }

    /**
     * shown flips as soon as the 250 ms animation starts, not when it ends, so isMenuShown reports
     * the requested state.
     */
    public void hide()
    {
        // Slide off screen towards the edge the view is aligned to
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", menuHeight * slideDirection);
        animator.setDuration(250);
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.start();
        shown = false;
    }

    /**
     * Updates are held off so the presenter ignores change calls during inflation. The menu view
     * is then rebuilt once through updateMenuView(true).
     */
    public void inflateMenu(int menuId)
    {
        presenter.setUpdateSuppressed(true);
        // The inflater is created once and reused; each inflation adds items to whatever the menu
        // already holds.
        if (menuInflater == null)
        {
            menuInflater = new androidx.appcompat.view.SupportMenuInflater(getContext());
        }
        menuInflater.inflate(menuId, menu);
        presenter.setUpdateSuppressed(false);
        presenter.updateMenuView(true);
    }

    public boolean isMenuShown()
    {
        return shown;
    }

    public void setMenuItemListener(ItemInterceptor listener)
    {
        menuItemListener = listener;
    }

    public void show()
    {
        // Animates back to translation 0, the laid-out position, from wherever hide left the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0);
        animator.setDuration(250);
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.start();
        shown = true;
    }

    @SuppressLint({ "RestrictedApi", "MissingSuperCall" })
    @Override
    protected void onRestoreInstanceState(Parcelable savedState) {
        // State not produced by onSaveInstanceState is handed to FrameLayout unchanged.
        if (!(savedState instanceof BottomSimpleMenuSavedState))
        {
            super.onRestoreInstanceState(savedState);
            return;
        }
        BottomSimpleMenuSavedState ss = (BottomSimpleMenuSavedState) savedState;
        super.onRestoreInstanceState(ss.getSuperState());
        // Gives each presenter its saved Parcelable by id, which for this view restores the
        // selected item.
        menu.restorePresenterStates(ss.menuState);
    }

    @SuppressLint({ "RestrictedApi", "MissingSuperCall" })
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        BottomSimpleMenuSavedState savedState = new BottomSimpleMenuSavedState(superState);
        savedState.menuState = new Bundle();
        // Fills the Bundle with each saved presenter's state, keyed by its id.
        menu.savePresenterStates(savedState.menuState);
        return savedState;
    }

    /**
     * Wraps FrameLayout's own state and appends the menu Bundle after it; writeToParcel and the
     * Parcel constructor must keep that order.
     */
    static class BottomSimpleMenuSavedState extends androidx.customview.view.AbsSavedState {

        public BottomSimpleMenuSavedState(Parcelable superState) {
            super(superState);
        }

        Bundle menuState;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(menuState);
        }

        public BottomSimpleMenuSavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            menuState = source.readBundle(loader);
        }

        /**
         * A ClassLoaderCreator lets the Bundle be read with the caller's class loader; the plain
         * variant passes null.
         */
        public static final Parcelable.ClassLoaderCreator<BottomSimpleMenuSavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<BottomSimpleMenuSavedState>() {
                    @Override
                    public BottomSimpleMenuSavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new BottomSimpleMenuSavedState(in, loader);
                    }

                    @Override
                    public BottomSimpleMenuSavedState createFromParcel(Parcel in) {
                        return new BottomSimpleMenuSavedState(in, null);
                    }

                    @Override
                    public BottomSimpleMenuSavedState[] newArray(int size) {
                        return new BottomSimpleMenuSavedState[size];
                    }
                };
    }


}
