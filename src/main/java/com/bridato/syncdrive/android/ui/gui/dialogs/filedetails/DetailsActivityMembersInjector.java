/*
 * Dagger members injector that fills DetailsActivity's package-private inflater and fontProvider
 * fields. The instance injectMembers takes a fresh value from each provider and sets the inflater
 * before the font cache.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.filedetails;

import android.view.LayoutInflater;

import com.bridato.syncdrive.android.ui.util.FontCache;

public final class DetailsActivityMembersInjector implements dagger.MembersInjector<DetailsActivity> {

    public static void injectFontProvider(DetailsActivity instance, FontCache cache) {
        instance.fontProvider = cache;
    }

    public static void injectInflater(DetailsActivity instance, LayoutInflater inflater) {
        instance.inflater = inflater;
    }

    /**
     * This static overload sets only the inflater and leaves fontProvider untouched. Callers that
     * need row fonts must also call injectFontProvider.
     */
    public static void injectMembers(DetailsActivity detailsActivity, LayoutInflater inflater) {
        injectInflater(detailsActivity, inflater);
    }

    private final javax.inject.Provider<LayoutInflater> inflaterProvider;
    private final javax.inject.Provider<FontCache> fontProviderProvider;

    public DetailsActivityMembersInjector(javax.inject.Provider<LayoutInflater> inflaterProvider, javax.inject.Provider<FontCache> fontProviderProvider) {
        this.inflaterProvider = inflaterProvider;
        this.fontProviderProvider = fontProviderProvider;
    }

    @Override
    public void injectMembers(DetailsActivity instance) {
        injectInflater(instance, inflaterProvider.get());
        injectFontProvider(instance, fontProviderProvider.get());
    }
}
