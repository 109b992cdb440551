/*
 * Supplies a FamilyShareSelector. get() takes the current FamilyShareUxServiceProvider from its
 * Provider and passes it, with the module, to provideFamilyShareUxService, which returns that same
 * object as the selector. No new instance is built, so the selector is whatever the provider
 * yields.
 */
package com.minonia.android.features.familyshare.injection

import com.minonia.android.features.familyshare.FamilyShareSelector
import com.minonia.android.features.familyshare.FamilyShareUxServiceProvider
import dagger.internal.Factory
import javax.inject.Provider

class FamilyShareUxServiceFactory
constructor(
    private val module: FamilyShareModule,
    private val uxServiceProviderProvider: Provider<FamilyShareUxServiceProvider>
) : Factory<FamilyShareSelector> {

    override fun get(): FamilyShareSelector {
        return provideFamilyShareUxService(module, uxServiceProviderProvider.get())
    }

    companion object {

        @JvmStatic
        fun provideFamilyShareUxService(module: FamilyShareModule, uxServiceProvider:
                FamilyShareUxServiceProvider): FamilyShareSelector {
            return uxServiceProvider
        }
    }
}
