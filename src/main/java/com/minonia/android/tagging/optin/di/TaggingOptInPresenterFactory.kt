/*
 * Dagger Factory yielding the EnableTaggingPresenter from the wrapped Provider, rejecting a null
 * instance before handing it out.
 */
package com.minonia.android.tagging.optin.di

import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TaggingOptInPresenterFactory(
    private val module: TaggingModule,
    private val provider: Provider<EnableTaggingPresenter>,
) : Factory<EnableTaggingPresenter> {

    override fun get(): EnableTaggingPresenter {
        val taggingOptInPresenter = provider.get()
        // Null from the provider becomes a NullPointerException carrying this message rather than
        // a null presenter.
        return Preconditions.checkNotNull(
            taggingOptInPresenter,
            "Cannot return null from a non-@Nullable @Provides method",
        )
    }
}
