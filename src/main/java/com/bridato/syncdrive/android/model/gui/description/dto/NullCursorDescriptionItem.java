/*
 * A cursor item that does nothing: its UID is the content token, visiting it shows nothing, and it
 * has no last-modified date, so callers must handle a null date.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.SelectableItemView;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;

import java.util.Date;

public class NullCursorDescriptionItem extends AbstractCursorDescriptionItem {

	private static final long serialVersionUID = 1L;

	@Override
	public String getItemUid() {
		return mContentToken;
	}

	/**
	 * Empty, so a visitor draws nothing for this item.
	 */
	@Override
	public void acceptVisitor(final StoryDescriptionView storyDescriptionView, final SelectableItemView selectableItemView) {

	}

	@Override
	public Date getLastModifiedDate() {
		return null;
	}

}
