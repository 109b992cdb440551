/*
 * A MenuInflater that hands inflate(int, Menu) to the wrapped delegate, so menus are built by that
 * inflater rather than this one.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

public class MenuInflaterWrapper extends MenuInflater {

    protected MenuInflater delegate;

    public MenuInflaterWrapper(Context context, MenuInflater delegate) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        delegate.inflate(menuRes, menu);
    }
}
