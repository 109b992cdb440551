package com.bridato.syncdrive.android.model.datalayer.api;

/**
 * How a paged load treats the items already cached: mark them all dirty (first page), serve only
 * the cache, or reload the current page when it is stale.
 */
public enum LoadingType {
    MARK_ALL_DIRTY, CACHE_ONLY, RELOAD_CURRENT_PAGE_IF_REQUIRED
}
