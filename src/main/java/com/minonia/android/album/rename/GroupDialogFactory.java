/*
 * Factory that turns a rename request into a RenameAlbumAction. Five collaborators come from
 * providers, while the Activity, the group item and the requested name are supplied on each call.
 * Every createGroupDialog call resolves all five providers again, so whether actions share
 * collaborators depends on how those providers are bound.
 */
package com.minonia.android.album.rename;

import android.app.Activity;

import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import app.toast.ToastMaker;
import javax.inject.Provider;

public final class GroupDialogFactory {
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<GroupPresenterFactory> groupPresenterFactoryProvider;
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<Logger> loggerProvider;

    public GroupDialogFactory(Provider<ToastMaker> toastMakerProvider,
                              Provider<DialogFactory> dialogFactoryProvider,
                              Provider<GroupPresenterFactory> groupPresenterFactoryProvider,
                              Provider<AnalyticsService> eventTrackerProvider,
                              Provider<Logger> loggerProvider) {
        this.toastMakerProvider = toastMakerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.groupPresenterFactoryProvider = groupPresenterFactoryProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Arguments are positional and follow the RenameAlbumAction constructor. Injected
     * collaborators come first, then the per-call activity, item and name. The
     * GroupPresenterFactory passed here is the one that builds RenameAlbumTask instances.
     */
    public RenameAlbumAction createGroupDialog(Activity activity, GroupDescriptionItem<?> item, String newName) {
        return new RenameAlbumAction(toastMakerProvider.get(),
                dialogFactoryProvider.get(),
                groupPresenterFactoryProvider.get(),
                eventTrackerProvider.get(),
                loggerProvider.get(),
                activity,
                item,
                newName);
    }

}
