/*
 * Creates a new MessageStateDatabaseHelper for the injected Context and the string "rcs" on every
 * get(). Separate consumers therefore receive separate helper objects.
 */
package com.minonia.android.di;

import android.content.Context;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

public final class RcsChannelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final DiModule module;

    public RcsChannelFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The Context is resolved before the module check, so its provider runs even when module
        // is null.
        Context context = this.contextProvider.get();
        if (this.module != null) {
            // Built fresh here and not stored, so repeated calls never return the same helper.
            MessageStateDatabaseHelper helper = new MessageStateDatabaseHelper(context, "rcs");
            dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
            return helper;
        }
        throw null;
    }
}
