/*
 * The default methods map view events onto the core calls. Implementers must supply attachView,
 * the two refresh calls, setTagAndSearchEnabled and openMoreInfo.
 */
package com.minonia.android.tagging.spm.presenters

import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity

/**
 * Presenter of the tagging settings screen.
 */
interface SettingTaggingViewPresenter {
    fun attachView(activity: SettingTaggingActivity)

    fun refreshView()

    fun refreshEnrollmentStatus()

    fun setTagAndSearchEnabled(enabled: Boolean)

    fun openMoreInfo()

    fun onTaggingSwitched(enabled: Boolean) = setTagAndSearchEnabled(enabled)

    fun showDescription() = openMoreInfo()

    fun onResume() = refreshView()

    fun onViewCreated() = refreshEnrollmentStatus()
}
