/*
 * Dagger factory that builds a new FileExtensionFilter on each get call. It fetches the
 * MimeTypeHelper from its provider at that moment, so whether filters share one helper depends on
 * how that provider is bound.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileExtensionFilterFactory implements Factory<FileExtensionFilter> {

    private final Provider<MimeTypeHelper> fileTypeCheckerProvider;

    public FileExtensionFilterFactory(Provider<MimeTypeHelper> fileTypeCheckerProvider) {
        this.fileTypeCheckerProvider = fileTypeCheckerProvider;
    }

    @Override
    public FileExtensionFilter get() {
        return new FileExtensionFilter(fileTypeCheckerProvider.get());
    }
}
