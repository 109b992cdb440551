/*
 * Delete-items callback: on success it ignores the returned count and has the model apply its
 * current result to the presenter, which may be null; on failure it only logs.
 */
package com.minonia.android.search.ui.models

import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.callback.Callback
import com.minonia.android.search.ui.presenters.SearchResultPresenter

/**
 * Callback<Integer> which applies the search result on success
 * or logs the error.
 */
class DeleteItemsCallback<T : SearchBaseItem>(private val model: BaseSearchModel<T>, private val presenter: SearchResultPresenter<T>?) : Callback<Int> {

    override fun onSuccess(response: Int) {
        model.applyResult(presenter)
    }

    override fun onError(t: Throwable) {
        val TAG = "SearchModel"
        // The error is logged under the shared model tag with a "deleteItems" label.
        model.log.error(TAG, "deleteItems", t)
    }
}
