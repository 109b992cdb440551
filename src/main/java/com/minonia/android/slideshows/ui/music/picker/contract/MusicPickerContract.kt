package com.minonia.android.slideshows.ui.music.picker.contract

import com.minonia.android.slideshows.music.MusicItem

/**
 * What a music picker screen asks of its presenter: return the chosen item, or open the picker.
 */
interface MusicPickerContract {

    fun onMusicItemSelected(musicItem: MusicItem)

    fun openPicker()
}
