/*
 * Supplies StoryPreferences built from the Context provider, one new instance per get() call.
 */
package com.bridato.syncdrive.android.model.story;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryPreferencesProvider implements Factory<StoryPreferences> {

    private final Provider<Context> contextProvider;

    public StoryPreferencesProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StoryPreferences get() {
        return new StoryPreferences(contextProvider.get());
    }
}
