/*
 * Hands a picked track back to whoever opened the Spotify picker, or starts the picker flow.
 * returnResult places the item in an intent under the key "repos_path", sets it as the OK result
 * of the activity that the view exposes, and then finishes that activity. openPicker passes that
 * same activity to the lifecycle listener's resume callback.
 */
package com.minonia.android.di.index

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.minonia.android.music.provider.spotify.view.SpotifyMusicView
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener

class SpotifyMusicRouter (
    private var spotifyMusicViewable: SpotifyMusicView,
    private val activityLifecycleListener: ActivityLifecycleListener) : MusicPickerRouter {

    override fun returnResult(musicItem: MusicItem) {
        val resultIntent =
            Intent()
        // The cast requires the MusicItem to also be Parcelable; if it is not, the cast throws
        // ClassCastException.
        resultIntent.putExtra("repos_path", musicItem as Parcelable)
        // The result has to be set before finish so that the caller receives it.
        spotifyMusicViewable.getFragment()?.setResult(Activity.RESULT_OK, resultIntent)
        spotifyMusicViewable.getFragment()?.finish()
    }

    override fun openPicker() {
        spotifyMusicViewable.getFragment()?.let { activityLifecycleListener.onActivityResumed(it) }
    }
}
