/*
 * Builds DescriptionItemAdapter instances from injected providers plus per-list arguments from the
 * caller. The constructor only stores sixteen providers, and nothing is resolved until
 * createAdapter runs. That method calls get() on fourteen providers and passes the description
 * view and presenter providers through unresolved. It then appends the host, RecyclerView, query,
 * cursor flag, layout and guide flag. Each call yields a new adapter, and whether its dependencies
 * are shared or fresh depends on how each provider is scoped.
 */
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
 * Holds nothing but final provider fields and keeps no per-list state, so one instance can create
 * adapters for any number of RecyclerViews.
 */
public class DescriptionItemAdapterFactory {

   private final Provider<Context> contextProvider;
   private final Provider<Logger> loggerProvider;
   private final Provider<ApiConfigManager> apiConfigProvider;
   private final Provider<ConfigLimits> configLimitsProvider;
   /**
    * Resolved once per createAdapter call. Each adapter receives the paging factory instance this
    * provider yields at that moment, the type that PagingMechanismFactoryProvider builds.
    */
   private final Provider<DynamicListsPagingMechanismFactory> pagingFactoryProvider;
   private final Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider;
   /**
    * Unlike most fields, this provider and the presenter provider below reach the adapter as
    * providers, so the adapter decides when, and how often, to resolve them.
    */
   private final Provider<DescriptionView> descriptionViewProvider;
   private final Provider<DescriptionPresenter> descriptionPresenterProvider;
   private final Provider<DimensionProvider> dimensionProviderProvider;
   private final Provider<ActivityLauncher2> activityProvider;
   private final Provider<TextViewVisibilityHelper> textViewVisibilityHelperProvider;
   private final Provider<FontCache> fontCacheProvider;
   private final Provider<ImageLoader> imageProvider;
   private final Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;
   private final Provider<FamilyShareGridAdapter> familyShareGridAdapterProvider;
   private final Provider<LowMemoryChecker> lowMemoryCheckerProvider;

   /**
    * Stores the providers without resolving or checking them. A null among the fourteen providers
    * resolved in createAdapter only shows up there, as a NullPointerException.
    */
   public DescriptionItemAdapterFactory(Provider<Context> contextProvider,

                          Provider<Logger> loggerProvider,

                          Provider<ApiConfigManager> apiConfigProvider,

                          Provider<ConfigLimits> configLimitsProvider,

                          Provider<DynamicListsPagingMechanismFactory> pagingFactoryProvider,

                          Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider,

                          Provider<DescriptionView> descriptionViewProvider,

                          Provider<DescriptionPresenter> descriptionPresenterProvider,

                          Provider<DimensionProvider> dimensionProviderProvider,

                          Provider<ActivityLauncher2> activityProvider,

                          Provider<TextViewVisibilityHelper> textViewVisibilityHelperProvider,

                          Provider<FontCache> fontCacheProvider,

                          Provider<ImageLoader> imageProvider,

                          Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider,

                          Provider<FamilyShareGridAdapter> familyShareGridAdapterProvider,

                          Provider<LowMemoryChecker> lowMemoryCheckerProvider) {
      this.contextProvider = contextProvider;
      this.loggerProvider = loggerProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.configLimitsProvider = configLimitsProvider;
      this.pagingFactoryProvider = pagingFactoryProvider;
      this.ramDescriptionContainerHandlerProvider = ramDescriptionContainerHandlerProvider;
      this.descriptionViewProvider = descriptionViewProvider;
      this.descriptionPresenterProvider = descriptionPresenterProvider;
      this.dimensionProviderProvider = dimensionProviderProvider;
      this.activityProvider = activityProvider;
      this.textViewVisibilityHelperProvider = textViewVisibilityHelperProvider;
      this.fontCacheProvider = fontCacheProvider;
      this.imageProvider = imageProvider;
      this.accessibilityFeatureManagerProvider = accessibilityFeatureManagerProvider;
      this.familyShareGridAdapterProvider = familyShareGridAdapterProvider;
      this.lowMemoryCheckerProvider = lowMemoryCheckerProvider;
   }

   /**
    * Arguments are positional and must follow the DescriptionItemAdapter constructor order: the
    * sixteen dependencies in field order, then host, view, query, isCursor, layout and isGuide.
    * Adding a dependency means adding a field, a constructor parameter and an argument in the
    * matching slot here.
    */
   public DescriptionItemAdapter createAdapter(QueryHost host,  RecyclerView view, ListQueryDto query,  boolean isCursor, int layout,  boolean isGuide) {
      // Providers are resolved at call time, so each binding must be resolvable when an adapter is
      // created, not merely when this factory is built. An exception from any get() propagates to
      // the caller, and no adapter is returned.
      return new DescriptionItemAdapter(this.contextProvider.get(),this.loggerProvider.get(),this.apiConfigProvider.get(),this.configLimitsProvider.get(),
              this.pagingFactoryProvider.get(),this.ramDescriptionContainerHandlerProvider.get(), this.descriptionViewProvider, this.descriptionPresenterProvider, this.dimensionProviderProvider.get(), this.activityProvider
              .get(), this.textViewVisibilityHelperProvider.get(), this.fontCacheProvider.get(), this.imageProvider
              .get(), this.accessibilityFeatureManagerProvider.get(), this.familyShareGridAdapterProvider.get(), this.lowMemoryCheckerProvider.get(),host,view,query,isCursor, layout, isGuide);
   }

}
