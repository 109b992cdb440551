package com.minonia.android.slideshows.ui.slideshow.analytics;

import android.content.res.Resources;

import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class SlideShowResourcesFactory implements d_2 {

    private final f.a.a<Logger> accountProvider;
    private final f.a.a<Resources> resourcesProvider;
    private final f.a.a<EventTracker2> parserProvider;

    public SlideShowResourcesFactory(f.a.a<Logger> accountProvider,
                                     f.a.a<Resources> resourcesProvider,
                                     f.a.a<EventTracker2> parserProvider) {
        this.accountProvider = accountProvider;
        this.resourcesProvider = resourcesProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public Object get() {
        Logger log = accountProvider.get();
        Resources res = resourcesProvider.get();
        EventTracker2 eventTracker2 = parserProvider.get();
        return new SlideShowAnalytics(log, res, eventTracker2);
    }
}
