/*
 * Declares the callbacks a profile screen exposes for error, loading, progress-dialog and name
 * updates.
 */
package com.minonia.android.userprofilesdk.view

import androidx.fragment.app.FragmentActivity

interface ProfileView {

    fun showError()

    fun hideLoading()

    fun dismissProgressDialog()

    fun showProgressDialog()

    /**
     * Nullable, so callers must handle having no host activity.
     */
    fun getHostActivity(): FragmentActivity?

    fun updateName(firstName: String, lastName: String)
}
