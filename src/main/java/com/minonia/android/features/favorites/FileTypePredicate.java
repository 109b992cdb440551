/*
 * Guava predicate that selects DescriptionItems whose file type string equals the given one;
 * FavoriteCountTracker uses it to count items per media type.
 */
package com.minonia.android.features.favorites;

import com.google.common.base.Predicate;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

/**
 * Determine if a description item matches a given file type
 */
class FileTypePredicate implements Predicate {

    final String fileType;

    FileTypePredicate (FavoriteCountTracker caller, String fileType) {
        this.fileType = fileType;
    }

    @Override
    public boolean apply(Object input) {
        // Casts without checking, so the filtered collection must hold only DescriptionItems. The
        // comparison is an exact, case-sensitive string match.
        return ((DescriptionItem) input).getFileType().equals(fileType);
    }

}
