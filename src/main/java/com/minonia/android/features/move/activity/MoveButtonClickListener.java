/*
 * Handles the move button by logging the activity's current destinationPath and then running its
 * confirmDestination check.
 */
package com.minonia.android.features.move.activity;

import android.view.View;

class MoveButtonClickListener  implements View.OnClickListener {

    final FoldersAndFilesSelectionActivity activity;

    MoveButtonClickListener(FoldersAndFilesSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.log.d("FoldersAndFilesSelectionActivity", "onClick - move button file path selected: %s", activity.destinationPath);
        activity.confirmDestination();
    }
}
