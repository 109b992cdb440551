/*
 * Answers repository-list queries by building the whole list in one page. Each queued request gets
 * a RepositoryQueryTask. The task builds the list through RepositoryDescriptionBuilder and reports
 * it to the request's ListResultCallback, then finishes the request. The builder resolves a
 * RepositoryProvider, fetches the repositories and sorts them with a RepositoryComparator keyed on
 * the configured repository name. It then wraps them in one final container with only the first
 * item flagged. The query's start and end items are copied onto the result but do not limit it.
 */
package com.bridato.syncdrive.android.model.query;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryComparator;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

public class RepositoryQueryController extends AbstractQueryController<DescriptionItem> {

    private final LooperUtils looperUtils;

    /**
     * Resolved with get() on every build, not once in the constructor.
     */
    private final Provider<RepositoryProvider> repositoryProviderProvider;

    private final ApiConfigManager apiConfigManager;

    public RepositoryQueryController(ModelContext modelContext, ApiConfigManager apiConfigManager,
            Provider<RepositoryProvider> repositoryProviderProvider, Logger logger,
            PageSizeResolver pageSizeResolver, LooperUtils looperUtils) {
        super(modelContext, apiConfigManager, logger, pageSizeResolver);
        this.looperUtils = looperUtils;
        this.repositoryProviderProvider = repositoryProviderProvider;
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    protected AbstractQueryController<DescriptionItem>.AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(
            RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        return new RepositoryQueryTask(logger, request);
    }

    @Override
    protected void initController() {
        requestQueue.setLogTag("RepositoryQueryController");
    }

    /**
     * One task per request. Through the enclosing instance it shares the controller's looperUtils,
     * repositoryProviderProvider and apiConfigManager.
     */
    protected class RepositoryQueryTask extends
            AbstractQueryController<DescriptionItem>.AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {

        ListResultCallback<DescriptionContainer<DescriptionItem>> callback;

        /**
         * Set only by a ModelException. A null Repositories answer leaves it null, so onFailure
         * can then receive null.
         */
        ModelException exception;

        public RepositoryQueryTask(Logger logger,
                RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(logger, looperUtils);
            modelRequest = request;
            callback =
                    (ListResultCallback<DescriptionContainer<DescriptionItem>>)modelRequest.getCallback();
        }

        @Override
        RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return modelRequest;
        }

        /**
         * Returns null in three cases: a ModelException, a callback cancelled during the build, or
         * the builder returning null because no repositories came back.
         */
        @Override
        protected DescriptionContainer<DescriptionItem> doInBackground(Object... objParams) {
            try {
                DescriptionContainer<DescriptionItem> container =
                        new RepositoryDescriptionBuilder().buildRepositoryResult(objParams);
                // Checked after the build, so the fetch still completes but a cancelled request's
                // result is thrown away.
                if (callback.isCancelled()) {
                    return null;
                }
                return container;
            } catch (ModelException e) {
                mLog.d("RepositoryQueryController", "ModelException : %s", e);
                exception = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            DescriptionContainer<DescriptionItem> container =
                    result;
            // finishRequest sits in the finally block, so the request is finished even when the
            // callback throws.
            try {
                if (container == null) {
                    if (!callback.isCancelled()) {
                        callback.onFailure(exception);
                    } else {
                        mLog.d("RepositoryQueryController",
                                "Drop the callback silently.");
                    }
                } else {
                    callback.onSuccess(container);
                }
            } finally {
                finishRequest();
            }
        }
    }

    /**
     * A new instance is created in each doInBackground call. It keeps no state of its own between
     * builds.
     */
    class RepositoryDescriptionBuilder {
        protected DescriptionContainer<DescriptionItem> buildRepositoryResult(Object[] params) throws ModelException {
            // params[0] must be a ListQueryDto. Its range is only copied onto the result and never
            // used to slice it.
            ListQueryDto listQueryDto = (ListQueryDto) params[0];
            Repositories repositories = repositoryProviderProvider.get().getRepositories();
            if (repositories != null) {
                List<Repository> repositoryList = repositories.getRepositoryList();
                String repositoryName = apiConfigManager.getRepositoryName();
                // Sorts the list returned by getRepositoryList in place. The ordering itself comes
                // from RepositoryComparator, given the configured repository name and the
                // "PRIVATE_REPO" value.
                Collections.sort(repositoryList, new RepositoryComparator(repositoryName, "PRIVATE_REPO"));
                DescriptionContainer<DescriptionItem> dc = new DescriptionContainer<>();
                List<DescriptionItem> list = new ArrayList<>();
                // only the first repository is flagged
                boolean first = true;
                for (Repository k : repositories.getRepositoryList()) {
                    // Example: three repositories give flags true, false, false in iteration order
                    // and a total count of 3.
                    RepositoryDescriptionItem item = new RepositoryDescriptionItem(k, first);
                    list.add(item);
                    first = false;
                }
                // An empty repository list still gives a container with total 0 and no items. Only
                // a null Repositories object makes the builder return null.
                dc.setTotalCount(repositories.getRepositoryList().size());
                dc.setResultList(list);
                dc.setFinalContainer(true);
                dc.setFirstContainer(false);
                dc.setStartItem(listQueryDto.getStartItem());
                dc.setEndItem(listQueryDto.getEndItem());
                // The uid is the query's hashCode, as in the files query, so equal-hash queries
                // get the same uid.
                dc.setUid(listQueryDto.hashCode());
                return dc;
            } else {
                return null;
            }
        }
    }
}
