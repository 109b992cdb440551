/*
 * Supplies DefaultStoryPagingFactory instances through the raw dagger.internal.Factory interface,
 * so get() returns Object and callers must cast the result. The constructor stores fourteen
 * providers. get() resolves eleven of them and passes the story, story item and simple list
 * endpoint providers through unresolved. Every get() creates a new factory object, and whether its
 * dependencies are shared depends on each provider's scope.
 */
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
 * Final, and holding only final provider fields, so its state is fixed once constructed.
 */
public final class MediaCursorRecyclerAdapterProvider implements Factory {
   private final Provider<Logger> loggerProvider;
   /**
    * This provider and the story item provider are typed to concrete implementation classes, not
    * interfaces, so their bindings must supply those classes or subclasses of them.
    */
   private final Provider<StoryEndPointImpl> storyEndPointProvider;
   private final Provider<StoryItemEndPointImpl> storyItemEndPointProvider;
   private final Provider<SimpleListEndPoint> simpleListEndPointProvider;
   private final Provider<OfflineModeManager> offlineModeManagerProvider;
   private final Provider<PageSizeResolver> pageSizeResolverProvider;
   private final Provider<DialogFactory> dialogFactoryProvider;
   private final Provider<ToastMaker> toastMakerProvider;
   private final Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider;
   private final Provider<ActivityLauncher2> activityLauncher2Provider;
   private final Provider<ActivityRuntimeState> activityRuntimeStateProvider;
   /**
    * Unlike the dynamic-list factories in this package, this one takes a query logic helper and no
    * RAM description handler or vault sync manager.
    */
   private final Provider<QueryLogicHelper> queryLogicHelperProvider;
   private final Provider<PlaceholderHelper> placeholderHelperProvider;
   private final Provider<ContentOwnerSelection> contentOwnerSelectionProvider;

   /**
    * Only assigns fields and calls no provider. A null among the eleven providers resolved in
    * get() surfaces only when get() runs, as a NullPointerException.
    */
   public MediaCursorRecyclerAdapterProvider(Provider<Logger> loggerProvider, Provider<StoryEndPointImpl> storyEndPointProvider, Provider<StoryItemEndPointImpl> storyItemEndPointProvider, Provider<SimpleListEndPoint> simpleListEndPointProvider, Provider<OfflineModeManager> offlineModeManagerProvider, Provider<PageSizeResolver> pageSizeResolverProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<ToastMaker> toastMakerProvider, Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider, Provider<ActivityLauncher2> activityLauncher2Provider, Provider<ActivityRuntimeState> activityRuntimeStateProvider, Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<PlaceholderHelper> placeholderHelperProvider, Provider<ContentOwnerSelection> contentOwnerSelectionProvider) {
      this.loggerProvider = loggerProvider;
      this.storyEndPointProvider = storyEndPointProvider;
      this.storyItemEndPointProvider = storyItemEndPointProvider;
      this.simpleListEndPointProvider = simpleListEndPointProvider;
      this.offlineModeManagerProvider = offlineModeManagerProvider;
      this.pageSizeResolverProvider = pageSizeResolverProvider;
      this.dialogFactoryProvider = dialogFactoryProvider;
      this.toastMakerProvider = toastMakerProvider;
      this.largeFileWarningDialogFactoryProvider = largeFileWarningDialogFactoryProvider;
      this.activityLauncher2Provider = activityLauncher2Provider;
      this.activityRuntimeStateProvider = activityRuntimeStateProvider;
      this.queryLogicHelperProvider = queryLogicHelperProvider;
      this.placeholderHelperProvider = placeholderHelperProvider;
      this.contentOwnerSelectionProvider = contentOwnerSelectionProvider;
   }

   /**
    * Eleven providers are resolved again on each call, so whether adapters share an instance
    * depends on how each provider is scoped. Arguments are positional and must follow the
    * DefaultStoryPagingFactory constructor order.
    */
   @Override
   public Object get() {
      // The three endpoint providers are handed over unresolved
      return new DefaultStoryPagingFactory(this.loggerProvider.get(), this.storyEndPointProvider, this.storyItemEndPointProvider, this.simpleListEndPointProvider, this.offlineModeManagerProvider.get(), this.pageSizeResolverProvider.get(), this.dialogFactoryProvider.get(), this.toastMakerProvider.get(), this.largeFileWarningDialogFactoryProvider.get(), this.activityLauncher2Provider.get(), this.activityRuntimeStateProvider.get(), this.queryLogicHelperProvider.get(), this.placeholderHelperProvider.get(), this.contentOwnerSelectionProvider.get());
   }
}
