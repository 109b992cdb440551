package com.minonia.android.screenshots.model

import android.os.Bundle
import com.minonia.android.screenshots.presenter.ScreenshotsAlbumPresentable

/**
 * Model side of the screenshots album: the tutorial flag, starting scans, adapter arguments and
 * vault sync.
 */
interface ScreenshotsAlbumModel {
    fun setTutorialShown(flag: Boolean)

    fun isTutorialShown(): Boolean

    /*
    *  @param presentable For receiving response
     */
    fun attachPresentable(presentable: ScreenshotsAlbumPresentable)

    /**
     * @return Arguments for the album's content adapter
     */
    fun getAdapterParams(): Bundle

    /*
     *  @param presentable For receiving response
     */
    fun attachPresentableAndSync(presentable: ScreenshotsAlbumPresentable)
}
