/*
 * Fills FoldersAndFilesSelectionActivity's fields from providers. injectMembers takes one value
 * from each provider in turn and hands it to a static inject method, which writes the activity
 * field directly. The presenter and toaster land in the moveResultHandler and toaster fields. The
 * injection must happen before the activity's onCreate, which reads moveResultHandler.
 */
package com.minonia.android.features.move.activity;

import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.minonia.android.move.presenter.MovePresenter;
import app.toast.ToastMaker;

public final class FoldersAndFilesSelectionMembersInjector implements dagger.MembersInjector<FoldersAndFilesSelectionActivity> {
    private final javax.inject.Provider<MovePresenter> moveResultHandlerProvider;
    private final javax.inject.Provider<ContextMenuHelper> utilsProvider;
    private final javax.inject.Provider<ToastMaker> toasterProvider;

    public FoldersAndFilesSelectionMembersInjector(javax.inject.Provider<MovePresenter> moveResultHandlerProvider,
            javax.inject.Provider<ContextMenuHelper> utilsProvider, javax.inject.Provider<ToastMaker> toasterProvider) {
        this.moveResultHandlerProvider = moveResultHandlerProvider;
        this.utilsProvider = utilsProvider;
        this.toasterProvider = toasterProvider;
    }

    @Override
    public void injectMembers(FoldersAndFilesSelectionActivity instance) {
        // Each provider's get is called once per injectMembers call, in constructor order.
        injectMoveResultHandler(instance, moveResultHandlerProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectToaster(instance, toasterProvider.get());
    }

    public static void injectMoveResultHandler(
            FoldersAndFilesSelectionActivity instance, MovePresenter resultHandler) {
        // Writes the package-private field, so the activity keeps exactly the instance given here.
        instance.moveResultHandler = resultHandler;
    }

    public static void injectUtils(
            FoldersAndFilesSelectionActivity instance, ContextMenuHelper contextMenuHelper) {
    }

    public static void injectToaster(
            FoldersAndFilesSelectionActivity instance, ToastMaker toastMaker) {
        // Writes the protected toaster field that confirmDestination uses for its message.
        instance.toaster = toastMaker;
    }

}
