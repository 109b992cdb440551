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
 * Dagger factory that builds a new AlbumPickerHelper each time get() is called.
 */
public final class AlbumPickerHelperFactory implements Factory {
    private final Provider<GroupDescriptionItemManager> groupResolverProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<QueryLogicHelper> queryTypesProvider;
    private final Provider<AlbumDialogHelperFactory> dispatcherProvider;
    private final Provider<Options> contextProvider;
    private final Provider<PrivateFolderActions> privateFolderProvider;
    private final Provider<ItemListPresenter> storiesHelperProvider;
    private final Provider<FamilyShareDialogs> familyShareProvider;

    public AlbumPickerHelperFactory(Provider<GroupDescriptionItemManager> groupResolverProvider, Provider<Logger> loggerProvider,
            Provider<QueryLogicHelper> queryTypesProvider, Provider<AlbumDialogHelperFactory> dispatcherProvider,
            Provider<Options> contextProvider, Provider<PrivateFolderActions> privateFolderProvider,
            Provider<ItemListPresenter> storiesHelperProvider, Provider<FamilyShareDialogs> familyShareProvider) {
        this.groupResolverProvider = groupResolverProvider;
        this.loggerProvider = loggerProvider;
        this.queryTypesProvider = queryTypesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.storiesHelperProvider = storiesHelperProvider;
        this.familyShareProvider = familyShareProvider;
    }

    @Override
    public final Object get() {
        // Argument order follows the AlbumPickerHelper constructor. The Options instance goes into
        // the parameter named context.
        return new AlbumPickerHelper(this.groupResolverProvider.get(), this.loggerProvider.get(),
                this.queryTypesProvider.get(), this.dispatcherProvider.get(), this.contextProvider.get(),
                this.privateFolderProvider.get(), this.storiesHelperProvider.get(), this.familyShareProvider.get());
    }
}
