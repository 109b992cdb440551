package com.minonia.android.di

import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache
import com.bridato.syncdrive.android.ui.util.StoriesActivityHelper
import com.minonia.android.storybridge.api.StoryActivityHandler
import e.b.d_2
import f.a.a

class ProvideStoryPlayerHelperFactory(private val module: AppModule, private val storiesPlayerProvider: a<StoryActivityHandler>, private val storyManagerProvider: a<StoryDescriptionCache>) : d_2<StoriesActivityHelper> {

    /**
     * storyManagerProvider is resolved once per get(), but storiesPlayerProvider is passed on
     * unresolved, so StoriesActivityHelper chooses when to obtain the player.
     */
    override fun get(): StoriesActivityHelper = createStoryPlayerHelper(
            module, storiesPlayerProvider, storyManagerProvider.get()
    )

    companion object {

        // Static, so callers that already hold a StoryDescriptionCache can build the helper
        // without a factory instance.
        @JvmStatic
        fun createStoryPlayerHelper(module: AppModule, storiesPlayerProvider: a<StoryActivityHandler>, storyManager: StoryDescriptionCache): StoriesActivityHelper {
            val helper = StoriesActivityHelper(
                    storiesPlayerProvider,
                    storyManager)
            d.i.b.a.a.d(helper, "Cannot return null from a non-@Nullable @Provides method")
            return helper
        }
    }
}
