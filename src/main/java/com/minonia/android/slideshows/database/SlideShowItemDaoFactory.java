/*
 * Gives Dagger a new SlideShowRoomDataSource on each get() call, built around the
 * SlideShowDatabase fetched from the stored Provider at that time.
 */
package com.minonia.android.slideshows.database;

public final class SlideShowItemDaoFactory implements dagger.internal.Factory<SlideShowRoomDataSource> {
    private final javax.inject.Provider<SlideShowDatabase> databaseProvider;

    public SlideShowItemDaoFactory(javax.inject.Provider<SlideShowDatabase> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public SlideShowRoomDataSource get() {
        return new SlideShowRoomDataSource(this.databaseProvider.get());
    }
}
