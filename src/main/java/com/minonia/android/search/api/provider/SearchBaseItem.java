package com.minonia.android.search.api.provider;

/**
 * Common base of what a search provider returns (files, faces, persons); the id identifies the
 * item at its provider.
 */
public interface SearchBaseItem {

    String getId();
}
