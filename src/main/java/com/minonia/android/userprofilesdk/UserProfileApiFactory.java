package com.minonia.android.userprofilesdk;

import com.minonia.android.userprofilesdk.service.UserProfileServiceManageable;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileApiFactory implements Factory<Object> {
    private final Provider<UserProfileServiceManageable> repositoryProvider;

    public UserProfileApiFactory(Provider<UserProfileServiceManageable> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Builds a new UserProfileRepository per call from whatever UserProfileServiceManageable
        // the provider yields at that moment.
        return new UserProfileRepository(this.repositoryProvider.get());
    }
}
