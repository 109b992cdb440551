/*
 * Gives the endless-scroll base class a fragment reference; the base casts itself to this type to
 * call loadThumbnails.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import androidx.recyclerview.widget.GridLayoutManager;

class PickerScrollListener extends EndlessScrollListener {
    final ImagePickerFragment host;

    PickerScrollListener(ImagePickerFragment host, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.host = host;
    }
}
