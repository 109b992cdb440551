/*
 * Reads the FLAVOR string resource through the injected Resources and returns it after the module
 * check and the checkNotNull call.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlavorStringFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<Resources> provider;

    public FlavorStringFactory(ApplicationModule module, Provider<Resources> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        Resources resources = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        // Resources.getString throws Resources.NotFoundException if the id does not resolve, so a
        // missing FLAVOR entry surfaces here at injection time instead of returning null.
        String string = resources.getString(R.string.FLAVOR);
        CoreUtils.checkNotNull(string, "Cannot return null from a non-@Nullable @Provides method");
        return string;
    }
}
