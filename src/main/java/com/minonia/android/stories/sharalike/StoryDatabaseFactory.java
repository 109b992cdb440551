/*
 * Opens the stories Room database file stories-sharalike.db each time get() runs, once a
 * StoriesModule is known to be present.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.minonia.android.stories.sharalike.db.StoryDb;

import app.core.util.CoreUtils;

public final class StoryDatabaseFactory implements dagger.internal.Factory {
    private final StoriesModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public StoryDatabaseFactory(StoriesModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        if (this.module != null) {
            // The application context is used so the database does not keep whatever shorter-lived
            // context the provider returned.
            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), StoryDb.class, "stories-sharalike.db");
            // When no migration covers a schema version change, Room drops and recreates the
            // tables, so stored stories are lost rather than the open failing.
            builder.fallbackToDestructiveMigration();
            StoryDb storyDb = (StoryDb) builder.build();
            CoreUtils.requireNonNullWith(storyDb, "Cannot return null from a non-@Nullable @Provides method");
            return storyDb;
        }
        throw null;
    }
}
