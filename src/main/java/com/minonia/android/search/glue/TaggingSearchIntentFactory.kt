/*
 * Builds search intents by delegating to the tagging feature's factory. For the search variants,
 * it adds the current people-search flag from config.
 */
package com.minonia.android.search.glue

import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.intent.IntentFactory
import com.minonia.android.search.command.SearchCommand
import com.minonia.android.search.index.TaggingSearchIntentFactory as TaggingSearchIntentFactoryFeature

class TaggingSearchIntentFactory(
        private val taggingSearchIntent: TaggingSearchIntentFactoryFeature,
        private val apiConfigManager: ApiConfigManager,
) : IntentFactory {
    /**
     * Always builds a people search intent, whatever the people-search flag says.
     */
    override fun createIntent(source: String): Intent {
        return taggingSearchIntent.createPeopleSearchIntent(source)
    }

    /**
     * createSearchIntent makes this same call with a null command, so both read
     * isPeopleSearchEnabled at call time.
     */
    override fun createIntentWithPayload(source: String, externalSearchCommand: SearchCommand): Intent =
            taggingSearchIntent.createSearchIntent(source, externalSearchCommand, apiConfigManager.isPeopleSearchEnabled)

    override fun createSearchIntent(source: String): Intent =
            taggingSearchIntent.createSearchIntent(source, null, apiConfigManager.isPeopleSearchEnabled)
}
