/*
 * Supplies UserProfileDialogHelper to Dagger. get() forwards the provider's instance through
 * CoreUtils.requireNonNullWith with the message that a non-@Nullable @Provides method cannot
 * return null.
 */
package com.minonia.android.features.userprofile.di

import app.core.util.CoreUtils
import com.minonia.android.features.userprofile.UserProfileDialogHelper
import dagger.internal.Factory
import javax.inject.Provider

class UserProfileUxConfigurationFactory(private val module: UserProfileNavigatorProvider,
                                        private val provider: Provider<UserProfileDialogHelper>) :
    Factory<UserProfileDialogHelper> {
    override fun get(): UserProfileDialogHelper {
        return CoreUtils.requireNonNullWith(provider.get(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
