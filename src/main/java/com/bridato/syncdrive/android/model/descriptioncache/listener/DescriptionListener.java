/*
 * Callbacks for description-container loading: a loaded container with its table size and refresh
 * and fault flags, a load failure, a cleared-data notice, and item keys for a position.
 */
package com.bridato.syncdrive.android.model.descriptioncache.listener;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;

public interface DescriptionListener<T extends AbstractDescriptionItem> {

    void onContainerLoaded(boolean isRefresh, int tableSize, DescriptionContainer<T> container, boolean isFaulted);

    void onLoadFailed(Exception e, boolean isRefresh);

    String[] getItemKeys(int position);

    void onDataCleared();
}
