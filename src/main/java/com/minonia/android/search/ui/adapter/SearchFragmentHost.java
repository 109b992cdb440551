/*
 * Declares the calls a search screen makes on its host: reporting query changes and item
 * selection; running, saving and refreshing searches; showing progress or the empty state; opening
 * files and folders; and showing share, delete and move dialogs. It also hands out the host
 * activity and the dialog and fragment objects that the screen works with.
 */
package com.minonia.android.search.ui.adapter;

import androidx.fragment.app.FragmentActivity;
import com.minonia.android.search.api.provider.SearchFile;
import com.minonia.android.search.api.provider.SearchQuery;
import com.minonia.android.search.ui.SearchResourceIds;
import com.minonia.android.search.ui.dialog.AlertMessageDialog;
import com.minonia.android.search.ui.dialog.EditNameDialog;
import com.minonia.android.search.ui.dialog.ProgressDialogFragment;
import com.minonia.android.search.ui.fragments.SearchQueryFragment;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SearchFragmentHost {

    void onQueryChanged(SearchQuery query);

    void setItemSelected(int position, boolean selected);

    FragmentActivity getHostActivity();

    ProgressDialogFragment getSearchPresenter();

    AlertMessageDialog getSelectionPresenter();

    EditNameDialog findSectionByTitle(String title);

    void refreshResults();

    void openFile(String packageName);

    void openFolder(String folderId);

    SearchQueryFragment getSearchFragment();

    void runSearch(SearchQuery searchQuery, SearchResourceIds resourceIds, String phrase);

    void showEmptyState();

    void saveQuery(SearchQuery query);

    void showProgress();

    void hideProgress();

    /**
     * Each dialog call takes an operation id, then the files as an ArrayList, then the texts the
     * dialog shows; the move dialog also takes isCopy.
     */
    void showShareDialog(int operationId, ArrayList<SearchFile> files, String sendTextResId, String dialogTitle, String emptySelectionMessage);

    void showDeleteDialog(int operationId, ArrayList<SearchFile> files, String dialogTitle, String confirmationMessageFormat);

    void showMoveDialog(int operationId, ArrayList<SearchFile> files, String noneItemTitle, String dialogTitle, boolean isCopy);

    /**
     * param is handed over as a deferred action; null clears it. When it runs is up to the
     * implementation.
     */
    void runAfterLoad(Function0<Unit> param);
}
