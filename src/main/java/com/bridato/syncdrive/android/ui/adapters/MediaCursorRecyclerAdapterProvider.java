package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryItemEndPointImpl;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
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
 * Dagger factory that builds a new MediaCursorRecyclerAdapter on every get() call. It keeps no
 * instance of its own, so callers never share an adapter through it.
 */
public final class MediaCursorRecyclerAdapterProvider implements Factory {
   /**
    * The field names do not follow the types they supply. Each field supplies the type argument of
    * its Provider, e.g. settingsProvider yields the Logger and mediaStoreProvider the
    * OfflineModeManager.
    */
   private final Provider<Logger> settingsProvider;
   private final Provider<StoryEndPointImpl> storyEndPointProvider;
   private final Provider<StoryItemEndPointImpl> storyItemEndPointProvider;
   private final Provider<SimpleListEndPoint> endpointsProvider;
   private final Provider<OfflineModeManager> mediaStoreProvider;
   private final Provider<PageSizeResolver> dataModelProvider;
   private final Provider<DialogFactory> dialogFactoryProvider;
   private final Provider<ToastMaker> eventBusProvider;
   private final Provider<LargeFileWarningDialogFactory> dialogManagerProvider;
   private final Provider<ActivityLauncher2> activityHelperProvider;
   private final Provider<ActivityRuntimeState> navigatorProvider;
   private final Provider<QueryLogicHelper> connectionProvider;
   private final Provider<PlaceholderHelper> utilsProvider;
   private final Provider<ContentOwnerSelection> familyShareProvider;

   /**
    * Only stores the providers. Nothing is resolved here, so no dependency is created until get()
    * runs.
    */
   public MediaCursorRecyclerAdapterProvider(Provider<Logger> settingsProvider, Provider<StoryEndPointImpl> storyEndPointProvider, Provider<StoryItemEndPointImpl> storyItemEndPointProvider, Provider<SimpleListEndPoint> endpointsProvider, Provider<OfflineModeManager> mediaStoreProvider, Provider<PageSizeResolver> dataModelProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<ToastMaker> eventBusProvider, Provider<LargeFileWarningDialogFactory> dialogManagerProvider, Provider<ActivityLauncher2> activityHelperProvider, Provider<ActivityRuntimeState> navigatorProvider, Provider<QueryLogicHelper> connectionProvider, Provider<PlaceholderHelper> utilsProvider, Provider<ContentOwnerSelection> familyShareProvider) {
      this.settingsProvider = settingsProvider;
      this.storyEndPointProvider = storyEndPointProvider;
      this.storyItemEndPointProvider = storyItemEndPointProvider;
      this.endpointsProvider = endpointsProvider;
      this.mediaStoreProvider = mediaStoreProvider;
      this.dataModelProvider = dataModelProvider;
      this.dialogFactoryProvider = dialogFactoryProvider;
      this.eventBusProvider = eventBusProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.activityHelperProvider = activityHelperProvider;
      this.navigatorProvider = navigatorProvider;
      this.connectionProvider = connectionProvider;
      this.utilsProvider = utilsProvider;
      this.familyShareProvider = familyShareProvider;
   }

   /**
    * Eleven providers are resolved again on each call, so whether adapters share an instance
    * depends on how each provider is scoped. Arguments are positional and must follow the
    * DefaultStoryPagingFactory constructor order.
    */
   @Override
   public Object get() {
      // The three endpoint providers are handed over unresolved
      return new DefaultStoryPagingFactory(this.settingsProvider.get(), this.storyEndPointProvider, this.storyItemEndPointProvider, this.endpointsProvider, this.mediaStoreProvider.get(), this.dataModelProvider.get(), this.dialogFactoryProvider.get(), this.eventBusProvider.get(), this.dialogManagerProvider.get(), this.activityHelperProvider.get(), this.navigatorProvider.get(), this.connectionProvider.get(), this.utilsProvider.get(), this.familyShareProvider.get());
   }
}
