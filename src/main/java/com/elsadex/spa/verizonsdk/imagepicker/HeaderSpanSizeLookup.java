/*
 * Makes date header rows span the full grid width and gives every thumbnail one column, using the
 * fragment's adapter and picker options.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ImagePickerFragment host;

    HeaderSpanSizeLookup(ImagePickerFragment host) { this.host = host; }

    @Override
    public int getSpanSize(int position) {
        return this.host.gridAdapter.isHeaderAt(position) ? this.host.pickerOptions.getSpanCount() : 1;
    }
}
