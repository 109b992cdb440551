/*
 * Builds an AlbumHandlerModel for a given Intent, pairing the per-call intent with Resources and
 * NameValidators resolved from providers.
 */
package com.minonia.android.albumhandler.model;

import android.content.Intent;
import android.content.res.Resources;

import com.minonia.android.album.name.validation.NameValidators;

import javax.inject.Provider;

public final class FavoritesDialogFactory {
    private final Provider<Resources> resourcesProvider;
    private final Provider<NameValidators> nameValidatorsProvider;

    public FavoritesDialogFactory(Provider<Resources> resourcesProvider, Provider<NameValidators> nameValidatorsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.nameValidatorsProvider = nameValidatorsProvider;
    }

    /**
     * Nothing is cached: both providers are resolved again on each call, and two calls with the
     * same Intent yield two separate models.
     */
    public AlbumHandlerModel createDialog(Intent intent) {
        return new AlbumHandlerModel(intent, this.resourcesProvider.get(), nameValidatorsProvider.get());
    }

}
