package com.bridato.syncdrive.android.model.detail;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.EmptyUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.salt.LinkBuilder;

import dagger.internal.Factory;

/**
 * Creates a DetailedItemProvider. Each get() builds a new instance.
 */
public final class DetailedItemProviderFactory implements Factory
{
   /**
    * Field names do not always match the types they hold; for example, folderProvider holds
    * FolderDetailsService. Wire by type and position, not by name.
    */
   private final javax.inject.Provider<FolderDetailsService> folderProvider;

   private final javax.inject.Provider<FolderDetailProvider> itemProvider;

   private final javax.inject.Provider<FolderQueryService> syncApiProvider;

   private final javax.inject.Provider<DvApiService> fileApiProvider;

   private final javax.inject.Provider<RepositoryProvider> metadataProvider;

   private final javax.inject.Provider<Logger> loggerProvider;

   private final javax.inject.Provider<ConverterUtil> descriptionUtilProvider;

   private final javax.inject.Provider<RemoteDescriptionFactory> settingsProvider;

   private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

   private final javax.inject.Provider<LocalFileDao> thumbnailManagerProvider;

   private final javax.inject.Provider<EmptyUtils> generalUtilsProvider;

   private final javax.inject.Provider<VaultContentUris.FileSelveTroUris> providerSyncProvider;

   private final javax.inject.Provider<VaultContentUris.ScreenshotUris> providerFactoryProvider;

    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider;

   private final javax.inject.Provider<LinkBuilder> linkBuilderProvider;

   private final javax.inject.Provider<MediaImageFactory> mediaImageFactoryProvider;

    private final javax.inject.Provider<CloudShareProvider> featureProvider;

   /**
    * Only stores its arguments. No get() is called on any of them here.
    */
   public DetailedItemProviderFactory(javax.inject.Provider<FolderDetailsService> folderProvider,
            javax.inject.Provider<FolderDetailProvider> itemProvider, javax.inject.Provider<FolderQueryService> syncApiProvider,
            javax.inject.Provider<DvApiService> fileApiProvider, javax.inject.Provider<RepositoryProvider> metadataProvider,
            javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ConverterUtil> descriptionUtilProvider,
            javax.inject.Provider<RemoteDescriptionFactory> settingsProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<LocalFileDao> thumbnailManagerProvider, javax.inject.Provider<EmptyUtils> generalUtilsProvider,
            javax.inject.Provider<VaultContentUris.FileSelveTroUris> providerSyncProvider,
            javax.inject.Provider<VaultContentUris.ScreenshotUris> providerFactoryProvider,
            javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider,
            javax.inject.Provider<LinkBuilder> linkBuilderProvider, javax.inject.Provider<MediaImageFactory> mediaImageFactoryProvider,
            javax.inject.Provider<CloudShareProvider> featureProvider)
    {
      this.folderProvider = folderProvider;
      this.itemProvider = itemProvider;
      this.syncApiProvider = syncApiProvider;
      this.fileApiProvider = fileApiProvider;
      this.metadataProvider = metadataProvider;
      this.loggerProvider = loggerProvider;
      this.descriptionUtilProvider = descriptionUtilProvider;
      this.settingsProvider = settingsProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.thumbnailManagerProvider = thumbnailManagerProvider;
      this.generalUtilsProvider = generalUtilsProvider;
      this.providerSyncProvider = providerSyncProvider;
      this.providerFactoryProvider = providerFactoryProvider;
      this.privateFolderProvider = privateFolderProvider;
      this.linkBuilderProvider = linkBuilderProvider;
      this.mediaImageFactoryProvider = mediaImageFactoryProvider;
      this.featureProvider = featureProvider;
    }

   @Override
   public Object get()
   {
      // Six arguments are passed on without calling get(), because the constructor takes them in
      // that form: folderProvider, itemProvider, syncApiProvider, fileApiProvider,
      // metadataProvider and privateFolderProvider. The rest are resolved now, once per get(). The
      // argument order must follow DetailedItemProvider's constructor.
      return new DetailedItemProvider(folderProvider, itemProvider, syncApiProvider, fileApiProvider,
               metadataProvider, loggerProvider.get(), descriptionUtilProvider.get(), settingsProvider.get(),
               apiConfigProvider.get(),
               thumbnailManagerProvider.get(), generalUtilsProvider.get(),
               providerSyncProvider.get(), providerFactoryProvider.get(), privateFolderProvider,
               linkBuilderProvider.get(), mediaImageFactoryProvider.get(), featureProvider.get());
   }
}
