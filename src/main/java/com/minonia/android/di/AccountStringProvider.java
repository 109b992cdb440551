/*
 * Supplies a String by fetching a CloudShareProvider from the injected provider and returning its
 * getTitle() value after CoreUtils.checkNotNull. The DiModule is stored only for a null check.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountStringProvider implements Factory<String> {

    private final Provider<CloudShareProvider> cloudShareProviderProvider;

    private final DiModule module;

    public AccountStringProvider(final DiModule module,
                                 final Provider<CloudShareProvider> cloudShareProviderProvider) {
        this.module = module;
        this.cloudShareProviderProvider = cloudShareProviderProvider;
    }

    @Override
    public String get() {
        // This lookup runs before the module check, so a null module still triggers it before the
        // exception is thrown.
        CloudShareProvider cloudShareProvider = this.cloudShareProviderProvider.get();
        if (module == null) {
            throw new NullPointerException();
        }
        String accountString = cloudShareProvider.getTitle();
        CoreUtils.checkNotNull(accountString, "Cannot return null from a non-@Nullable @Provides method");
        return accountString;
    }
}
