package com.minonia.syncdrive.android.image.util

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import com.bumptech.glide.disklrucache.DiskLruCache as FileCache

/**
 * A journaled disk cache of stream entries, kept on Glide's file based disk LRU cache. Each entry
 * holds valueCount values, read through a [Snapshot] and written through an [Editor].
 */
class DiskLruCache private constructor(private val cache: FileCache) : Closeable {

    /** The values of one readable entry. */
    class Snapshot internal constructor(private val value: FileCache.Value) {
        fun getInputStream(index: Int): InputStream = FileInputStream(value.getFile(index))
    }

    /** Writes the values of one entry; they become readable on [commit]. */
    class Editor internal constructor(private val editor: FileCache.Editor) {
        fun newOutputStream(index: Int): OutputStream = FileOutputStream(editor.getFile(index))

        fun commit() = editor.commit()

        fun abort() = editor.abort()
    }

    val isClosed: Boolean
        get() = cache.isClosed

    /** Null when the entry does not exist or is being written. */
    operator fun get(key: String): Snapshot? = cache.get(key)?.let { Snapshot(it) }

    /** Null when another edit of the entry is in progress. */
    fun edit(key: String): Editor? = cache.edit(key)?.let { Editor(it) }

    fun remove(key: String): Boolean = cache.remove(key)

    fun flush() = cache.flush()

    override fun close() = cache.close()

    companion object {
        @JvmStatic
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Long): DiskLruCache =
            DiskLruCache(FileCache.open(directory, appVersion, valueCount, maxSize))
    }
}
