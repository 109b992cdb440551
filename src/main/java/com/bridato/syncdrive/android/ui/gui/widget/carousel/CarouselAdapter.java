/*
 * An abstract source of carousel pages: subclasses supply the count and the views.
 * notifyDataSetChanged informs every observer registered through the shared DataSetObservable.
 */
package com.bridato.syncdrive.android.ui.gui.widget.carousel;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class CarouselAdapter {

    private DataSetObservable dataSetObservable = new DataSetObservable();
    
    public abstract View createPageView(ViewGroup parent, int position);
    public abstract int getCount();
    public void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
    
    public void registerDataSetObserver(final DataSetObserver observer) {
        // DataSetObservable throws for a null observer or for one already registered.
        dataSetObservable.registerObserver(observer);
    }
    
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

}
