/*
 * Resets the activity title's click handler and colour on each back stack change, but only when
 * the main fragment is visible and is not a person-file result grid, undoing the link styling that
 * runAfterLoad applies.
 */
package com.minonia.android.search.ui.activities

import androidx.fragment.app.FragmentManager
import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment

internal class BackStackListener(private val activity: SearchActivity) :
        FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val mainFragment = activity.supportFragmentManager.findFragmentByTag(
                SearchActivity.MAIN_FRAGMENT_TAG
        )
        if (mainFragment != null &&
                mainFragment !is SearchPersonFileResultGridFragment) {
            if (mainFragment.isVisible) {
                SearchActivity.resetTitleForActivity(activity)
            }
        }
    }
}
