/*
 * Describes a document entry. It is drawn through the view's showDocument, reports file type
 * "DOCUMENT", shows its title as the displayed title, and keeps a one-letter section index taken
 * from the title for grouping.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;

public class DocumentDescriptionItem extends DescriptionItem<LinkItem> {
    private static final long serialVersionUID = 1L;
    private String sectionIndex = "";

    @Override
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder) {
        view.showDocument(this, holder);
    }

    @Override
    public String getDisplayedTitle() {

        return getTitle();
    }

    /**
     * A null passed to setSectionIndex reads back as "".
     */
    public String getSectionTile() {
        if (this.sectionIndex == null) {
            return "";
        }
        return this.sectionIndex;
    }


    @Override
    public String getFileType() {
        return "DOCUMENT";
    }

    public void setSectionIndex(String sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (title != null && !title.isEmpty()) {
            // Example: title "report" gives section "R"; a null or empty title keeps the previous
            // index.
            this.sectionIndex = title.substring(0, 1).toUpperCase();
        }
    }

}
