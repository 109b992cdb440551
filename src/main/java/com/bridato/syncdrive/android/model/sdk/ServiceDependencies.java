/*
 * A plain holder for the twelve collaborators that CloudInterfaceService passes to its handler.
 * ServiceDependenciesFactory fills every field, and the service reads them once in onCreate. The
 * fields are package-private so that classes in this package can set and read them directly.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.FileSelveTroUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.VaultUris;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.api.ShareOperations;
import com.minonia.syncdrive.android.image.ImageLoader;
import app.compat.BundleFactory;
import app.text.TextComparer;

public class ServiceDependencies {
    VaultUris vaultProvider;
    BundleFactory bundleFactory;
    ShareOperations shareOperations;
    AtpAuthService atpAuthService;
    ConverterUtil converterUtil;
    TextComparer textComparer;
    ThumbnailLinkFactory uriBuilder;
    Logger loggerService;
    ImageLoader imageCache;
    ApiConfigManager apiConfig;
    FileContentMapper contentMapper;
    FileSelveTroUris fileSelveTroUris;
}
