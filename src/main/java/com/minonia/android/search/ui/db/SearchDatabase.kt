/*
 * Declares the Room database that holds tag and search-hint entities at schema version 2. It
 * exposes one DAO accessor per entity and a single migration from version 1 to 2.
 */
package com.minonia.android.search.ui.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.minonia.android.search.ui.db.hint.SearchHintDao
import com.minonia.android.search.ui.db.hint.SearchHintEntry
import com.minonia.android.search.ui.db.tag.TagDaoBase
import com.minonia.android.search.ui.db.tag.TagEntry

@Database(entities = [TagEntry::class, SearchHintEntry::class], version = 2) abstract class SearchDatabase : RoomDatabase() {

    abstract fun tagDao(): TagDaoBase

    abstract fun searchHintDao(): SearchHintDao

    companion object {

        @JvmStatic
        fun getMigration() :Migration {
            return MIGRATION_1_2
        }

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps this step harmless when the table is already present; name
                // is its only column and its primary key.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `hints` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))"
                )
            }

        }
    }
}
