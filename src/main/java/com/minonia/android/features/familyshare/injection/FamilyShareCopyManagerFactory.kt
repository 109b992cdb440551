/*
 * Supplies a FamilyShareCopyManager by forwarding each get() to the injected Provider. A null
 * result throws a NullPointerException, so callers never receive null from this factory.
 */
package com.minonia.android.features.familyshare.injection

import com.minonia.android.features.familyshare.FamilyShareCopyManager
import dagger.internal.Factory
import javax.inject.Provider

class FamilyShareCopyManagerFactory
constructor(
    private val module: FamilyShareModule,
    private val copyManagerProvider: Provider<FamilyShareCopyManager>
) : Factory<FamilyShareCopyManager> {

    override fun get(): FamilyShareCopyManager {
        return copyManagerProvider.get()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
