/*
 * Contract for a source that lists document description items and reports, by numeric id, whether
 * an item is available.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;

import java.util.List;

public interface DocumentItemSource {
    public boolean isItemAvailable(long id) throws ModelException;
    public List<DocumentDescriptionItem> getDocumentItems();
}
