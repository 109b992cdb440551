package com.minonia.android.search.ui.adapter

import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.SearchResourceIds
import com.minonia.android.search.ui.dialog.AlertMessageDialog
import com.minonia.android.search.ui.dialog.EditNameDialog
import com.minonia.android.search.ui.dialog.ProgressDialogFragment
import com.minonia.android.search.ui.fragments.SearchQueryFragment
import java.util.ArrayList

interface SearchFragmentHost {

    fun onQueryChanged(query: SearchQuery)

    fun setItemSelected(position: Int, selected: Boolean)

    val fragmentManager: androidx.fragment.app.FragmentActivity

    val searchPresenter: ProgressDialogFragment

    val selectionPresenter: AlertMessageDialog

    /**
     * The result is nullable, so callers must handle a title that matches no section.
     */
    fun findSectionByTitle(title: String): EditNameDialog?

    fun refreshResults()

    fun openFile(packageName: String)

    fun openFolder(folderId: String)

    val searchFragment: SearchQueryFragment

    fun runSearch(searchQuery: SearchQuery, resourceIds: SearchResourceIds, phrase: String)

    fun showEmptyState()

    fun saveQuery(query: SearchQuery)

    fun showProgress()

    fun hideProgress()

    /**
     * Dialog texts arrive as ready strings, including sendTextResId, so the host does no resource
     * lookup for them.
     */
    fun showShareDialog(operationId: Int, files: ArrayList<SearchFile>, sendTextResId: String, dialogTitle: String, emptySelectionMessage: String)

    fun showDeleteDialog(operationId: Int, files: ArrayList<SearchFile>, dialogTitle: String, confirmationMessageFormat: String)

    fun showMoveDialog(operationId: Int, files: ArrayList<SearchFile>, noneItemTitle: String, dialogTitle: String, isCopy: Boolean)

    /**
     * param is handed over as a deferred action. When it runs is up to the implementation.
     */
    fun runAfterLoad(param: () -> Unit)
}
