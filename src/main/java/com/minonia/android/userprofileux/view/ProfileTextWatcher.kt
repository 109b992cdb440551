/*
 * Watches the name fields of UserProfileView: on every text change it hides the error text, stores
 * whether both names are non-blank as the Continue or Save flag depending on the mode, and
 * invalidates the options menu so onPrepareOptionsMenu applies the new flag.
 */
package com.minonia.android.userprofileux.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ProfileTextWatcher(private val view: UserProfileView) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        view.errorText.visibility = View.GONE
        when {
            view.isCreateProfile() -> {
                view.setContinueEnabled(view.isInputValid())
            }
            view.isEditProfile() -> {
                view.setSaveEnabled(view.isInputValid())
            }
        }
        view.activity?.invalidateOptionsMenu()
    }
}
