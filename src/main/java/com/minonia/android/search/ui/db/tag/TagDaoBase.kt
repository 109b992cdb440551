package com.minonia.android.search.ui.db.tag

import androidx.room.Dao

/**
 * Declares no methods. SearchFragment casts the result of tagDao() to TagDao_Impl to insert tags.
 */
@Dao interface TagDaoBase
