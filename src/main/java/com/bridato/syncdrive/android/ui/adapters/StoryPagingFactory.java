/*
 * Declares how a CursorStoryPagingMechanism over StoryDescriptionItem is built for a host,
 * listener and query. showFirstMsg and selectionMode become the mechanism's progress and
 * paging-direction settings.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;

public interface StoryPagingFactory {

    CursorStoryPagingMechanism<StoryDescriptionItem> createPagingMechanism(QueryHost queryHost,
                                                                           DescriptionListener<StoryDescriptionItem> descListener,
                                                                           ListQueryDto query, boolean showFirstMsg,
                                                                           boolean selectionMode);

}
