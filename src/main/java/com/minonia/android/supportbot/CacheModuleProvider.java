/*
 * Provides a new SupportBotFragment on each get(), constructed directly rather than taken from
 * another provider. The SupportBotRoot module is only dereferenced, so a null module fails with
 * NullPointerException before the fragment is built.
 */
package com.minonia.android.supportbot;

import app.core.util.CoreUtils;
import com.minonia.android.supportbot.web.SupportBotFragment;
import dagger.internal.Factory;

public final class CacheModuleProvider implements Factory<SupportBotFragment> {
    private final SupportBotRoot supportBotRoot;

    public CacheModuleProvider(SupportBotRoot supportBotRootVar) {
        this.supportBotRoot = supportBotRootVar;
    }

    @Override
    public SupportBotFragment get() {
        this.supportBotRoot.getClass();
        SupportBotFragment supportBotFragment = new SupportBotFragment();
            CoreUtils.requireNonNullWith(supportBotFragment, "Cannot return null from a non-@Nullable @Provides method");
            return supportBotFragment;
    }
}
