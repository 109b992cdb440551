/*
 * Factory for TrashListAdapter. It keeps eight dependency providers, and create() resolves each of
 * them once and passes the results, together with the caller's LayoutInflater, to a new adapter.
 * The inflater is the only value that varies between calls. The context, image loader, API config
 * manager, thumbnail link factory, MIME type helper, content mapper, file type helper and
 * converter utility all come from providers.
 */
package com.minonia.android.trash.list;

import android.content.Context;
import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.sdk.ThumbnailLinkFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.minonia.syncdrive.android.image.ImageLoader;

import javax.inject.Provider;

public class ScreenFactory {

    private final Provider<Context> contextProvider;
    private final Provider<ImageLoader> imageProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<ThumbnailLinkFactory> thumbnailLinkFactoryProvider;
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;
    private final Provider<FileContentMapper> contentMapperProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<ConverterUtil> utilProvider;

    /**
     * The constructor resolves nothing, so this factory can be built before any of these
     * dependencies can be created.
     */
    public ScreenFactory(Provider<Context> contextProvider, Provider<ImageLoader> imageProvider,
                         Provider<ApiConfigManager> configManagerProvider, Provider<ThumbnailLinkFactory> thumbnailLinkFactoryProvider,
                         Provider<MimeTypeHelper> mimeTypeHelperProvider, Provider<FileContentMapper> contentMapperProvider,
                         Provider<FileTypeHelper> fileTypeHelperProvider, Provider<ConverterUtil> utilProvider) {
        this.contextProvider = contextProvider;
        this.imageProvider = imageProvider;
        this.configManagerProvider = configManagerProvider;
        this.thumbnailLinkFactoryProvider = thumbnailLinkFactoryProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.contentMapperProvider = contentMapperProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * Each call returns a new adapter. The eight provided values are passed in the order the
     * fields are declared, and the per-call inflater comes last.
     */
    public TrashListAdapter create(LayoutInflater inflater) {
        return new TrashListAdapter(contextProvider.get(), imageProvider.get(), configManagerProvider.get(),
                        thumbnailLinkFactoryProvider.get(), mimeTypeHelperProvider.get(), contentMapperProvider.get(), fileTypeHelperProvider.get(),
                        utilProvider.get(), inflater);
    }
}
