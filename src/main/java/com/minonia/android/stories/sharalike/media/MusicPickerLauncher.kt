/*
 * Starts music pickers for results at two lifecycle events. Each resume opens the Spotify search
 * screen with request code 120, also sent as an extra. Each pause opens the song picker with
 * request code 118. Results come back to the activity's onActivityResult under those codes.
 */
package com.minonia.android.stories.sharalike.media

import android.app.Activity
import android.content.Intent
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchMusicActivity
import com.minonia.android.slideshows.music.lifecycle.ActivityLifecycleListener

class MusicPickerLauncher : ActivityLifecycleListener {
    override fun onActivityResumed(activity: Activity) {
        val intent = Intent(activity, SpotifySearchMusicActivity::class.java)
        intent.putExtra("change_music_request_Code", 120)
        activity.startActivityForResult(intent, 120)
    }

    override fun onActivityPaused(activity: Activity) {
        PickerSongsActivity.startSongPickerForResult(activity, 118)
    }

}
