/*
 * An Observer that, on each auth event, may start the tagging enough-people check. It reports
 * itself active while the user is enrolled and the enough-people flag is still unset.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.atp.auth.Observer
import com.minonia.android.search.index.TaggingEnoughPeopleChecker as TaggingEnoughPeopleCheckerFeature

class TaggingEnoughPeopleChecker(
    private val taggingCheckEnoughPeople: TaggingEnoughPeopleCheckerFeature,
    private val apiConfigManager: ApiConfigManager,
    private val searchManagerImpl: SearchManagerImpl,
) : Observer {

    override fun onEvent(accessToken: String) {
        // Runs only when the user is enrolled, the enough-people flag is false, and at least
        // taggingCheckInterval has passed since the stored last check time (0 if it was never
        // stored). Example: with an interval of 5000, a gap of 1000 skips the check and a gap of
        // 6000 runs it.
        if (searchManagerImpl.isRequestPending() &&
            !(taggingCheckEnoughPeople.getTaggingPrefs().getBoolean("tagging-management-enough-people", false) ||
                System.currentTimeMillis() - taggingCheckEnoughPeople.getTaggingPrefs().getLong(
                    "tagging-management-last-check-time",
                    0,
                ) < apiConfigManager.taggingCheckInterval)
        ) {
            taggingCheckEnoughPeople.checkEnoughPeople()
        }
    }

    override fun isActive(): Boolean = searchManagerImpl.isRequestPending() && !taggingCheckEnoughPeople.getTaggingPrefs().getBoolean("tagging-management-enough-people", false)
}
