/*
 * Dagger factory that supplies FamilyShareConfiguration by taking an instance from an injected
 * Provider and returning it once the null check passes.
 */
package com.minonia.android.familyshare.sdk.di

import com.minonia.android.familyshare.sdk.FamilyShareConfiguration
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class FamilyShareConfigurationProvider(
        private val module: FamilyShareModule,
        private val familyShareConfigurationProvider: Provider<FamilyShareConfiguration>
) : Factory<FamilyShareConfiguration> {
    // The binding hands the injected configuration through unchanged
    override fun get(): FamilyShareConfiguration{
        // A null from the provider causes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(familyShareConfigurationProvider.get(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
