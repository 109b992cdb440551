package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.query;

import java.io.Serializable;

/**
 * The search expression of a folder query, already URL-encoded. Its text is part of the query key.
 */
public class SearchQueryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mQuery;

    public SearchQueryItem() {
        mQuery = "";
    }

    public SearchQueryItem(String query) {
        mQuery = query;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    @Override
    public String toString() {
        return mQuery == null ? "" : mQuery;
    }
}
