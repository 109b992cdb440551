/*
 * Builds a UserProfileDatabaseHandler from a UserProfileDatabaseHelper and a logger. Both are held
 * as Providers and resolved on each get() call, helper first, so every call returns a new handler.
 */
package com.minonia.android.userprofilesdk.database;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileStorageFactory implements Factory<Object> {
    private final Provider<UserProfileDatabaseHelper> userProfileDatabaseHelper;
    private final Provider<Logger> logger;

    public UserProfileStorageFactory(Provider<UserProfileDatabaseHelper> userProfileDatabaseHelper, Provider<Logger> logger) {
        this.userProfileDatabaseHelper = userProfileDatabaseHelper;
        this.logger = logger;
    }

    @Override
    public Object get() {
        return new UserProfileDatabaseHandler(this.userProfileDatabaseHelper.get(), this.logger.get());
    }
}
