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

import androidx.appcompat.view.menu.g_2;
import androidx.appcompat.widget.g0;

import c.a.b.a.a;
import c.h.i.q;

import com.facebook.stetho.R;

/**
 * Bottom menu bar hosting a BottomMenuView driven by a BottomMenuPresenter. It can slide off
 * screen and back.
 */
public class BottomSimpleMenuView extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }

    public interface ItemInterceptor
    {
        boolean interceptItem(MenuItem item);
    }

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    private static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };

    private final g_2 menu;
    private final BottomMenuView bottomMenuView;
    private MenuInflater menuInflater;
    private final BottomMenuPresenter presenter;
    private OnItemSelectedListener itemSelectedListener;
    private ItemInterceptor menuItemListener;

    private boolean shown = true;
    /**
     * With -1 the bar slides up when hidden. The constructor sets 1 for views aligned to the
     * parent bottom.
     */
    private int slideDirection = -1;
    private final int menuHeight;

    public BottomSimpleMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public BottomSimpleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menu = new com.google.android.material.bottomnavigation.a(context);
        boolean showLabel = false;

        if (attrs != null)
        {
            // Label visibility comes from the text_visible attribute. It is false when attrs is
            // null or the attribute is absent.
            showLabel = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "text_visible", false);
        }

        bottomMenuView = new BottomMenuView(context, null, 0, 0, showLabel);

        presenter = new BottomMenuPresenter();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        bottomMenuView.setLayoutParams(params);

        // The presenter must hold the view before i is called, since i initialises that view with
        // the menu.
        presenter.setBottomMenuView(bottomMenuView);
        presenter.setId(1);

        bottomMenuView.setPresenter(presenter);
        menu.b(presenter);

        presenter.i(context, menu);

        g0 a =
                g0.v(
                        context,
                        attrs,
                        d.i.n.a.a.b.a.a,
                        defStyleAttr,
                        com.tracfone.simple.cloud.R.style.Widget_Design_BottomNavigationView);

        // Without a styled value the tint is built from the theme. That tint is null if the theme
        // attributes do not resolve.
        if (a.s(5)) {
            bottomMenuView.setItemIconTintList(a.c(5));
        } else {
            bottomMenuView.setItemIconTintList(createColorStateList(android.R.attr.textColorSecondary));
        }
        if (a.s(9)) {
            bottomMenuView.setItemTextColor(a.c(9));
        } else {
            bottomMenuView.setItemTextColor(createColorStateList(android.R.attr.textColorSecondary));
        }

        if (a.s(1)) {
            q.d0(this, a.f(1, 0));
        }

        bottomMenuView.setItemBackgroundRes(a.n(2, 0));

        if (a.s(11)) {
            inflateMenu(a.n(11, 0));
        }

        a.w();

        addView(bottomMenuView, params);

        menu.H(
                new g_2.a() {
                    // Returns true when the item should be shown as selected
                    @Override
                    public boolean a(g_2 menu, MenuItem item) {
                        // A selection listener takes precedence and always marks the item
                        // selected. Otherwise the interceptor's answer is inverted, so returning
                        // true from interceptItem keeps the item from showing as selected. With
                        // neither listener the item is not selected.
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
                    public void b(g_2 menu) {}
                });

        if (attrs != null)
        {
            // Only the android-namespace layout_alignParentBottom attribute flips the slide
            // direction.
            boolean aligntBottom = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                    "layout_alignParentBottom", false);
            if (aligntBottom)
            {
                slideDirection = 1;
            }
        }

        menuHeight = getResources().getDimensionPixelSize(com.tracfone.simple.cloud.R.dimen.design_bottom_navigation_height);
    }

    /**
     * Builds a three-state list: disabled items use the base color's disabled shade, checked items
     * use colorPrimary, and everything else uses the base default. Returns null if either theme
     * attribute does not resolve.
     */
    ColorStateList createColorStateList(int defaultColorAttr) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(defaultColorAttr, value, true)) {
            return null;
        }
        ColorStateList baseColor = a.a(getContext(), value.resourceId);
        if (!getContext()
                .getTheme()
                .resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
        }
        int colorPrimary = value.data;
        int defaultColor = baseColor.getDefaultColor();
        // Order matters because the first matching state wins, so a disabled item keeps the
        // disabled color even when checked. The empty set is the catch-all.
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
     * Slides by the full menu height toward the aligned edge. For example, a 56 px height gives
     * translationY -56, or +56 when the bar is bottom-aligned. shown changes at once, not when the
     * animation ends.
     */
    public void hide()
    {
        // Slide off screen towards the edge the view is aligned to
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", menuHeight * slideDirection);
        animator.setDuration(250);
        animator.setInterpolator(new c.m.a.a.b_2());
        animator.start();
        shown = false;
    }

    /**
     * Updates are held off so the presenter ignores change calls during inflation. The menu view
     * is then rebuilt once through c(true).
     */
    public void inflateMenu(int menuId)
    {
        presenter.setUpdateSuppressed(true);
        if (menuInflater == null)
        {
            menuInflater = new c.a.f.g_2(getContext());
        }
        menuInflater.inflate(menuId, menu);
        presenter.setUpdateSuppressed(false);
        presenter.c(true);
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
        // Returns to the resting position whichever way the bar was hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0);
        animator.setDuration(250);
        animator.setInterpolator(new c.m.a.a.b_2());
        animator.start();
        shown = true;
    }

    @SuppressLint({ "RestrictedApi", "MissingSuperCall" })
    @Override
    protected void onRestoreInstanceState(Parcelable savedState) {
        // States of any other type go to the superclass unchanged.
        if (!(savedState instanceof BottomSimpleMenuSavedState))
        {
            super.onRestoreInstanceState(savedState);
            return;
        }
        BottomSimpleMenuSavedState ss = (BottomSimpleMenuSavedState) savedState;
        super.onRestoreInstanceState(ss.a());
        menu.E(ss.menuState);
    }

    @SuppressLint({ "RestrictedApi", "MissingSuperCall" })
    @Override
    protected Parcelable onSaveInstanceState() {
        // Menu state travels in its own Bundle next to the superclass state.
        Parcelable superState = super.onSaveInstanceState();
        BottomSimpleMenuSavedState savedState = new BottomSimpleMenuSavedState(superState);
        savedState.menuState = new Bundle();
        menu.G(savedState.menuState);
        return savedState;
    }

    static class BottomSimpleMenuSavedState extends c.j.a.a {

        public BottomSimpleMenuSavedState(Parcelable superState) {
            super(superState);
        }

        Bundle menuState;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor: superclass state first, then the
            // bundle.
            super.writeToParcel(dest, flags);
            dest.writeBundle(menuState);
        }

        public BottomSimpleMenuSavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            menuState = source.readBundle(loader);
        }

        public static final Parcelable.ClassLoaderCreator<BottomSimpleMenuSavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<BottomSimpleMenuSavedState>() {
                    @Override
                    public BottomSimpleMenuSavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new BottomSimpleMenuSavedState(in, loader);
                    }

                    @Override
                    public BottomSimpleMenuSavedState createFromParcel(Parcel in) {
                        // Without a class loader, the bundle is read with a null loader.
                        return new BottomSimpleMenuSavedState(in, null);
                    }

                    @Override
                    public BottomSimpleMenuSavedState[] newArray(int size) {
                        return new BottomSimpleMenuSavedState[size];
                    }
                };
    }


}
