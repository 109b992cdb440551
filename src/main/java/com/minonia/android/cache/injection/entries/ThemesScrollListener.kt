/*
 * Forwards the list's scroll state to the presenter as a flag: dragging sets it to true and idle
 * sets it to false.
 */
package com.minonia.android.cache.injection.entries

import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.logging.Logger
import com.minonia.android.slideshows.themes.presenter.ThemesPresentable

class ThemesScrollListener(private val log: Logger, private val themesPresentable: ThemesPresentable) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Settling after a fling matches no branch, so the flag stays true until the list comes to
        // rest.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                log.debug(TAG, "onScrollStateChanged to idle")
                themesPresentable.setScrolling(false)
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                log.debug(TAG, "onScrollStateChanged to dragging")
                themesPresentable.setScrolling(true)
            }
        }
    }

    companion object {
        private val TAG = ThemesScrollListener::class.java.simpleName
    }
}
