/*
 * Dagger factory that creates a PlayNowTaskFactory from the five providers it was given; each
 * get() returns a new factory.
 */
package app.collection.task;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.minonia.android.logging.Logger;

import app.toast.ToastMaker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * {@code PlayNowTaskFactoryProvider} is used to retrieve a {@code PlayNowTaskFactory}
 * keeping in line with the Dagger 2 framework.
 */
public final class PlayNowTaskFactoryProvider implements Factory<PlayNowTaskFactory> {
    /**
     * Kept as providers, not values, so PlayNowTaskFactory can resolve them each time it builds a
     * task.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<PlayNowHandler> playNowHandlerProvider;
    private final Provider<DynamicListsPagingMechanismFactory> pagingFactoryProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<PlayNowTaskState> stateProvider;

    public PlayNowTaskFactoryProvider(Provider<Logger> loggerProvider,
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

    @Override
    public PlayNowTaskFactory get() {
        // The providers are handed over unresolved. PlayNowTaskFactory calls get() on the logger,
        // paging factory, toast maker and state providers for each task it creates. It passes the
        // PlayNowHandler provider on to the task itself.
        return new PlayNowTaskFactory(loggerProvider, playNowHandlerProvider,
                                             pagingFactoryProvider, toastMakerProvider,
                                             stateProvider);
    }
}
