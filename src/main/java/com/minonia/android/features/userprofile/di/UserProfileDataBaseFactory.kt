/*
 * Supplies UserProfileDatabaseHelper to Dagger. Each get() call builds a new helper from the
 * current Context and Logger providers, so this factory does no caching. The result goes through
 * CoreUtils.requireNonNullWith with the non-@Nullable @Provides message.
 */
package com.minonia.android.features.userprofile.di

import android.content.Context
import app.core.util.CoreUtils
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.database.UserProfileDatabaseHelper
import dagger.internal.Factory
import javax.inject.Provider

class UserProfileDataBaseFactory(private val module: UserProfileModule,
                                 private val contextProvider: Provider<Context>,
                                 private val logProvider: Provider<Logger>) : Factory<UserProfileDatabaseHelper> {
    override fun get(): UserProfileDatabaseHelper {
        return CoreUtils.requireNonNullWith(UserProfileDatabaseHelper(contextProvider.get(), logProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
