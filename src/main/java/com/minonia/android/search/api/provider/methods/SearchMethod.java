package com.minonia.android.search.api.provider.methods;

/**
 * How a search was started (typed, spoken, picked from history or suggestions, deeplink...).
 * The name is reported as the "Method" attribute of search analytics.
 */
public interface SearchMethod {

    String getMethodName();
}
