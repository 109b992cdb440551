/*
 * Supplies DynamicListsPagingMechanismFactory instances through the raw dagger.internal.Factory
 * interface, so get() returns Object and callers must cast. Unlike the story factory provider,
 * get() resolves none of its fifteen providers. It hands every one of them to the new factory,
 * which resolves them only when createPagingMechanism runs. Each get() therefore builds a new,
 * lightweight factory object, and dependencies are created once per paging mechanism rather than
 * once per factory.
 */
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
 * Final, and holding only final provider fields, so every factory it creates receives the same
 * fifteen provider references.
 */
public final class PagingMechanismFactoryProvider implements Factory {
   private final Provider<Logger> loggerProvider;
   private final Provider<PlaylistEndPoint> playlistEndPointProvider;
   private final Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider;
   private final Provider<SimpleListEndPoint> simpleListEndPointProvider;
   private final Provider<OfflineModeManager> offlineModeManagerProvider;
   private final Provider<PageSizeResolver> pageSizeResolverProvider;
   private final Provider<DialogFactory> dialogFactoryProvider;
   private final Provider<ToastMaker> toastMakerProvider;
   private final Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider;
   private final Provider<ActivityLauncher2> activityProvider;
   private final Provider<ActivityRuntimeState> activityRuntimeStateProvider;
   private final Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider;
   private final Provider<VaultSyncManager> vaultSyncProvider;
   private final Provider<PlaceholderHelper> placeholderHelperProvider;
   private final Provider<ContentOwnerSelection> contentOwnerSelectionProvider;

   /**
    * Only assigns fields. No provider is called here or in get(), so construction never triggers
    * dependency creation.
    */
   public PagingMechanismFactoryProvider(Provider<Logger> loggerProvider, Provider<PlaylistEndPoint> playlistEndPointProvider, Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider, Provider<SimpleListEndPoint> simpleListEndPointProvider, Provider<OfflineModeManager> offlineModeManagerProvider, Provider<PageSizeResolver> pageSizeResolverProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<ToastMaker> toastMakerProvider, Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider, Provider<ActivityLauncher2> activityProvider, Provider<ActivityRuntimeState> activityRuntimeStateProvider, Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider, Provider<VaultSyncManager> vaultSyncProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ContentOwnerSelection> contentOwnerSelectionProvider) {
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
    * Arguments are positional and must follow the DynamicListsPagingMechanismFactory constructor
    * order, which matches this class's field order. Passing providers instead of resolved values
    * means a failing binding surfaces in createPagingMechanism, not here.
    */
   @Override
   public Object get() {
      // Each slot is a Provider with a distinct type parameter, and Java generics are invariant,
      // so a misordered argument fails to compile instead of being mis-wired at runtime.
      return new DynamicListsPagingMechanismFactory(this.loggerProvider, this.playlistEndPointProvider, this.descriptionItemEndPointProvider, this.simpleListEndPointProvider, this.offlineModeManagerProvider, this.pageSizeResolverProvider, this.dialogFactoryProvider, this.toastMakerProvider, this.largeFileWarningDialogFactoryProvider, this.activityProvider, this.activityRuntimeStateProvider, this.ramDescriptionContainerHandlerProvider, this.vaultSyncProvider, this.placeholderHelperProvider, this.contentOwnerSelectionProvider);
   }
}
