/*
 * Carries a FragmentActivity under the StoryFilter type, for code that accepts a StoryFilter.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.minonia.android.storybridge.api.filter.StoryFilter

class FragmentActivityHolder internal constructor(
    impl: SearchItemActionProviderImpl,
    val fragmentActivity: FragmentActivity
) : StoryFilter
