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

    public AlbumPickerHelperFactory(Provider<GroupDescriptionItemManager> provider, Provider<Logger> provider2,
            Provider<QueryLogicHelper> provider3, Provider<AlbumDialogHelperFactory> provider4,
            Provider<Options> provider5, Provider<PrivateFolderActions> provider6,
            Provider<ItemListPresenter> provider7, Provider<FamilyShareDialogs> provider8) {
        this.groupResolverProvider = provider;
        this.loggerProvider = provider2;
        this.queryTypesProvider = provider3;
        this.dispatcherProvider = provider4;
        this.contextProvider = provider5;
        this.privateFolderProvider = provider6;
        this.storiesHelperProvider = provider7;
        this.familyShareProvider = provider8;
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
