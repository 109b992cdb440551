/*
 * Supplies the SetupModeHelper binding. get() takes a DefaultSetupModeHelper from the injected
 * provider, passes it through a non-null check and returns it as the interface type.
 */
package com.minonia.android.fragments.di

import com.minonia.android.fragments.di.singletons.DefaultSetupModeHelper
import com.minonia.android.fragments.di.singletons.SetupModeHelper

import dagger.internal.Factory

import javax.inject.Provider

import app.core.util.CoreUtils

class SetupModeProvider(private val module: SetupModeModule, private val helperProvider:
        Provider<DefaultSetupModeHelper>) : Factory<SetupModeHelper> {

    /**
     * The result comes entirely from helperProvider; the module field plays no part in building
     * it.
     */
    override fun get(): SetupModeHelper {
        val helper = helperProvider.get()
        CoreUtils.checkNotNull(helper, "Cannot return null from a " +
                "non-@Nullable @Provides method")
        return helper
    }
}
