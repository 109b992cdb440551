package com.minonia.android.search.api.provider;

import android.os.Parcelable;

/**
 * A file found by a search. Parcelable, so result lists travel in intents; the content token is
 * what thumbnail loading and face updates send for the file. The created date is the file's
 * timeline date as text ("yyyy-MM..." or epoch digits, as the provider gives it).
 */
public interface SearchFile extends SearchBaseItem, Parcelable {

    String getContentToken();

    String getCreatedDate();

    String getMimeType();
}
