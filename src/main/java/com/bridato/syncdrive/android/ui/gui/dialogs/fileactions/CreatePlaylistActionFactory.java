/*
 * Builds a CreatePlaylistAction for a given Activity. It holds one javax.inject.Provider per
 * dependency and calls get on each only when create runs. Each action therefore receives whatever
 * the providers return at that moment, while the Activity always comes from the caller.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import app.toast.ToastMaker;

public class CreatePlaylistActionFactory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ToastMaker> toasterProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<PlaylistDefinitionTaskFactory> playlistTasksProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    public CreatePlaylistActionFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ToastMaker> toasterProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<PlaylistDefinitionTaskFactory> playlistTasksProvider, javax.inject.Provider<AnalyticsService> analyticsProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.playlistTasksProvider = playlistTasksProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call constructs a new action. The providers are queried in the constructor's argument
     * order: logger, toaster, dialog factory, playlist tasks, then analytics. Whether two actions
     * share any of these objects depends on how each provider is bound.
     */
    public CreatePlaylistAction create(Activity context) {
        return new CreatePlaylistAction(this.logProvider.get(), this.toasterProvider.get(), this.dialogFactoryProvider.get(), this.playlistTasksProvider.get(), this.analyticsProvider.get(), context);
    }
}
