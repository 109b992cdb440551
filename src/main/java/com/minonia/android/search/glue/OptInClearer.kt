/*
 * On logout, resets the tagging opt-in preferences so they do not carry over past logout.
 */
package com.minonia.android.search.glue

import com.minonia.android.features.logout.LogoutStateClearable
import com.minonia.android.tagging.spm.model.OptInModel

class OptInClearer(private val optInModel: OptInModel) : LogoutStateClearable {
    override fun clear() {
        optInModel.resetPreferences()
    }
}
