/*
 * Delivers one paging query response to the mechanism and its data sink, as a Runnable holding the
 * callback and the response. run() stops early if the sink, mechanism or host is missing.
 * Otherwise it reloads the host and, in auto-refresh mode, may dismiss the loading dialog. It then
 * records the container and total count and reports either a loaded container or a failed, empty
 * load. Empty search results also show a centered toast.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.tracfone.simple.cloud.R;

class PagingResponseHandler implements Runnable {
    final DynamicListsPagingMechanism.QueryCallback pagingMechanism;
    final DescriptionContainer response;

    PagingResponseHandler(DynamicListsPagingMechanism.QueryCallback queryCallback, DescriptionContainer response) {
        this.pagingMechanism = queryCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // A missing sink, mechanism or host turns the response into a silent no-op: nothing is
        // reloaded, logged or reported.
        if (pagingMechanism.dataSink == null) {
            return;
        }
        if (pagingMechanism.mechanism == null) {
            return;
        }
        if (pagingMechanism.mechanism.host == null) {
            return;
        }
        boolean _cancelled;
        boolean _quitOnLoaded;

        // Captured once at the start and used only by the empty-result log check at the end.
        _cancelled = pagingMechanism.isCancelled();

        // Keeps its initial value unless the query is a path query. The final check compares it
        // with "/", so only a root path query passes that test.
        String folderPath = "";

        boolean isMainMenu = pagingMechanism.mechanism.getActivity() instanceof MainMenuActivity;

        if (pagingMechanism.listQuery instanceof PathListQueryDto) {
            folderPath = ((PathListQueryDto) pagingMechanism.listQuery).getPath();
        }

        // Runs before the null check below, so the host is reloaded even when the response is
        // null.
        pagingMechanism.mechanism.host.reload();

        if (pagingMechanism.mechanism.autoRefresh) {
            // This parses as !((non-null && count 0 && vault enabled) || null). The loading dialog
            // therefore stays for a null response or an empty vault result, unless the app
            // is blocked (offline), when no further load can come.
            _quitOnLoaded = !(response != null && response.getTotalCount() == 0 && pagingMechanism.vaultManager.isEnabled() || response == null);
            // Example: a response with count 5 gives _quitOnLoaded true, and the dialog is
            // dismissed. A null response gives false, so the dialog stays unless the app is
            // blocked.
            if (_quitOnLoaded || pagingMechanism.itemProvider.isAppBlocked()) {
                pagingMechanism.dialogFactory.dismissDialog(pagingMechanism.mechanism.getActivity(), pagingMechanism.mechanism.loadingDialog);
            }
        }

        if (response == null) {
            pagingMechanism.appLogger.debug("DynamicListsPagingMechanism", "response is null, return");
            return;
        }
        // Set for every non-null response, before its count is examined.
        pagingMechanism.mechanism.setErrored(true);
        // A count of zero or less requires a navigator. Without one, this throws
        // NullPointerException before any container is added or the sink is notified.
        if (response.getTotalCount() <= 0 && pagingMechanism.navigator == null) {
            throw new NullPointerException();
        }
        // The result of addContainer becomes the has-more argument passed to the sink when the
        // response is non-empty.
        boolean more = pagingMechanism.mechanism.addContainer(response);
        pagingMechanism.mechanism.setTotalCount(response.getTotalCount());
        if (response.getTotalCount() > 0) {
            pagingMechanism.dataSink.onContainerLoaded(false, 0, response, more);
        } else {
            // An empty search reports failure with no exception and a not-final flag, shows the
            // empty-search toast, and returns before the final logging block.
            if (pagingMechanism.listQuery instanceof SearchQueryDto) {
                pagingMechanism.dataSink.onLoadFailed(null, false);
                pagingMechanism.mechanism.showCenteredToast(pagingMechanism.mechanism.formatString(R.string.emptysearch_text1));
                return;
            }

            pagingMechanism.dataSink.onLoadFailed(new ModelException("err_need_clear_thumbnails"), response.isFinalContainer());
        }
        if (pagingMechanism.mechanism.isReady() && response.getTotalCount() == 0) {
            String type;
            if (pagingMechanism.navigator == null) {
                throw new NullPointerException();
            }

            type = pagingMechanism.listQuery.getTypeOfItem();

            // Example: type "ALL" with path "/docs" is not logged. "ALL" with path "/", or any
            // other type, is logged, provided the query was not cancelled and the mechanism's
            // stored total is still zero.
            if ((!type.equals("ALL") || "/".equals(folderPath)) && !_cancelled && pagingMechanism.mechanism.totalCount == 0) {
                pagingMechanism.appLogger.debug("DynamicListsPagingMechanism", "empty remote: query: %s", pagingMechanism.listQuery);
            }
        }

    }
}
