/*
 * Creates a new CursorFolderDetailSource on each get(), resolving the ConverterUtil and
 * MediaFileQuery providers at that moment.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.util.ConverterUtil;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CursorFolderDetailSourceFactory implements Factory {
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<MediaFileQuery> mediaFileQueryProvider;

    public CursorFolderDetailSourceFactory(Provider<ConverterUtil> converterUtilProvider, Provider<MediaFileQuery> mediaFileQueryProvider) {
        this.converterUtilProvider = converterUtilProvider;
        this.mediaFileQueryProvider = mediaFileQueryProvider;
    }

    /**
     * Returns Object because Factory is used as a raw type, so callers cast the result to
     * CursorFolderDetailSource.
     */
    @Override
    public Object get() {
        return new CursorFolderDetailSource(converterUtilProvider.get(), mediaFileQueryProvider.get());
    }
}
