/*
 * Callback for slide casting: one method takes the loaded items with an activity, the other asks
 * for a dialog while the data is prepared.
 */
package com.bridato.syncdrive.android.ui.cast.slide;

import android.app.Activity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.List;

public interface SlideCastingCallback {

    void slideCastingDataItemsLoaded(List<DescriptionItem> items, Activity activity);

    void createDialogWhileSlideDataIsPrepared();
}
