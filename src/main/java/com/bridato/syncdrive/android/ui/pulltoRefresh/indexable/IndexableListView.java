package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that can be scrolled by section: the fast-scroll thumb shows the sections of an
 * adapter that implements android.widget.SectionIndexer.
 */
public class IndexableListView extends ListView {

    public IndexableListView(Context context) {
        super(context);
        setFastScrollEnabled(true);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFastScrollEnabled(true);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFastScrollEnabled(true);
    }
}
