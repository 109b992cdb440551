package com.bridato.syncdrive.android.ui.adapters;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Posted to the menu button's parent once the row is laid out: widens the button's touch area by
 * 12dp on every side, so the small overflow icon is easy to hit.
 */
class MenuButtonPostRunnable implements Runnable {
    private final FlashbackYearAdapter adapter;
    private final View menuButton;
    private final View parent;

    MenuButtonPostRunnable(FlashbackYearAdapter adapter, View menuButton, View parent) {
        this.adapter = adapter;
        this.menuButton = menuButton;
        this.parent = parent;
    }

    @Override
    public void run() {
        int extra = (int) (12 * adapter.activity.getResources().getDisplayMetrics().density);
        Rect hitRect = new Rect();
        menuButton.getHitRect(hitRect);
        hitRect.inset(-extra, -extra);
        parent.setTouchDelegate(new TouchDelegate(hitRect, menuButton));
    }
}
