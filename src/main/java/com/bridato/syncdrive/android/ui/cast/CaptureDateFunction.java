/*
 * Maps a description item to its capture date as a sort key, turning a missing date or one at or
 * before the epoch (getTime() <= 0) into null.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.google.common.base.Function;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Date;

class CaptureDateFunction implements Function<DescriptionItem, Date> {
    CaptureDateFunction(SlideshowManager slideshowManager) {
    }

    @Override
    public Date apply(DescriptionItem item) {
        Date captureDate = item.getCaptureDate();
        return captureDate == null || captureDate.getTime() <= 0 ? null : captureDate;
    }
}
