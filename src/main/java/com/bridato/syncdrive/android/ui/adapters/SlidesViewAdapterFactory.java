package com.bridato.syncdrive.android.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;

/**
 * An interface for a factory to create {@link SlidesViewAdapter} objects.
 */
public interface SlidesViewAdapterFactory {

    /**
     * Creates an SlidesViewAdapter configured with the specified parameters.
     */
    <T extends AbstractDescriptionItem> SlidesViewAdapter<T> createAdapter(
            QueryHost hostParam,
            SlidesViewAdapter.SlidesCallback<T> callbackParam,
            RecyclerView recyclerView,
            ListQueryDto queryDto,
            boolean isCachingEnabled);
}
