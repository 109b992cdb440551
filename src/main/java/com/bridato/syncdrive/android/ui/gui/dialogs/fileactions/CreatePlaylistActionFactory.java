package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;
import app.toast.ToastMaker;

/**
 * Each create call fetches fresh dependencies from the providers. The activity is supplied per
 * call.
 */
public class CreatePlaylistActionFactory {
    private final f.a.a<Logger> logProvider;
    private final f.a.a<ToastMaker> toasterProvider;
    private final f.a.a<DialogFactory> dialogFactoryProvider;
    private final f.a.a<PlaylistDefinitionTaskFactory> playlistTasksProvider;
    private final f.a.a<EventTracker2> analyticsProvider;

    public CreatePlaylistActionFactory(f.a.a<Logger> logProvider, f.a.a<ToastMaker> toasterProvider, f.a.a<DialogFactory> dialogFactoryProvider, f.a.a<PlaylistDefinitionTaskFactory> playlistTasksProvider, f.a.a<EventTracker2> analyticsProvider) {
        this.logProvider = logProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.playlistTasksProvider = playlistTasksProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public CreatePlaylistAction create(Activity context) {
        return new CreatePlaylistAction(this.logProvider.get(), this.toasterProvider.get(), this.dialogFactoryProvider.get(), this.playlistTasksProvider.get(), this.analyticsProvider.get(), context);
    }
}
