/*
 * Shows the cloud music tracks in a RecyclerView and forwards lifecycle, click and activity-result
 * events to MyMusicPresenter. Injection runs in onAttach, and the presenter arrives through
 * setPresenter. It must be set before onActivityCreated, which calls onResume on it.
 * showMusicItems fills the list with a new adapter, while hideProgress adds item spacing and wires
 * the select-track button.
 */
package com.minonia.android.music.provider.cloud.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.slideshows.music.OnActivityResultListener
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection

class MyMusicFragment : Fragment(), MyMusicView, View.OnClickListener, OnActivityResultListener {

    /**
     * lateinit, so any presenter call made before setPresenter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myMusicPresenter: MyMusicPresenter

    /**
     * Returns the host activity, not this fragment, and throws if the fragment is not attached.
     */
    override fun getFragment() = requireActivity()

    /**
     * Only request code 118 is handled; a null data intent passes null on to loadTracks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 118) {
            myMusicPresenter.loadTracks(data?.getStringArrayExtra("repos_path"))
        }
    }

    override fun setPresenter(musicPickerPresenter: MyMusicPresenter) {
        myMusicPresenter = musicPickerPresenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        myMusicPresenter.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this);
    }

    override fun onClick(v: View?) {
        if (v?.id != null && v.id == R.id.selectTrackButton) {
            myMusicPresenter.onPause()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.slideshows_music_provider_cloud_layout, null)
    }

    /**
     * The presenter is notified before super runs, while the fragment's view still exists.
     */
    override fun onDestroyView() {
        myMusicPresenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Each call installs a new adapter instead of updating the existing one.
     */
    override fun showMusicItems(tracks: List<MusicItem>) {
        requireView().findViewById<RecyclerView>(R.id.selectedCloudTracksRecyclerview)
            .adapter = TrackListAdapter(layoutInflater, tracks, myMusicPresenter)
    }

    override fun hideProgress() {
        // The dimension is converted to whole pixels by truncating the float.
        val spacing = resources.getDimension(R.dimen.slideshows_audio_tracks_space).toInt()
        requireView().findViewById<RecyclerView>(R.id.selectedCloudTracksRecyclerview).addItemDecoration(TrackSpacingDecoration(spacing))
        requireView().findViewById<LinearLayout>(R.id.selectTrackButton).setOnClickListener(this)
    }

}
