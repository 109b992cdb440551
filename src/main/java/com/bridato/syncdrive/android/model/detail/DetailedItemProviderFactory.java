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

import e.b.d_2;

/**
 * Creates a DetailedItemProvider. Each get() builds a new instance.
 */
public final class DetailedItemProviderFactory implements d_2
{
   /**
    * Field names do not always match the types they hold; for example, folderProvider holds
    * FolderDetailsService. Wire by type and position, not by name.
    */
   private final f.a.a<FolderDetailsService> folderProvider;

   private final f.a.a<FolderDetailProvider> itemProvider;

   private final f.a.a<FolderQueryService> syncApiProvider;

   private final f.a.a<DvApiService> fileApiProvider;

   private final f.a.a<RepositoryProvider> metadataProvider;

   private final f.a.a<Logger> loggerProvider;

   private final f.a.a<ConverterUtil> descriptionUtilProvider;

   private final f.a.a<RemoteDescriptionFactory> settingsProvider;

   private final f.a.a<ApiConfigManager> apiConfigProvider;

   private final f.a.a<LocalFileDao> thumbnailManagerProvider;

   private final f.a.a<EmptyUtils> generalUtilsProvider;

   private final f.a.a<VaultContentUris.FileSelveTroUris> providerSyncProvider;

   private final f.a.a<VaultContentUris.ScreenshotUris> providerFactoryProvider;

    private final f.a.a<PrivateFolderThumbnailManager> privateFolderProvider;

   private final f.a.a<LinkBuilder> linkBuilderProvider;

   private final f.a.a<MediaImageFactory> mediaImageFactoryProvider;

    private final f.a.a<CloudShareProvider> featureProvider;

   /**
    * Only stores its arguments. No get() is called on any of them here.
    */
   public DetailedItemProviderFactory(f.a.a<FolderDetailsService> folderProvider,
            f.a.a<FolderDetailProvider> itemProvider, f.a.a<FolderQueryService> syncApiProvider,
            f.a.a<DvApiService> fileApiProvider, f.a.a<RepositoryProvider> metadataProvider,
            f.a.a<Logger> loggerProvider, f.a.a<ConverterUtil> descriptionUtilProvider,
            f.a.a<RemoteDescriptionFactory> settingsProvider, f.a.a<ApiConfigManager> apiConfigProvider,
            f.a.a<LocalFileDao> thumbnailManagerProvider, f.a.a<EmptyUtils> generalUtilsProvider,
            f.a.a<VaultContentUris.FileSelveTroUris> providerSyncProvider,
            f.a.a<VaultContentUris.ScreenshotUris> providerFactoryProvider,
            f.a.a<PrivateFolderThumbnailManager> privateFolderProvider,
            f.a.a<LinkBuilder> linkBuilderProvider, f.a.a<MediaImageFactory> mediaImageFactoryProvider,
            f.a.a<CloudShareProvider> featureProvider)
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
