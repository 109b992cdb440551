/*
 * Abstract description item whose subclasses must dispatch themselves to a StoryDescriptionView
 * together with a SelectableItemView holder, while the ContentViewHolder variant is optional.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.descriptioncache.view.SelectableItemView;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;

public abstract class AbstractCursorDescriptionItem extends AbstractDescriptionItem
{
    private static final long serialVersionUID = -3726345971545728476L;

    public abstract void acceptVisitor(StoryDescriptionView pViewVisitor, SelectableItemView pSelectableViewHolder);

    /**
     * Empty by default, so a call with a content holder does nothing unless a subclass overrides
     * it.
     */
    public void acceptVisitor(StoryDescriptionView pViewVisitor, ContentViewHolder pContentViewHolder)
    {

    }

}
