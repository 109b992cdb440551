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
 * Creates a new DynamicListsPagingMechanism per call from injected providers plus per-query state.
 * PagingMechanismFactoryProvider builds it and passes every provider through unresolved.
 */
public class DynamicListsPagingMechanismFactory  {
   /**
    * The field names do not follow the types they supply. Each field supplies the type argument of
    * its Provider, e.g. cacheProvider yields the OfflineModeManager, modelProvider the
    * PageSizeResolver and storageProvider the RamDescriptionContainerHandler.
    */
   private final Provider<Logger> settingsProvider;
   private final Provider<PlaylistEndPoint> itemEndpointsProvider;
   private final Provider<DescriptionItemEndPoint> folderEndpointsProvider;
   private final Provider<SimpleListEndPoint> endpointsProvider;
   private final Provider<OfflineModeManager> cacheProvider;
   private final Provider<PageSizeResolver> modelProvider;
   private final Provider<DialogFactory> dialogFactoryProvider;
   private final Provider<ToastMaker> eventBusProvider;
   private final Provider<LargeFileWarningDialogFactory> dialogManagerProvider;
   private final Provider<ActivityLauncher2> activityProvider;
   private final Provider<ActivityRuntimeState> navigatorProvider;
   private final Provider<RamDescriptionContainerHandler> storageProvider;
   private final Provider<VaultSyncManager> vaultSyncProvider;
   private final Provider<PlaceholderHelper> utilsProvider;
   private final Provider<ContentOwnerSelection> familyShareProvider;

   /**
    * Stores providers only. Nothing is resolved until createPagingMechanism runs.
    */
   public DynamicListsPagingMechanismFactory(Provider<Logger> settingsProvider, Provider<PlaylistEndPoint> itemEndpointsProvider,
                                             Provider<DescriptionItemEndPoint> folderEndpointsProvider, Provider<SimpleListEndPoint> endpointsProvider,
                                             Provider<OfflineModeManager> cacheProvider, Provider<PageSizeResolver> modelProvider, Provider<DialogFactory> dialogFactoryProvider,
                                              Provider<ToastMaker> eventBusProvider, Provider<LargeFileWarningDialogFactory> dialogManagerProvider,
                                              Provider<ActivityLauncher2> activityProvider, Provider<ActivityRuntimeState> navigatorProvider, Provider<RamDescriptionContainerHandler> storageProvider,
                                              Provider<VaultSyncManager> vaultSyncProvider, Provider<PlaceholderHelper> utilsProvider, Provider<ContentOwnerSelection> familyShareProvider) {
      this.settingsProvider = settingsProvider;
      this.itemEndpointsProvider = itemEndpointsProvider;
      this.folderEndpointsProvider = folderEndpointsProvider;
      this.endpointsProvider = endpointsProvider;
      this.cacheProvider = cacheProvider;
      this.modelProvider = modelProvider;
      this.dialogFactoryProvider = dialogFactoryProvider;
      this.eventBusProvider = eventBusProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.activityProvider = activityProvider;
      this.navigatorProvider = navigatorProvider;
      this.storageProvider = storageProvider;
      this.vaultSyncProvider = vaultSyncProvider;
      this.utilsProvider = utilsProvider;
      this.familyShareProvider = familyShareProvider;
   }

   /**
    * Twelve providers are resolved again on each call. Each mechanism therefore gets what those
    * providers return at that moment, shared or fresh according to their scoping. The caller's
    * arguments come last, in the order host, dataSink, listQuery, quitOnLoaded, errored.
    * quitOnLoaded and errored are adjacent booleans, so (false, true) and (true, false) both
    * compile, and a swap silently inverts both flags.
    */
   public DynamicListsPagingMechanism createPagingMechanism(QueryHost host, DescriptionListener<DescriptionItem> dataSink, ListQueryDto listQuery, boolean quitOnLoaded, boolean errored) {
      // The three endpoint providers are handed over unresolved
      return new DynamicListsPagingMechanism(this.settingsProvider.get(), this.itemEndpointsProvider, this.folderEndpointsProvider, this.endpointsProvider, this.cacheProvider.get(), this.modelProvider.get(), this.dialogFactoryProvider.get(), this.eventBusProvider.get(), this.dialogManagerProvider.get(), this.activityProvider.get(), this.navigatorProvider.get(), this.storageProvider.get(), this.vaultSyncProvider.get(), this.utilsProvider.get(), this.familyShareProvider.get(), host, dataSink, listQuery, quitOnLoaded, errored);
   }
}
