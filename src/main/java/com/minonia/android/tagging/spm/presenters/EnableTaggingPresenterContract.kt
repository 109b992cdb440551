package com.minonia.android.tagging.spm.presenters

import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity

/**
 * Presenter of the tagging opt-in screen.
 */
interface EnableTaggingPresenterContract {
    fun attachView(activity: EnableTaggingActivity)

    fun showMoreInfo()

    /** The link in the opt-in text opens the description. */
    fun showDescription() = showMoreInfo()
}
