package com.minonia.android.userprofilesdk.database;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileStorageFactory implements Factory<Object> {
    private final Provider<UserProfileDatabaseHelper> storageApiProvider;
    private final Provider<Logger> logger;

    public UserProfileStorageFactory(Provider<UserProfileDatabaseHelper> storageApiProvider, Provider<Logger> logger) {
        this.storageApiProvider = storageApiProvider;
        this.logger = logger;
    }

    @Override
    public Object get() {
        // Builds a new UserProfileDatabaseHandler per call, with the helper first and the logger
        // second to match the constructor.
        return new UserProfileDatabaseHandler(this.storageApiProvider.get(), this.logger.get());
    }
}
