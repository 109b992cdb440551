/*
 * Dagger members injector that fills the placeholderHelper field of an
 * InvalidAppStateErrorActivity. injectMembers asks the provider for a value on each call and hands
 * it to the static injectPlaceholderHelper, which assigns the field directly, so the field cannot
 * be private.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvalidAppStateErrorActivity_MembersInjector implements MembersInjector<InvalidAppStateErrorActivity> {
    private final Provider<PlaceholderHelper> placeholderHelperProvider;

    public InvalidAppStateErrorActivity_MembersInjector(Provider<PlaceholderHelper> provider) {
        this.placeholderHelperProvider = provider;
    }

    public static MembersInjector<InvalidAppStateErrorActivity> create(Provider<PlaceholderHelper> provider) {
        return new InvalidAppStateErrorActivity_MembersInjector(provider);
    }

    public static void injectPlaceholderHelper(InvalidAppStateErrorActivity invalidAppStateErrorActivity, PlaceholderHelper placeholderHelper) {
        invalidAppStateErrorActivity.placeholderHelper = placeholderHelper;
    }

    /**
     * The provider is resolved at injection time, not at construction, so each injected activity
     * gets whatever the provider returns at that moment.
     */
    public void injectMembers(InvalidAppStateErrorActivity invalidAppStateErrorActivity) {
        injectPlaceholderHelper(invalidAppStateErrorActivity, this.placeholderHelperProvider.get());
    }
}
