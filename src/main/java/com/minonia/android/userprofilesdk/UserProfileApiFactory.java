/*
 * Builds a UserProfileRepository around a UserProfileServiceManageable. The provider is stored
 * unresolved and queried inside get(), so each call creates a new repository over whatever
 * instance the provider returns at that moment.
 */
package com.minonia.android.userprofilesdk;

import com.minonia.android.userprofilesdk.service.UserProfileServiceManageable;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileApiFactory implements Factory<Object> {
    private final Provider<UserProfileServiceManageable> userProfileServiceManageableProvider;

    public UserProfileApiFactory(Provider<UserProfileServiceManageable> userProfileServiceManageableProvider) {
        this.userProfileServiceManageableProvider = userProfileServiceManageableProvider;
    }

    @Override
    public Object get() {
        return new UserProfileRepository(this.userProfileServiceManageableProvider.get());
    }
}
