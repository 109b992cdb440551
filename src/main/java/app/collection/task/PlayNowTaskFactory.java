package app.collection.task;

import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.minonia.android.logging.Logger;

import app.toast.ToastMaker;
import javax.inject.Provider;

/**
 * {@code PlayNowTaskFactory} is used to retrieve {@code PlayNowTask}s
 * keeping in line with the Dagger 2 framework.
 */
public class PlayNowTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<PlayNowHandler> playNowHandlerProvider;
    private final Provider<DynamicListsPagingMechanismFactory> pagingFactoryProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    /**
     * Cancelling older tasks only works across tasks that got the same PlayNowTaskState from this
     * provider.
     */
    private final Provider<PlayNowTaskState> stateProvider;

    /**
     * Keeps providers rather than instances, so every created task resolves its logger, paging
     * factory, toaster and state tracker at creation time.
     */
    public PlayNowTaskFactory(Provider<Logger> loggerProvider,
                                     Provider<PlayNowHandler> playNowHandlerProvider,
                                     Provider<DynamicListsPagingMechanismFactory>
                                             pagingFactoryProvider,
                                     Provider<ToastMaker> toastMakerProvider,
                                     Provider<PlayNowTaskState> stateProvider) {
        this.loggerProvider = loggerProvider;
        this.playNowHandlerProvider = playNowHandlerProvider;
        this.pagingFactoryProvider = pagingFactoryProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.stateProvider = stateProvider;
    }

    /**
     * Create a {@code PlayNowTask} using a {@code SongGroupsDescriptionItem}.
     * @param contextSource     the source from which the task originates
     * @param item              the {@code SongGroupsDescriptionItem}
     * @param showToast         true if a toast notification should be shown,
     *                          false otherwise
     * @return                  the created task
     */
    public PlayNowTask createForItem(QueryHost contextSource,
                                     SongGroupsDescriptionItem item, boolean showToast) {
        // The PlayNowHandler provider is handed over unresolved; the task fetches a handler only
        // when a page arrives.
        return new PlayNowTask(loggerProvider.get(), playNowHandlerProvider,
                               pagingFactoryProvider.get(),
                               toastMakerProvider.get(),
                               stateProvider.get(), contextSource,
                               item, showToast);
    }

    /**
     * Create a {@code PlayNowTask} using a {@code ListQueryDto}.
     * @param contextSource     the source from which the task originates
     * @param queryDto          the {@code ListQueryDto}
     * @param showToast         true if a toast notification should be shown,
     *                          false otherwise
     * @return                  the created task
     */
    public PlayNowTask createForQuery(QueryHost contextSource,
                                      ListQueryDto queryDto, boolean showToast) {
        // Always applies sorting; use createForQueryWithFlags to keep the query's own sorting.
        // Either way the passed DTO is modified in place.
        return new PlayNowTask(loggerProvider.get(), playNowHandlerProvider,
                               pagingFactoryProvider.get(), toastMakerProvider.get(),
                               stateProvider.get(), contextSource, queryDto, showToast,
                               true);
    }

    /**
     * Create a {@code PlayNowTask} using a {@code ListQueryDto}.
     * @param contextSource     the source from which the task originates
     * @param queryDto          the {@code ListQueryDto}
     * @param showToast         true if a toast notification should be shown,
     *                          false otherwise
     * @param applySort         whether or not sorting should be applied
     *
     * @return                  the created task
     */
    public PlayNowTask createForQueryWithFlags(QueryHost contextSource,
                                      ListQueryDto queryDto, boolean showToast, boolean applySort) {
        // With applySort false the DTO's sorting is left as given; the genre-name copy still
        // happens.
        return new PlayNowTask(loggerProvider.get(), playNowHandlerProvider,
                               pagingFactoryProvider.get(), toastMakerProvider.get(),
                               stateProvider.get(), contextSource, queryDto, showToast,
                               applySort);
    }

}
