package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

/**
 * Provides access to application resources such as dimensions and strings.
 */
public class DimensionProvider {

    private final Resources resources;

    public DimensionProvider(Resources resources) {
        this.resources = resources;
    }

    /**
     * @param resId resource ID of a dimension
     * @return pixel size of the requested dimension
     */
    public int getDimensionPixels(int resId) {
        // Rounds the float dimension to the nearest pixel. For example, 10.5 becomes 11 and 10.4
        // becomes 10.
        return Math.round(resources.getDimension(resId));
    }

    /**
     * @param resId resource ID of a text string
     * @return text string corresponding to the requested resource ID
     */
    public CharSequence getText(int resId) {
        return resources.getText(resId);
    }

}
