/*
 * Stands for an item with no dedicated view: it sends itself to DescriptionView.showNotSupported,
 * reports the file type "DOCUMENT" and shows its raw title.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;

public class NotSupportedDescriptionItem extends DescriptionItem<LinkItem>{
	private static final long serialVersionUID = 1L;

	@Override
	public void acceptVisitor(final DescriptionView descriptionView, final ContentViewHolder holder){
		descriptionView.showNotSupported(this, holder);
	}

    /**
     * Every unsupported item reports "DOCUMENT", whatever its real format is.
     */
    @Override
    public String getFileType() {
        return "DOCUMENT";
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }
}
