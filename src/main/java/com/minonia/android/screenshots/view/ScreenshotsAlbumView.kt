/*
 * View contract that the album activity implements by refreshing its data fragment.
 */
package com.minonia.android.screenshots.view

public interface ScreenshotsAlbumView {

    public abstract fun refresh()
}
