/*
 * Shows the Spotify music screen. It inflates the layout, renders tracks through TrackAdapter,
 * shows or hides the search section, and forwards clicks and activity results to the presenter.
 * Dagger injects dependencies when the fragment attaches, and setPresenter can also assign the
 * lateinit presenter. The presenter's onResume runs once the activity is created. Every method
 * that calls requireView needs the view to exist, so hideProgress can only attach the spacing
 * decoration and click listeners after onCreateView.
 */
package com.minonia.android.music.provider.spotify.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.OnActivityResultListener
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection

class SpotifyMusicFragment: Fragment(), SpotifyMusicView, View.OnClickListener,
    OnActivityResultListener {

    lateinit var spotifyMusicPresenter: SpotifyMusicPresenter

    /**
     * Taps on the search section or on the search text field both go to the presenter's onPause.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchSpotifyTracks, R.id.search_edit_text -> spotifyMusicPresenter.onPause()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens on attach, before onActivityCreated reads the presenter.
        AndroidSupportInjection.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lateinit presenter must be assigned by this point, or this access throws.
        spotifyMusicPresenter.onResume()
    }

    /**
     * Returns the hosting activity; throws IllegalStateException once the fragment is detached.
     */
    override fun getFragment() = requireActivity()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because the parent is null, the inflated root does not get layout params from a
        // container.
        return inflater.inflate(R.layout.slideshows_music_provider_spotify_layout, null)
    }

    override fun showMusicItems(tracks: List<MusicItem>) {
        // Each call builds a new adapter, which replaces the list shown before.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.selectedSpotifyTracksRecyclerview)
        recyclerView.adapter = TrackAdapter(layoutInflater, tracks, spotifyMusicPresenter)
    }

    override fun hideProgress() {
        // The dimension resource is truncated to whole pixels.
        val itemDecoration = SpacingItemDecoration(
            resources
                .getDimension(R.dimen.slideshows_music_provider_spotify_audio_tracks_space).toInt()
        )
        requireView().findViewById<RecyclerView>(R.id.selectedSpotifyTracksRecyclerview).addItemDecoration(
            itemDecoration,
            -1
        )
        requireView().findViewById<LinearLayout>(R.id.searchSpotifyTracks).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.search_edit_text).setOnClickListener(this)
    }

    override fun setPresenter(musicPickerPresenter: SpotifyMusicPresenter) {
        this.spotifyMusicPresenter = musicPickerPresenter
    }

    override fun showSearchLayout() {
        requireView().findViewById<LinearLayout>(R.id.searchSpotifyTracks).visibility =
            View.VISIBLE
    }

    override fun hideSearchLayout() {
        requireView().findViewById<LinearLayout>(R.id.searchSpotifyTracks).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 120 is handled. Missing data gives an empty selection.
        if (requestCode == REQUEST_CODE_ACTIVITY_RESULT) {
            val result = data?.getParcelableArrayListExtra<MusicItem>("repos_path") ?: arrayListOf()
            // Converting to a set drops duplicate items.
            spotifyMusicPresenter.setSelectedTracks(result.toSet())
        }
    }

    companion object {
        private const val REQUEST_CODE_ACTIVITY_RESULT = 120
    }

}
