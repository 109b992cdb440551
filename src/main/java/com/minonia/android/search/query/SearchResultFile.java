package com.minonia.android.search.query;

import com.minonia.android.search.api.provider.SearchFile;

/**
 * Extends SearchFile with name, title, keywords and path accessors.
 */
public abstract class SearchResultFile implements SearchFile {

    public abstract String getName();

    public abstract String getTitle();

    public abstract String[] getKeywords();

    public abstract String getPath();
}
