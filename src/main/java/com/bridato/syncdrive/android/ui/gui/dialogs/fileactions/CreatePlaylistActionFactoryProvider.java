/*
 * Dagger factory that supplies CreatePlaylistActionFactory. It stores the five providers it
 * receives and hands them on unresolved, so the logger, toaster, dialog factory, playlist tasks
 * and analytics are looked up only when the factory's create runs.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import app.toast.ToastMaker;

public final class CreatePlaylistActionFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<ToastMaker> toasterProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<PlaylistDefinitionTaskFactory> playlistTasksProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    public CreatePlaylistActionFactoryProvider(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ToastMaker> toasterProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<PlaylistDefinitionTaskFactory> playlistTasksProvider, javax.inject.Provider<AnalyticsService> analyticsProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.playlistTasksProvider = playlistTasksProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Returns a new factory on every call, and all of them share the same provider objects. The
     * return type is Object because the raw Factory interface is implemented without a type
     * argument.
     */
    @Override
    public Object get() {
        return new CreatePlaylistActionFactory(this.logProvider, this.toasterProvider, this.dialogFactoryProvider, this.playlistTasksProvider, this.analyticsProvider);
    }
}
