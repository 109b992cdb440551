/*
 * Builds a new StoriesActivityHelper on every get() from a StoryDescriptionCache and a provider of
 * StoryActivityHandler. get() resolves the cache right away, while the handler provider is passed
 * on unresolved, so when a StoryActivityHandler is actually obtained is up to the helper.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache
import com.bridato.syncdrive.android.ui.util.StoriesActivityHelper
import com.minonia.android.storybridge.api.StoryActivityHandler
import dagger.internal.Factory
import javax.inject.Provider

class ProvideStoryPlayerHelperFactory(private val module: AppModule, private val storiesPlayerProvider: Provider<StoryActivityHandler>, private val storyManagerProvider: Provider<StoryDescriptionCache>) : Factory<StoriesActivityHelper> {

    override fun get(): StoriesActivityHelper = createStoryPlayerHelper(
            module, storiesPlayerProvider, storyManagerProvider.get()
    )

    companion object {

        // JvmStatic makes this a static method for Java callers, so the helper can be built
        // without a factory instance.
        @JvmStatic
        fun createStoryPlayerHelper(module: AppModule, storiesPlayerProvider: Provider<StoryActivityHandler>, storyManager: StoryDescriptionCache): StoriesActivityHelper {
            val helper = StoriesActivityHelper(
                    storiesPlayerProvider,
                    storyManager)
            dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method")
            return helper
        }
    }
}
