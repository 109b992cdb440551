package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.logging.Logger;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import javax.inject.Provider;
import app.details.DescriptionPresenter;
import app.details.FamilyShareGridAdapter;

/**
 * Builds one DescriptionItemAdapter per call from injected providers plus the caller's per-list
 * arguments. It keeps providers rather than instances, so every adapter gets values resolved at
 * its own creation time.
 */
public class DescriptionItemAdapterFactory {

   private final Provider<Context> contextProvider;
   /**
    * The field names do not follow the types they supply. Each field supplies the type argument of
    * its Provider, e.g. timeProvider yields the TextViewVisibilityHelper and networkProvider the
    * AccessibilityFeatureManager.
    */
   private final Provider<Logger> settingsProvider;
   private final Provider<ApiConfigManager> apiConfigProvider;
   private final Provider<ConfigLimits> configurationProvider;
   private final Provider<DynamicListsPagingMechanismFactory> pagingFactoryProvider;
   private final Provider<RamDescriptionContainerHandler> storageProvider;
   private final Provider<DescriptionView> dataCacheProvider;
   private final Provider<DescriptionPresenter> requestProvider;
   private final Provider<DimensionProvider> layoutProvider;
   private final Provider<ActivityLauncher2> activityProvider;
   private final Provider<TextViewVisibilityHelper> timeProvider;
   private final Provider<FontCache> preferencesProvider;
   private final Provider<ImageLoader> imageProvider;
   private final Provider<AccessibilityFeatureManager> networkProvider;
   private final Provider<FamilyShareGridAdapter> listQueryProvider;
   private final Provider<LowMemoryChecker> imageUtilProvider;

   /**
    * Stores providers only. Constructing this factory creates none of the dependencies.
    */
   public DescriptionItemAdapterFactory(Provider<Context> contextProvider,

                          Provider<Logger> settingsProvider,

                          Provider<ApiConfigManager> apiConfigProvider,

                          Provider<ConfigLimits> configurationProvider,

                          Provider<DynamicListsPagingMechanismFactory> pagingFactoryProvider,

                          Provider<RamDescriptionContainerHandler> storageProvider,

                          Provider<DescriptionView> dataCacheProvider,

                          Provider<DescriptionPresenter> requestProvider,

                          Provider<DimensionProvider> layoutProvider,

                          Provider<ActivityLauncher2> activityProvider,

                          Provider<TextViewVisibilityHelper> timeProvider,

                          Provider<FontCache> preferencesProvider,

                          Provider<ImageLoader> imageProvider,

                          Provider<AccessibilityFeatureManager> networkProvider,

                          Provider<FamilyShareGridAdapter> listQueryProvider,

                          Provider<LowMemoryChecker> imageUtilProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.configurationProvider = configurationProvider;
      this.pagingFactoryProvider = pagingFactoryProvider;
      this.storageProvider = storageProvider;
      this.dataCacheProvider = dataCacheProvider;
      this.requestProvider = requestProvider;
      this.layoutProvider = layoutProvider;
      this.activityProvider = activityProvider;
      this.timeProvider = timeProvider;
      this.preferencesProvider = preferencesProvider;
      this.imageProvider = imageProvider;
      this.networkProvider = networkProvider;
      this.listQueryProvider = listQueryProvider;
      this.imageUtilProvider = imageUtilProvider;
   }

   /**
    * Fourteen providers are resolved on each call, while the DescriptionView and
    * DescriptionPresenter providers are passed as providers. The caller's six arguments go last,
    * in the order host, view, query, isCursor, layout, isGuide. isCursor and isGuide are both
    * boolean, so exchanging them still compiles: passing (true, layout, false) where (false,
    * layout, true) was meant yields isCursor true and isGuide false.
    */
   public DescriptionItemAdapter createAdapter(QueryHost host,  RecyclerView view, ListQueryDto query,  boolean isCursor, int layout,  boolean isGuide) {
      return new DescriptionItemAdapter(this.contextProvider.get(),this.settingsProvider.get(),this.apiConfigProvider.get(),this.configurationProvider.get(),
              this.pagingFactoryProvider.get(),this.storageProvider.get(), this.dataCacheProvider, this.requestProvider, this.layoutProvider.get(), this.activityProvider
              .get(), this.timeProvider.get(), this.preferencesProvider.get(), this.imageProvider
              .get(), this.networkProvider.get(), this.listQueryProvider.get(), this.imageUtilProvider.get(),host,view,query,isCursor, layout, isGuide);
   }

}
