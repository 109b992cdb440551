/*
 * Room DAO for search hints: insertAll writes rows keyed by name, getAll reads every stored hint
 * and clear deletes them all.
 */
package com.minonia.android.search.ui.db.hint

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHintDao {

    /**
     * REPLACE makes a duplicate name overwrite the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<SearchHintEntry>)

    @Query("SELECT * FROM searchhintentry")
    fun getAll(): List<SearchHintEntry>

    @Query("DELETE FROM searchhintentry")
    fun clear()
}
