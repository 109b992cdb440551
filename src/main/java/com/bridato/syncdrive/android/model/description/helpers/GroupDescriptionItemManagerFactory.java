/*
 * Dagger factory that builds a new GroupDescriptionItemManager on each get(), passing the Logger
 * the provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupDescriptionItemManagerFactory implements Factory<GroupDescriptionItemManager> {
    private final Provider<Logger> loggerProvider;

    public GroupDescriptionItemManagerFactory(Provider<Logger> loggerProvider
                                   ) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public GroupDescriptionItemManager get() {
        Logger logger = loggerProvider.get();
        return  new GroupDescriptionItemManager(logger);
    }
}
