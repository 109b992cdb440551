/*
 * Creates a DynamicListsPagingMechanism for one list query, combining injected providers with the
 * caller's host, data sink, query and two flags. The constructor only stores fifteen providers.
 * createPagingMechanism resolves twelve of them on every call, while the playlist, description
 * item and simple list endpoint providers reach the mechanism unresolved.
 * PagingMechanismFactoryProvider builds instances of this class by passing its own providers
 * straight through, so dependency resolution waits until a mechanism is actually requested.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;
import app.toast.ToastMaker;

/**
 * Keeps no per-list state, since every per-query value arrives as an argument to
 * createPagingMechanism. One factory can therefore build mechanisms for any number of lists.
 */
public class DynamicListsPagingMechanismFactory  {
   private final Provider<Logger> loggerProvider;
   private final Provider<PlaylistEndPoint> playlistEndPointProvider;
   private final Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider;
   private final Provider<SimpleListEndPoint> simpleListEndPointProvider;
   private final Provider<OfflineModeManager> offlineModeManagerProvider;
   private final Provider<PageSizeResolver> pageSizeResolverProvider;
   private final Provider<DialogFactory> dialogFactoryProvider;
   private final Provider<ToastMaker> toastMakerProvider;
   private final Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider;
   /**
    * Resolved once per createPagingMechanism call, so each mechanism receives the launcher
    * instance the provider returns at that moment.
    */
   private final Provider<ActivityLauncher2> activityProvider;
   private final Provider<ActivityRuntimeState> activityRuntimeStateProvider;
   private final Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider;
   private final Provider<VaultSyncManager> vaultSyncProvider;
   private final Provider<PlaceholderHelper> placeholderHelperProvider;
   private final Provider<ContentOwnerSelection> contentOwnerSelectionProvider;

   /**
    * Only assigns fields and calls no provider, so building the factory never triggers dependency
    * creation. A null among the twelve resolved providers goes unnoticed until
    * createPagingMechanism calls it.
    */
   public DynamicListsPagingMechanismFactory(Provider<Logger> loggerProvider, Provider<PlaylistEndPoint> playlistEndPointProvider,
                                             Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider, Provider<SimpleListEndPoint> simpleListEndPointProvider,
                                             Provider<OfflineModeManager> offlineModeManagerProvider, Provider<PageSizeResolver> pageSizeResolverProvider, Provider<DialogFactory> dialogFactoryProvider,
                                              Provider<ToastMaker> toastMakerProvider, Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider,
                                              Provider<ActivityLauncher2> activityProvider, Provider<ActivityRuntimeState> activityRuntimeStateProvider, Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider,
                                              Provider<VaultSyncManager> vaultSyncProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ContentOwnerSelection> contentOwnerSelectionProvider) {
      this.loggerProvider = loggerProvider;
      this.playlistEndPointProvider = playlistEndPointProvider;
      this.descriptionItemEndPointProvider = descriptionItemEndPointProvider;
      this.simpleListEndPointProvider = simpleListEndPointProvider;
      this.offlineModeManagerProvider = offlineModeManagerProvider;
      this.pageSizeResolverProvider = pageSizeResolverProvider;
      this.dialogFactoryProvider = dialogFactoryProvider;
      this.toastMakerProvider = toastMakerProvider;
      this.largeFileWarningDialogFactoryProvider = largeFileWarningDialogFactoryProvider;
      this.activityProvider = activityProvider;
      this.activityRuntimeStateProvider = activityRuntimeStateProvider;
      this.ramDescriptionContainerHandlerProvider = ramDescriptionContainerHandlerProvider;
      this.vaultSyncProvider = vaultSyncProvider;
      this.placeholderHelperProvider = placeholderHelperProvider;
      this.contentOwnerSelectionProvider = contentOwnerSelectionProvider;
   }

   /**
    * Each call builds a new mechanism. Arguments are positional: the fifteen dependencies in field
    * order, then host, dataSink, listQuery, quitOnLoaded and errored. The two trailing booleans
    * are adjacent, so swapping them still compiles and callers must keep quitOnLoaded before
    * errored. Twelve providers are resolved here, so an exception from any of them propagates to
    * the caller and no mechanism is returned.
    */
   public DynamicListsPagingMechanism createPagingMechanism(QueryHost host, DescriptionListener<DescriptionItem> dataSink, ListQueryDto listQuery, boolean quitOnLoaded, boolean errored) {
      // The three endpoint providers are handed over unresolved
      return new DynamicListsPagingMechanism(this.loggerProvider.get(), this.playlistEndPointProvider, this.descriptionItemEndPointProvider, this.simpleListEndPointProvider, this.offlineModeManagerProvider.get(), this.pageSizeResolverProvider.get(), this.dialogFactoryProvider.get(), this.toastMakerProvider.get(), this.largeFileWarningDialogFactoryProvider.get(), this.activityProvider.get(), this.activityRuntimeStateProvider.get(), this.ramDescriptionContainerHandlerProvider.get(), this.vaultSyncProvider.get(), this.placeholderHelperProvider.get(), this.contentOwnerSelectionProvider.get(), host, dataSink, listQuery, quitOnLoaded, errored);
   }
}
