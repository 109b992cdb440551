package com.minonia.android.tagging.retrofit.cache;

import com.google.gson.Gson;
import com.minonia.android.logging.Logger;

/**
 * Builds a TaggingCache, a new one per get(). Callers cast the Object result.
 */
public final class TaggingCacheFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<TaggingDatabase> taggingDatabaseProvider;
    private final f.a.a<TagsByFileDao> tagsByFileDaoProvider;
    private final f.a.a<Gson> gsonProvider;

    public TaggingCacheFactory(f.a.a<Logger> loggerProvider,
            f.a.a<TaggingDatabase> taggingDatabaseProvider,
            f.a.a<TagsByFileDao> tagsByFileProvider,
            f.a.a<Gson> gsonProvider) {
        this.loggerProvider = loggerProvider;
        this.taggingDatabaseProvider = taggingDatabaseProvider;
        this.tagsByFileDaoProvider = tagsByFileProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // The database and DAO come from separate references, and this factory does not tie one to
        // the other.
        return new TaggingCache(loggerProvider.get(), taggingDatabaseProvider.get(), tagsByFileDaoProvider.get(), gsonProvider.get());
    }
}
