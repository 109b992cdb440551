/*
 * Receives the ImageIndex of an item the user selected.
 */
package com.elsadex.libs.spa.listeners;

import com.elsadex.libs.spa.models.ImageIndex;

public interface ItemSelectionListener {
    public void onItemSelected(ImageIndex imageIndex);
}
