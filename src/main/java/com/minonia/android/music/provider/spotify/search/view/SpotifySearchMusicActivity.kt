/*
 * Hosts the Spotify search fragment in its layout container and sets up the action bar with a
 * title and a back indicator. The home button does not use default navigation: it asks the
 * fragment to finish with its selected tracks, so the caller receives them as the activity result.
 */
package com.minonia.android.music.provider.spotify.search.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.tracfone.simple.cloud.R

class SpotifySearchMusicActivity : AppCompatActivity() {

    /**
     * Set in onCreate, and read by the home-button handler to return the selection.
     */
    internal lateinit var spotifySearchMusicFragment: SpotifySearchMusicFragment

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slideshows_music_provider_spotify_search_music_main)
        // A new fragment is made on every onCreate, and replace leaves it as the only fragment in
        // the container.
        spotifySearchMusicFragment = SpotifySearchMusicFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.spotify_search_music_fragment_layout, spotifySearchMusicFragment, null)
        fragmentTransaction.commit()
        supportActionBar?.setTitle(getString(R.string.slideshows_music_provider_spotify_search))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.slideshows_music_provider_spotify_ic_back)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow ends the activity through finishWithResult, so the selected tracks are
            // returned with RESULT_OK.
            android.R.id.home -> {
                spotifySearchMusicFragment.finishWithResult()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
