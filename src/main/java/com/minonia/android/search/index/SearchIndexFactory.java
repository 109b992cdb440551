package com.minonia.android.search.index;

import android.content.Context;

import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.data.TaggingSearchProvider;

/**
 * Produces a TaggingEnoughPeopleChecker. get() is typed Object, so callers cast to that class.
 */
public final class SearchIndexFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<EventTracker2> eventTrackerProvider;
    private final f.a.a<TaggingSearchProvider> dataSourceProvider;
    private final f.a.a<Context> contextProvider;

    public SearchIndexFactory(f.a.a<Logger> loggerProvider, f.a.a<EventTracker2> eventTracker2Provider,
            f.a.a<TaggingSearchProvider> dataSourceProvider, f.a.a<Context> contextProvider) {
        this.loggerProvider = loggerProvider;
        this.eventTrackerProvider = eventTracker2Provider;
        this.dataSourceProvider = dataSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // A new checker on each call. Logger, tracker, data source and context are resolved in
        // that order each time.
        return new TaggingEnoughPeopleChecker(loggerProvider.get(), eventTrackerProvider.get(), dataSourceProvider.get(), contextProvider.get());
    }
}
