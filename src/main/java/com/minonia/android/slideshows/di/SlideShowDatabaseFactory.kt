/*
 * Builds the Room database stored as slideshows.db for injection, from a Context taken from the
 * provider.
 */
package com.minonia.android.slideshows.di

import android.content.Context
import androidx.room.Room
import com.minonia.android.slideshows.database.SlideShowDatabase
import dagger.internal.Factory
import javax.inject.Provider

class SlideShowDatabaseFactory(
  private val module: SlideShowModule,
  private val contextProvider: Provider<Context>
) : Factory<SlideShowDatabase?> {
  override fun `get`(): SlideShowDatabase {
    val context: Context = contextProvider.get()
    // Every get() call builds a new instance over the same file; nothing here caches it.
    val database = Room.databaseBuilder(context, SlideShowDatabase::class.java, "slideshows.db").build()
    dagger.internal.Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method")
    return database
  }
}
