package com.minonia.android.slideshows.ui.slideshow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.minonia.android.logging.Logger

/**
 * Pager adapter that serves a fixed list of fragments by position, so the page count always equals
 * the list size.
 */
class SlideShowToolsFragmentAdapter(
        private val log: Logger,
        fragmentManager: FragmentManager,
        private val fragmentList: List<Fragment>) : FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getCount(): Int {
        log.debug(TAG, "getCount return " + fragmentList.size)
        return fragmentList.size
    }

    override fun getItem(pos: Int): Fragment {
        // Returns the same instance on every call, and throws IndexOutOfBoundsException for a
        // position outside the list.
        return fragmentList[pos]
    }

    companion object {
        private val TAG = SlideShowToolsFragmentAdapter::class.java.simpleName
    }
}
