/*
 * A hint's text paired with a count, both supplied by subclasses.
 */
package com.minonia.android.search.query;

public abstract class SearchHint {

    public abstract String getText();

    public abstract int getCount();
}
