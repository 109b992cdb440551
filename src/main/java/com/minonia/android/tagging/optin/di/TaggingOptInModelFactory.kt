/*
 * Dagger Factory handing out the SharedPrefsOptInModel from its Provider; a null result is
 * rejected before returning.
 */
package com.minonia.android.tagging.optin.di

import com.minonia.android.tagging.spm.model.SharedPrefsOptInModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TaggingOptInModelFactory(
    private val module: TaggingModule,
    private val provider: Provider<SharedPrefsOptInModel>,
) : Factory<SharedPrefsOptInModel> {

    override fun get(): SharedPrefsOptInModel {
        val taggingOptInModel = provider.get()
        // A null instance triggers a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(
            taggingOptInModel,
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
