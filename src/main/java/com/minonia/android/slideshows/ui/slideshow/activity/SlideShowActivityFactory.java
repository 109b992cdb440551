package com.minonia.android.slideshows.ui.slideshow.activity;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;

import e.b.d_2;

public final class SlideShowActivityFactory implements d_2 {

    private final f.a.a<SlideShowActivity> activityProvider;

    public SlideShowActivityFactory(f.a.a<SlideShowActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        SlideShowActivity activity = activityProvider.get();
        return new SlideShowNavigator(activity);
    }
}
