package com.bridato.syncdrive.android.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.minonia.syncdrive.android.image.ImageLoader;

/**
 * Creates a story adapter bound to recyclerView and queryDto. recyclerView must already have its
 * layout manager, because the adapter inspects it during construction.
 */
public interface AdapterFactory {
    /**
     * To create new adapter.
     *
     * @param queryDto      The query object to retrieve data form cache
     * @param recyclerView view which will be used to show this adapter
     * @return new adapter
     */
    StoryDescriptionAdapter<StoryDescriptionItem> createAdapter(final QueryHost queryHost,
                                                                final RecyclerView recyclerView,
                                                                final ListQueryDto queryDto,
                                                                final boolean isStoryList, final int sessionPageSize,
                                                                final RecyclerView.RecycledViewPool recycledViewPool,
                                                                final ImageLoader imageManager);
}
