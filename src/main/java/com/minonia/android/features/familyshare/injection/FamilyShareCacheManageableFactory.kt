/*
 * Supplies a FamilyShareUxServiceProvider by forwarding each get() to the injected Provider, with
 * no caching or construction of its own. If that provider returns null, get() throws a
 * NullPointerException instead of returning it.
 */
package com.minonia.android.features.familyshare.injection

import com.minonia.android.features.familyshare.FamilyShareUxServiceProvider
import dagger.internal.Factory
import javax.inject.Provider

class FamilyShareCacheManageableFactory
constructor(
    private val module: FamilyShareCacheModule,
    private val familyShareUxServiceProviderProvider: Provider<FamilyShareUxServiceProvider>
) : Factory<FamilyShareUxServiceProvider> {

    override fun get(): FamilyShareUxServiceProvider {
        return familyShareUxServiceProviderProvider.get()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
