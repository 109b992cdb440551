package com.minonia.android.tagging.retrofit.cache

import com.google.gson.Gson
import com.minonia.android.logging.Logger
import com.minonia.android.tagging.api.model.TagsByFile
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Helper for caching the Tag info for a given file
 */
class TaggingCache(
        val log : Logger,
        val taggingDatabase: TaggingDatabase,
        private val tagsByFileDao: TagsByFileDao,
        private val gson: Gson) {

    fun parseTagsByFile(fileChecksum: String, json: String): TagsByFile? {
        log.debug(TAG, "convert the json string for $fileChecksum which is: $json")
        return try {
            gson.fromJson(json, TagsByFile::class.java)
        } catch (e : Exception) {
            log.error(TAG, "error parsing JSON for $fileChecksum msg: ${e.message}", e)
            null
        }
    }

    /**
     * write a [TagsByFile] object to the DB as JSON
     *
     * @param fileChecksum the checksum of the file we're saving
     * @param json the serialized JSON representing the [TagsByFile] object
     */
    fun saveTags(fileChecksum: String, json: String) {
        log.debug(TAG, "now save the list of tags into the DB. $fileChecksum")
        // A second save for the same checksum hits the unique index and is logged and dropped, so
        // the older JSON stays.
        tagsByFileDao.insertRecord(
                taggingDatabase.writableDatabase,
                fileChecksum,
                json)
    }

    /**
     * clear all data from the tagging DB
     */
    fun reset() {
        log.debug(TAG, "in reset")
        // Clearing runs on GlobalScope, so reset returns before rows are gone; a loadTags called
        // right after may still return old tags.
        GlobalScope.launch {
            taggingDatabase.clearData()
            log.debug(TAG, "done with the clear data")
        }
        log.debug(TAG, "launched the clear data")
    }

    /**
     * load the tags stored for the given file
     */
    fun loadTags(fileChecksum: String): TagsByFile? {
        log.debug(TAG, "check db/table for fileChecksum $fileChecksum")
        try {
            // A DB error, a missing row and bad JSON all end as null, so callers cannot tell them
            // apart.
            val json = tagsByFileDao.queryJson(taggingDatabase.writableDatabase, fileChecksum)
            if (json != null) {
                return parseTagsByFile(fileChecksum, json)
            }
        } catch (e : Exception) {
            log.error(TAG, "Error with the DB: ${e.message}", e)
        }
        return null
    }

    companion object {
        private const val TAG = "TaggingCache"
    }
}
