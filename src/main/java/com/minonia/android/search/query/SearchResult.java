/*
 * One search's query, its files, a count and a timestamp, all supplied by subclasses.
 */
package com.minonia.android.search.query;

import java.util.List;

public abstract class SearchResult {

    public abstract String getQuery();

    public abstract List<? extends SearchResultFile> getFiles();

    public abstract int getCount();

    public abstract long getTimestamp();
}
