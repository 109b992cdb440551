/*
 * Empty class; an instance fills RecycleIndelibleListView's indexer field through its injector.
 */
package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable;

public class IndexableSection {
    
}
