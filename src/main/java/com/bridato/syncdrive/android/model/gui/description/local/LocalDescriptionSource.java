package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * Contract for a local media source that queries a cursor or a LatestItemsContainer for a
 * ListQueryDto and turns one cursor row into a DescriptionItem, with isDetailed passed to that
 * conversion.
 */
public interface LocalDescriptionSource {

    DescriptionItem<?> createDescriptionItem(Cursor cursor, ListQueryDto query,
            Context context, boolean isDetailed);

    Cursor queryCursor(Context context, ListQueryDto query)
            throws ModelException;

    LatestItemsContainer queryLatestItems(Context context, ListQueryDto query)
            throws ModelException;
}
