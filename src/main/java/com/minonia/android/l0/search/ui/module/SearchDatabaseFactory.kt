/*
 * Dagger factory for the search Room database built on the application context. get delegates to
 * provideSearchDatabase, which @JvmStatic also exposes as a static Java method.
 */
package com.minonia.android.l0.search.ui.module

import android.app.Application
import androidx.room.Room
import com.minonia.android.search.ui.db.SearchDatabase
import dagger.internal.Factory
import javax.inject.Provider

class SearchDatabaseFactory(private val module: SearchDatabaseModule, private val applicationProvider: Provider<Application>): Factory<SearchDatabase> {

    override fun get(): SearchDatabase {
        return provideSearchDatabase(module, applicationProvider.get())
    }

    companion object {

        @JvmStatic
        fun provideSearchDatabase(
                module: SearchDatabaseModule,
                application: Application
        ): SearchDatabase {
            // Each call builds a new database instance on the file search.db. The migration from
            // SearchDatabase.getMigration is registered for upgrading an existing file.
            val database = Room.databaseBuilder(application, SearchDatabase::class.java, "search.db")
                    .addMigrations(SearchDatabase.getMigration())
                    .build()
            if (database == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            return database
        }
    }
}
