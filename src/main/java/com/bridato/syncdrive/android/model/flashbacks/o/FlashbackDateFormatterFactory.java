package com.bridato.syncdrive.android.model.flashbacks.o;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.util.PreferenceManager2;

import e.b.d_2;
import f.a.a;

public final class FlashbackDateFormatterFactory implements d_2 {
    private final a<PreferenceManager2> flashbackManagerProvider;
    private final a<Resources> resourcesProvider;

    public FlashbackDateFormatterFactory(a<PreferenceManager2> flashbackManagerProvider,
            a<Resources> resourcesProvider) {

        this.flashbackManagerProvider = flashbackManagerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // Builds a new formatter on each call. The preference manager and Resources are resolved
        // at that moment.
        return new FlashbackDateFormatter(
                flashbackManagerProvider.get(),
                resourcesProvider.get());
    }
}
