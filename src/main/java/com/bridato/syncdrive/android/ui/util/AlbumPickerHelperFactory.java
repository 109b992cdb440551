/*
 * Dagger factory that builds an AlbumPickerHelper from eight providers, one per constructor
 * argument. get() asks every provider for its value and passes them on in the constructor's order,
 * so the two argument lists must stay aligned when either changes.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.minonia.android.features.familyshare.FamilyShareDialogs;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.logging.Logger;
import com.minonia.android.hints.ui.model.ItemListPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.options.Options;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * AlbumPickerHelper.
 */
public final class AlbumPickerHelperFactory implements Factory {
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<QueryLogicHelper> queryLogicHelperProvider;
    private final Provider<AlbumDialogHelperFactory> albumDialogHelperFactoryProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<PrivateFolderActions> privateFolderProvider;
    private final Provider<ItemListPresenter> itemListPresenterProvider;
    private final Provider<FamilyShareDialogs> familyShareProvider;

    public AlbumPickerHelperFactory(Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider, Provider<Logger> loggerProvider,
            Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<AlbumDialogHelperFactory> albumDialogHelperFactoryProvider,
            Provider<Options> optionsProvider, Provider<PrivateFolderActions> privateFolderProvider,
            Provider<ItemListPresenter> itemListPresenterProvider, Provider<FamilyShareDialogs> familyShareProvider) {
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.loggerProvider = loggerProvider;
        this.queryLogicHelperProvider = queryLogicHelperProvider;
        this.albumDialogHelperFactoryProvider = albumDialogHelperFactoryProvider;
        this.optionsProvider = optionsProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.itemListPresenterProvider = itemListPresenterProvider;
        this.familyShareProvider = familyShareProvider;
    }

    /**
     * Builds a new AlbumPickerHelper on each call; whether the collaborators inside are shared
     * depends on the providers.
     */
    @Override
    public final Object get() {
        return new AlbumPickerHelper(this.groupDescriptionItemManagerProvider.get(), this.loggerProvider.get(),
                this.queryLogicHelperProvider.get(), this.albumDialogHelperFactoryProvider.get(), this.optionsProvider.get(),
                this.privateFolderProvider.get(), this.itemListPresenterProvider.get(), this.familyShareProvider.get());
    }
}
