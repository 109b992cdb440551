/*
 * Builds a SlideShowNavigator around the SlideShowActivity obtained from the provider, creating a
 * new navigator on every get() call; the raw Factory type means callers receive it as Object.
 */
package com.minonia.android.slideshows.ui.slideshow.activity;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;

import dagger.internal.Factory;

public final class SlideShowActivityFactory implements Factory {

    private final javax.inject.Provider<SlideShowActivity> activityProvider;

    public SlideShowActivityFactory(javax.inject.Provider<SlideShowActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        SlideShowActivity activity = activityProvider.get();
        return new SlideShowNavigator(activity);
    }
}
