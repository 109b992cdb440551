/*
 * Exposes the WlLogoutHelper from the injected Provider through get(), checking the module
 * reference and passing the helper through CoreUtils.checkNotNull first.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.logout.WlLogoutHelper;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutServiceFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<WlLogoutHelper> provider;

    public LogoutServiceFactory(ApplicationModule module, Provider<WlLogoutHelper> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * The declared return type is Object, as Dagger's raw Factory requires, so callers cast the
     * result to WlLogoutHelper.
     */
    @Override
    public Object get() {
        WlLogoutHelper helper = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
