/*
 * Grid tap callback that keeps a reference to the picker fragment.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

class HostHolder implements GridTouchListener.TapCallback {
    final ImagePickerFragment host;

    HostHolder(ImagePickerFragment host) { this.host = host; }
}
