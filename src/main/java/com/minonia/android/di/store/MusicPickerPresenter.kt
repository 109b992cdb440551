/*
 * Ends a music pick by returning the chosen item as an OK result and finishing; opening the picker
 * hands the current fragment to the lifecycle listener.
 */
package com.minonia.android.di.store

import android.app.Activity
import android.content.Intent
import com.minonia.android.music.provider.cloud.view.MyMusicView
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener
import com.minonia.android.slideshows.ui.music.picker.contract.MusicPickerContract

class MusicPickerPresenter constructor(
        private val myMusicViewable: MyMusicView,
        private val activityLifecycleListener: ActivityLifecycleListener
) : MusicPickerContract {

    override fun onMusicItemSelected(musicItem: MusicItem) {
        val resultData = Intent()
        resultData.putExtra("repos_path", musicItem)
        // getFragment() is called separately for each step; a null return skips that step
        // silently.
        myMusicViewable.getFragment()?.setResult(Activity.RESULT_OK, resultData)
        myMusicViewable.getFragment()?.finish()
    }

    override fun openPicker() {
        myMusicViewable.getFragment()?.let { activityLifecycleListener.onActivityPaused(it) }
    }
}
