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

/**
 * Holds the shared dependencies once and passes them into every adapter it creates.
 */
public class AdapterFactoryImpl implements AdapterFactory {
    private final Context context;
    private final Logger listener;
    private final ApiConfigManager apiConfigManager;
    private final ConfigLimits configManager;
    private final StoryPagingFactory itemFactory;
    private final javax.inject.Provider<StoryDescriptionView> storyDescriptionViewProvider;
    private final DimensionProvider viewUtil;
    private final ActivityLauncher2 activityHost;
    private final LowMemoryChecker imageUtil;

    public AdapterFactoryImpl(Context context, Logger listener, ApiConfigManager apiConfigManager,  ConfigLimits configManager,
                              StoryPagingFactory itemFactory, javax.inject.Provider<StoryDescriptionView> storyDescriptionViewProvider,
                              DimensionProvider viewUtil, ActivityLauncher2 activityHost, LowMemoryChecker imageUtil) {
        this.context = context;
        this.listener = listener;
        this.apiConfigManager = apiConfigManager;
        this.configManager = configManager;
        this.itemFactory = itemFactory;
        this.storyDescriptionViewProvider = storyDescriptionViewProvider;
        this.viewUtil = viewUtil;
        this.activityHost = activityHost;
        this.imageUtil = imageUtil;
    }

    @Override
    public StoryDescriptionAdapter<StoryDescriptionItem> createAdapter(QueryHost queryHost, RecyclerView recyclerView, ListQueryDto queryDto,
                                               boolean isStoryList, int sessionPageSize,
                                               RecyclerView.RecycledViewPool recycledViewPool, final ImageLoader imageManager) {
        // isStoryList is passed in the adapter's isLastPage slot. The new adapter starts loading
        // its first page before it is returned.
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
        return new StoryDescriptionAdapter<>(context, listener, activityHost, apiConfigManager, configManager, itemFactory,
                storyDescriptionViewProvider, viewUtil, queryHost, recyclerView, queryDto, isStoryList,
                sessionPageSize, imageManager, imageUtil);
    }
}
