/*
 * Consumes every touch event on the view it is set on, so the view's own touch handling never
 * receives them.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.view.MotionEvent;
import android.view.View;

class DrawerTouchBlocker implements View.OnTouchListener {
    final CustomDrawerLayout drawerLayout;
    
    DrawerTouchBlocker( CustomDrawerLayout drawerLayout ){
        this.drawerLayout=drawerLayout;
    }

    @Override
    public boolean onTouch( final View v, final MotionEvent event ){
        return true;
    }
}
