/*
 * Attaches a touch-consuming listener to every view added to the given CustomDrawerLayout except
 * its child at index 0, and clears it on removal. The parent check ignores events from other
 * groups, and index 0 is read at event time.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.view.View;
import android.view.ViewGroup;

class DrawerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final CustomDrawerLayout drawerLayout; 

    DrawerHierarchyListener( CustomDrawerLayout drawerLayout ){
        this.drawerLayout=drawerLayout;

    }

    @Override
    public void onChildViewAdded( final View parent, final View child ){
        if ( this.drawerLayout==parent
        && child!=this.drawerLayout.getChildAt( 0 ) ){
            child.setOnTouchListener( new DrawerTouchBlocker( this.drawerLayout  ) );
        }
    }

    @Override
    public void onChildViewRemoved( final View parent, final View child ){
        if ( this.drawerLayout==parent
        && child!=this.drawerLayout.getChildAt( 0 ) ){
            child.setOnTouchListener( null );
        }
    }
}
