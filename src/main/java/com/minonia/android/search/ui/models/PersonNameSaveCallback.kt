/*
 * Handles the result of saving a person's name. On success it logs the step, closes the progress
 * dialog and opens the person's folder, using a default title when the name is empty. On failure
 * it only logs the step and closes the dialog.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import com.minonia.android.callback.Callback
import com.minonia.android.search.api.provider.SearchErrorCodeResult
import com.minonia.android.search.ui.dialog.ProgressDialogFragment
import com.tracfone.simple.cloud.R

class PersonNameSaveCallback internal constructor(private val model : FileByPersonModel, private val progressDialog: ProgressDialogFragment , private val name : String) : Callback<SearchErrorCodeResult> {
    override fun onSuccess(response: SearchErrorCodeResult) {
        model.logAddNameStep("Success")
        progressDialog.dismiss()
        val context: Context? = model.context

        // With an empty name and no context, openFolder still gets the empty name, and openFile
        // always gets the raw name.
        if (name.isEmpty() && context != null) {
            val folderName = context.getString(R.string.search_ui_add_name_title)
            model.baseView.openFolder(folderName)
        } else {
            model.baseView.openFolder(name)
        }
        model.baseView.openFile(name)
    }

    override fun onError(t: Throwable) {
        model.logAddNameStep("Failed")
        progressDialog.dismiss()
    }
}
