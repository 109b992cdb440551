/*
 * Supplies the SlideShowActivity binding: get() reads the activity from its provider and routes it
 * through provideSlideShowActivity, an identity method on the module.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SlideShowActivityFactory : Factory<SlideShowActivity>{

    private val module: SlideshowCoreModule

    private val activityProvider: Provider<SlideShowActivity>
    constructor(module: SlideshowCoreModule,  activityProvider: Provider<SlideShowActivity>){

        this.module = module

        this.activityProvider = activityProvider

    }
    /**
     * No caching happens here: every call goes back to the provider. A null from the module fails
     * with NullPointerException.
     */
    override fun get(): SlideShowActivity {
       return Preconditions.checkNotNull(module.provideSlideShowActivity(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method")
    }
}
