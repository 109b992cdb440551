package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;

import e.b.d_2;
import f.a.a;

public final class MediaSelectorFactory implements d_2 {
    private final a<DescriptionItemLoader> descriptionRepositoryProvider;

    public MediaSelectorFactory(a<DescriptionItemLoader> descriptionRepositoryProvider) {
        this.descriptionRepositoryProvider = descriptionRepositoryProvider;
    }

    @Override
    public Object get() {
        // Builds a new selector on each call and calls get() on the loader at that moment.
        return new MediaSelector(
                descriptionRepositoryProvider.get());
    }
}
