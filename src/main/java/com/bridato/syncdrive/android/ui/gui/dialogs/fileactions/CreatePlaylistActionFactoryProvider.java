package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;
import app.toast.ToastMaker;

/**
 * Each get() returns a new factory holding the providers, so dependencies resolve only when an
 * action is created.
 */
public final class CreatePlaylistActionFactoryProvider implements e.b.d_2 {
    private final f.a.a<Logger> logProvider;
    private final f.a.a<ToastMaker> toasterProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<PlaylistDefinitionTaskFactory> playlistTasksProvider;
    private final f.a.a<EventTracker2> analyticsProvider;

    public CreatePlaylistActionFactoryProvider(f.a.a<Logger> logProvider, f.a.a<ToastMaker> toasterProvider, f.a.a<DialogFactory> dialogFactoryProvider, f.a.a<PlaylistDefinitionTaskFactory> playlistTasksProvider, f.a.a<EventTracker2> analyticsProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.playlistTasksProvider = playlistTasksProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new CreatePlaylistActionFactory(this.logProvider, this.toasterProvider, this.dialogFactoryProvider, this.playlistTasksProvider, this.analyticsProvider);
    }
}
