/*
 * Dagger member injection for the font views: injectMembers sets a FontButtonView's typeface
 * provider and typeface span from providers.
 */
package com.bridato.syncdrive.android.ui.customViews;

import com.bridato.syncdrive.android.ui.util.TypefaceSpan;

import dagger.MembersInjector;

public final class FontViewMembersInjector
        implements MembersInjector<FontButtonView> {

    /**
     * Each provider is queried on every injectMembers call, not once at construction.
     */
    private final javax.inject.Provider<FontTypefaceProvider> buttonTypefaceProviderProvider;
    private final javax.inject.Provider<TypefaceSpan> buttonTypefaceSpanProvider;

    public FontViewMembersInjector(
            javax.inject.Provider<FontTypefaceProvider> buttonTypefaceProviderProvider,
            javax.inject.Provider<TypefaceSpan> buttonTypefaceSpanProvider) {
        this.buttonTypefaceProviderProvider = buttonTypefaceProviderProvider;
        this.buttonTypefaceSpanProvider = buttonTypefaceSpanProvider;
    }

    @Override
    public void injectMembers(FontButtonView instance) {
        // The two assignments are independent, so their order does not matter; each call takes
        // fresh values from the providers.
        injectButtonTypefaceProvider(instance, this.buttonTypefaceProviderProvider.get());
        injectButtonFontResources(instance, this.buttonTypefaceSpanProvider.get());
    }

    public static void injectButtonTypefaceProvider(
            FontButtonView instance,
            FontTypefaceProvider helper) {
        instance.fontHelper = helper;
    }

    /**
     * injectMembers never calls the FontTextView setters, so a FontTextView gets these fields only
     * when they are called directly.
     */
    public static void injectTextTypefaceProvider(
            FontTextView instance,
            FontTypefaceProvider helper) {
        instance.fontHelper = helper;
    }

    public static void injectButtonFontResources(
            FontButtonView instance,
            TypefaceSpan provider) {
        instance.fontProvider = provider;
    }

    public static void injectTextFontResources(FontTextView instance, TypefaceSpan provider) {
        instance.fontProvider = provider;
    }
}
