/*
 * Contract for opening a music picker and returning the chosen item.
 */
package com.minonia.android.di.index

import com.minonia.android.slideshows.music.MusicItem

interface MusicPickerRouter {

    fun returnResult(musicItem: MusicItem)

    fun openPicker()
}
