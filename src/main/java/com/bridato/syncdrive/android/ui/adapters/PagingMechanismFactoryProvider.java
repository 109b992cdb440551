package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.toast.ToastMaker;

/**
 * Dagger factory that returns a new DynamicListsPagingMechanismFactory on every get(). Unlike
 * MediaCursorRecyclerAdapterProvider, it resolves nothing itself. All fifteen providers pass
 * through, so dependencies are created only when createPagingMechanism runs.
 */
public final class PagingMechanismFactoryProvider implements Factory {
   /**
    * The field names do not follow the types they supply. Each field supplies the type argument of
    * its Provider, e.g. vaultSyncProvider yields the VaultSyncManager and utilsProvider the
    * PlaceholderHelper.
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
    * Stores providers only.
    */
   public PagingMechanismFactoryProvider(Provider<Logger> settingsProvider, Provider<PlaylistEndPoint> itemEndpointsProvider, Provider<DescriptionItemEndPoint> folderEndpointsProvider, Provider<SimpleListEndPoint> endpointsProvider, Provider<OfflineModeManager> cacheProvider, Provider<PageSizeResolver> modelProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<ToastMaker> eventBusProvider, Provider<LargeFileWarningDialogFactory> dialogManagerProvider, Provider<ActivityLauncher2> activityProvider, Provider<ActivityRuntimeState> navigatorProvider, Provider<RamDescriptionContainerHandler> storageProvider, Provider<VaultSyncManager> vaultSyncProvider, Provider<PlaceholderHelper> utilsProvider, Provider<ContentOwnerSelection> familyShareProvider) {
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

   @Override
   public Object get() {
      // Arguments must follow the DynamicListsPagingMechanismFactory constructor order. Each is a
      // Provider of a distinct type, so a swapped pair fails to compile rather than misrouting a
      // dependency.
      return new DynamicListsPagingMechanismFactory(this.settingsProvider, this.itemEndpointsProvider, this.folderEndpointsProvider, this.endpointsProvider, this.cacheProvider, this.modelProvider, this.dialogFactoryProvider, this.eventBusProvider, this.dialogManagerProvider, this.activityProvider, this.navigatorProvider, this.storageProvider, this.vaultSyncProvider, this.utilsProvider, this.familyShareProvider);
   }
}
