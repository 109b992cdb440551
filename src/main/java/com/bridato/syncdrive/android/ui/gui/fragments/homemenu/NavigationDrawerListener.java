/*
 * Drawer listener that reports every drawer opening to the NavMenuTracker and writes a debug log
 * line when the drawer closes. State changes and slide movements are ignored.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.minonia.android.logging.Logger;

public class NavigationDrawerListener implements DrawerLayout.DrawerListener {

    private NavMenuTracker navMenuTracker;
    private Logger logManager;

    public NavigationDrawerListener(NavMenuTracker navMenuTracker,
                                    Logger logManager) {
        this.navMenuTracker = navMenuTracker;
        this.logManager = logManager;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        navMenuTracker.trackMenuOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        logManager.debug("com.bridato.syncdrive.android.ui.gui.fragments.f2.d","onDrawerClosed");
    }

    /**
     * Empty bodies, required by DrawerLayout.DrawerListener, so state changes and slides have no
     * effect.
     */
    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
}
