/*
 * Supplies UserProfileNetworkManager to Dagger. Each get() call builds a new manager from the
 * UserProfileServiceConfigurable and the Logger, taken from their providers at that moment. The
 * result goes through CoreUtils.requireNonNullWith with the message that a non-@Nullable @Provides
 * method cannot return null.
 */
package com.minonia.android.features.userprofile.di

import app.core.util.CoreUtils
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.network.UserProfileNetworkManager
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import dagger.internal.Factory
import javax.inject.Provider

class UserProfileSdkConfigFactory(private val module: UserProfileModule,
                                  private val configurableProvider: Provider<UserProfileServiceConfigurable>,
                                  private val logProvider: Provider<Logger>) :
    Factory<UserProfileNetworkManager> {
    override fun get(): UserProfileNetworkManager {
        return CoreUtils.requireNonNullWith(UserProfileNetworkManager(configurableProvider.get(), logProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
