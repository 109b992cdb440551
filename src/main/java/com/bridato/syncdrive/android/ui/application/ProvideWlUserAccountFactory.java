/*
 * Forwards the WlUserAccount produced by the injected Provider, unchanged, after the module null
 * check and a CoreUtils.checkNotNull call with the @Provides message.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideWlUserAccountFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<WlUserAccount> provider;

    public ProvideWlUserAccountFactory(ApplicationModule module, Provider<WlUserAccount> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Since get() returns Object, callers cast to WlUserAccount; every call goes back to the
        // Provider for the value.
        WlUserAccount userAccount = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(userAccount, "Cannot return null from a non-@Nullable @Provides method");
        return userAccount;
    }
}
