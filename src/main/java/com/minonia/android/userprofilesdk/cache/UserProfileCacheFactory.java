/*
 * Builds a UserProfileCacheManager from a logger, an Android context, a UserProfileDao and a
 * DispatcherProvider. The constructor stores the four Providers, and they are asked for values
 * only when get() runs, in that order. Each get() call therefore yields a new cache manager, and
 * the factory keeps no reference to what it returns.
 */
package com.minonia.android.userprofilesdk.cache;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.userprofilesdk.coroutines.DispatcherProvider;
import com.minonia.android.userprofilesdk.database.UserProfileDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileCacheFactory implements Factory<Object> {
    private final Provider<Logger> logger;
    private final Provider<Context> context;
    private final Provider<UserProfileDao> userProfileDao;
    private final Provider<DispatcherProvider> dispatcherProvider;

    public UserProfileCacheFactory(Provider<Logger> logger, Provider<Context> context, Provider<UserProfileDao> userProfileDao, Provider<DispatcherProvider> dispatcherProvider) {
        this.logger = logger;
        this.context = context;
        this.userProfileDao = userProfileDao;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        return new UserProfileCacheManager(this.logger.get(), this.context.get(), this.userProfileDao.get(), this.dispatcherProvider.get());
    }
}
