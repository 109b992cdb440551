/*
 * Dagger Factory that hands out ShareApiImpl instances from an injected Provider. It checks each
 * instance for null first, so a null instance fails here instead of later.
 */
package com.minonia.android.cloudshare.module

import com.minonia.android.cloudshare.api2.ShareApiImpl
import dagger.internal.Factory
import javax.inject.Provider

class CloudShareServiceProvider(private val module: CloudShareModule,
                                private val provider: Provider<ShareApiImpl>) : Factory<ShareApiImpl> {
    override fun get(): ShareApiImpl {
        val cloudShareService: ShareApiImpl = provider.get()
        // Throws a NullPointerException with this message if the provider returned null.
        dagger.internal.Preconditions.checkNotNull(cloudShareService, "Cannot return null from a non-@Nullable @Provides method")
        return cloudShareService
    }

}
