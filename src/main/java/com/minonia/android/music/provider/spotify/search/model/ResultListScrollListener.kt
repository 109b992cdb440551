package com.minonia.android.music.provider.spotify.search.model

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.logging.Logger

abstract class ResultListScrollListener(private val layoutManager: LinearLayoutManager,
                                        private val log: Logger) : RecyclerView.OnScrollListener() {

    private var previousItemCount = 0

    /**
     * True while a page is being loaded; blocks further loadMore calls
     * until the item count grows past the last seen count.
     */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val itemPosition = layoutManager.findLastVisibleItemPosition()

        // Loading clears only after the list grows past the count seen at the last load. This
        // stops a pending page from being requested twice.
        if (loading && (totalItemCount > previousItemCount)) {
            loading = false
            previousItemCount = totalItemCount
        }

        log.debug(tag, "loading %s, item count: %s/%s, itemPosition %s", loading, previousItemCount, totalItemCount, itemPosition)
        // This fires when the last visible item is within three of the end. With 20 items, it
        // fires once position 16 is visible (16+1 >= 17).
        if (!loading && (itemPosition + 1 >= totalItemCount - 3)) {
            loading = true
            loadMore()
        }
    }

    /**
     * Forgets the last seen item count so a new result list starts fresh.
     */
    fun reset() {
        // Loading is set again. With the count at 0, any non-empty new list clears it on the
        // next scroll and records its count.
        loading = true
        previousItemCount = 0
    }

    abstract fun loadMore()

    companion object {
        private val tag: String = ResultListScrollListener::class.java.simpleName
    }
}
