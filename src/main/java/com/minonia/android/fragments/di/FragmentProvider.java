/*
 * Dagger factory whose get() returns a new, empty androidx Fragment on every call, after passing
 * it through the non-null check Dagger applies to @Provides results.
 */
package com.minonia.android.fragments.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import app.core.util.CoreUtils;

public final class FragmentProvider implements Factory {
    private final SetupModeModule module;

    public FragmentProvider(SetupModeModule setupModeModule) {
        module = setupModeModule;
    }

    @Override
    public final Object get() {
        Fragment fragment = new Fragment();
        CoreUtils.checkNotNull(fragment, "Cannot return null from a non-@Nullable @Provides method");
        return fragment;
    }
}
