/*
 * Dagger factory that builds a new DetailedItemProvider from injected providers. It holds one
 * Provider for each of the seventeen constructor arguments. Six of them are handed over
 * unresolved, and the other eleven are resolved each time get() runs. Several field names differ
 * from the matching constructor parameter names, so the wiring in get() is matched by position and
 * type, not by name.
 */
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

public final class DetailedItemProviderFactory implements Factory
{
   /**
    * Holds the FolderDetailsService provider, which is passed as DetailedItemProvider's first
    * argument, folderServiceProvider.
    */
   private final javax.inject.Provider<FolderDetailsService> folderProvider;

   /**
    * Holds the FolderDetailProvider provider, which is passed as DetailedItemProvider's
    * folderProvider argument; getDetailedItem resolves it for folder lookups.
    */
   private final javax.inject.Provider<FolderDetailProvider> folderDetailProviderProvider;

   private final javax.inject.Provider<FolderQueryService> folderQueryServiceProvider;

   private final javax.inject.Provider<DvApiService> fileApiProvider;

   /**
    * Passed unresolved as DetailedItemProvider's metadataManagerProvider argument.
    */
   private final javax.inject.Provider<RepositoryProvider> repositoryProviderProvider;

   private final javax.inject.Provider<Logger> loggerProvider;

   /**
    * Resolved in get() and passed as the descriptionUtils argument.
    */
   private final javax.inject.Provider<ConverterUtil> descriptionUtilProvider;

   private final javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

   private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

   /**
    * Resolved in get() and passed as the thumbnailManager argument.
    */
   private final javax.inject.Provider<LocalFileDao> localFileDaoProvider;

   private final javax.inject.Provider<EmptyUtils> generalUtilsProvider;

   /**
    * Resolved in get() and passed as the providerSync argument.
    */
   private final javax.inject.Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider;

   /**
    * Resolved in get() and passed as the providerFactory argument.
    */
   private final javax.inject.Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider;

    /**
     * Passed unresolved as privateFolderThumbnailManagerProvider, so the
     * PrivateFolderThumbnailManager is not obtained when the provider object is built.
     */
    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider;

   private final javax.inject.Provider<LinkBuilder> linkBuilderProvider;

   private final javax.inject.Provider<MediaImageFactory> mediaImageFactoryProvider;

    /**
     * Resolved in get() and passed as the featureProvider argument.
     */
    private final javax.inject.Provider<CloudShareProvider> cloudShareProviderProvider;

   /**
    * Only stores the seventeen providers and calls get() on none of them, so nothing is resolved
    * until this factory's own get() is called.
    */
   public DetailedItemProviderFactory(javax.inject.Provider<FolderDetailsService> folderProvider,
            javax.inject.Provider<FolderDetailProvider> folderDetailProviderProvider, javax.inject.Provider<FolderQueryService> folderQueryServiceProvider,
            javax.inject.Provider<DvApiService> fileApiProvider, javax.inject.Provider<RepositoryProvider> repositoryProviderProvider,
            javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ConverterUtil> descriptionUtilProvider,
            javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<LocalFileDao> localFileDaoProvider, javax.inject.Provider<EmptyUtils> generalUtilsProvider,
            javax.inject.Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider,
            javax.inject.Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider,
            javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider,
            javax.inject.Provider<LinkBuilder> linkBuilderProvider, javax.inject.Provider<MediaImageFactory> mediaImageFactoryProvider,
            javax.inject.Provider<CloudShareProvider> cloudShareProviderProvider)
    {
      this.folderProvider = folderProvider;
      this.folderDetailProviderProvider = folderDetailProviderProvider;
      this.folderQueryServiceProvider = folderQueryServiceProvider;
      this.fileApiProvider = fileApiProvider;
      this.repositoryProviderProvider = repositoryProviderProvider;
      this.loggerProvider = loggerProvider;
      this.descriptionUtilProvider = descriptionUtilProvider;
      this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.localFileDaoProvider = localFileDaoProvider;
      this.generalUtilsProvider = generalUtilsProvider;
      this.fileSelveTroUrisProvider = fileSelveTroUrisProvider;
      this.screenshotUrisProvider = screenshotUrisProvider;
      this.privateFolderProvider = privateFolderProvider;
      this.linkBuilderProvider = linkBuilderProvider;
      this.mediaImageFactoryProvider = mediaImageFactoryProvider;
      this.cloudShareProviderProvider = cloudShareProviderProvider;
    }

   /**
    * Each call constructs a new DetailedItemProvider and resolves the eleven eager providers
    * again. Any sharing of instances therefore depends on how those providers are bound, not on
    * this factory. A provider that throws makes this call fail.
    */
   @Override
   public Object get()
   {
      // Six arguments are passed on without calling get(), because the constructor takes them in
      // that form: folderProvider, folderDetailProviderProvider, folderQueryServiceProvider, fileApiProvider,
      // repositoryProviderProvider and privateFolderProvider. The rest are resolved now, once per get(). The
      // argument order must follow DetailedItemProvider's constructor.
      return new DetailedItemProvider(folderProvider, folderDetailProviderProvider, folderQueryServiceProvider, fileApiProvider,
               repositoryProviderProvider, loggerProvider.get(), descriptionUtilProvider.get(), remoteDescriptionFactoryProvider.get(),
               apiConfigProvider.get(),
               localFileDaoProvider.get(), generalUtilsProvider.get(),
               fileSelveTroUrisProvider.get(), screenshotUrisProvider.get(), privateFolderProvider,
               linkBuilderProvider.get(), mediaImageFactoryProvider.get(), cloudShareProviderProvider.get());
   }
}
