/*
 * Builds a StoryDescriptionAdapter for a given RecyclerView by combining the collaborators held
 * since construction (context, logging, configuration, paging factory, story view provider,
 * dimension and activity helpers, memory checker) with the query, flags and image loader passed on
 * each call. Each call can first attach a shared recycled view pool to the RecyclerView and then
 * constructs a new adapter, whose own constructor starts the first data load.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

public class AdapterFactoryImpl implements AdapterFactory {
    private final Context context;
    private final Logger logger;
    private final ApiConfigManager apiConfigManager;
    private final ConfigLimits configManager;
    private final StoryPagingFactory itemFactory;
    /**
     * The provider is only passed along; each new adapter calls get() on it once to obtain its own
     * StoryDescriptionView.
     */
    private final javax.inject.Provider<StoryDescriptionView> storyDescriptionViewProvider;
    private final DimensionProvider dimensionProvider;
    private final ActivityLauncher2 activityHost;
    private final LowMemoryChecker lowMemoryChecker;

    public AdapterFactoryImpl(Context context, Logger logger, ApiConfigManager apiConfigManager,  ConfigLimits configManager,
                              StoryPagingFactory itemFactory, javax.inject.Provider<StoryDescriptionView> storyDescriptionViewProvider,
                              DimensionProvider dimensionProvider, ActivityLauncher2 activityHost, LowMemoryChecker lowMemoryChecker) {
        this.context = context;
        this.logger = logger;
        this.apiConfigManager = apiConfigManager;
        this.configManager = configManager;
        this.itemFactory = itemFactory;
        this.storyDescriptionViewProvider = storyDescriptionViewProvider;
        this.dimensionProvider = dimensionProvider;
        this.activityHost = activityHost;
        this.lowMemoryChecker = lowMemoryChecker;
    }

    @Override
    public StoryDescriptionAdapter<StoryDescriptionItem> createAdapter(QueryHost queryHost, RecyclerView recyclerView, ListQueryDto queryDto,
                                               boolean isStoryList, int sessionPageSize,
                                               RecyclerView.RecycledViewPool recycledViewPool, final ImageLoader imageManager) {
        // The pool is optional: with null the RecyclerView keeps its current pool, while passing
        // one pool to several RecyclerViews lets them reuse each other's view holders.
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
        // isStoryList reaches the adapter's parameter named isLastPage, which the adapter hands to
        // the paging factory; the adapter reloads its paging mechanism before this call returns,
        // so every adapter handed out is already loading.
        return new StoryDescriptionAdapter<>(context, logger, activityHost, apiConfigManager, configManager, itemFactory,
                storyDescriptionViewProvider, dimensionProvider, queryHost, recyclerView, queryDto, isStoryList,
                sessionPageSize, imageManager, lowMemoryChecker);
    }
}
