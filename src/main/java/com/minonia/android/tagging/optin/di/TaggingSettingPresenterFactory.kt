/*
 * Dagger Factory yielding the TaggingSettingPresenter from the wrapped Provider, rejecting a null
 * instance before handing it out.
 */
package com.minonia.android.tagging.optin.di

import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenter
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TaggingSettingPresenterFactory(
    private val module: TaggingModule,
    private val provider: Provider<TaggingSettingPresenter>,
) : Factory<TaggingSettingPresenter> {

    override fun get(): TaggingSettingPresenter {
        val taggingSettingPresenter = provider.get()
        // Null from the provider becomes a NullPointerException carrying this message rather than
        // a null presenter.
        return Preconditions.checkNotNull(
            taggingSettingPresenter,
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
