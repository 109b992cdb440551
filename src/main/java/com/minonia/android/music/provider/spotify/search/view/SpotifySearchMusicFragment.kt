/*
 * Runs the Spotify track search: a search-key press sends the query to the presenter, and results
 * come back through the view callbacks into a paged RecyclerView. onSearchResults handles the
 * first page and may switch to an empty-results state, while onSongsSelected only appends further
 * pages, which the scroll listener's loadMore requests. Tapping a row drives preview playback
 * through spotifyPlayer and refreshes the title with the selected count. finishWithResult returns
 * the selected items to the calling activity. The adapter and scroll listener are made in
 * onActivityCreated and shared by every callback; the listener is removed in onStop and attached
 * again in onStart.
 */
package com.minonia.android.music.provider.spotify.search.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast.ToastMaker
import com.minonia.android.logging.Logger
import com.minonia.android.music.provider.spotify.search.model.ResultListScrollListener
import com.minonia.android.music.provider.spotify.search.model.SpotifyPlayer
import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchMusicPresenter
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.spotify.model.SearchResult
import com.minonia.android.spotify.model.Track
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SpotifySearchMusicFragment : Fragment(),
    SpotifySearchView, TextView.OnEditorActionListener, SpotifySearchAdapter.ItemSelectedListener {

    /**
     * All five injected fields are filled by AndroidSupportInjection in onAttach; they are
     * lateinit, so reading one before that throws.
     */
    @Inject
    internal lateinit var toastFactory: ToastMaker

    @Inject
    internal lateinit var spotifySearchMusicPresentable: SpotifySearchMusicPresenter

    @Inject
    internal lateinit var log: Logger

    @Inject
    internal lateinit var imageManager: ImageLoader

    @Inject
    internal lateinit var spotifyPlayer: SpotifyPlayer

    /**
     * Null until onActivityCreated creates it; the list, the selection and the title all come from
     * it.
     */
    private var resultsAdapter: SpotifySearchAdapter? = null

    /**
     * Created together with the adapter; reset whenever the result list is cleared, so paging
     * starts over.
     */
    private var scrollListener: SpotifySearchScrollListener? = null

    private val TAG: String = SpotifySearchMusicFragment::class.java.name

    /**
     * Inner so it can reach the enclosing fragment's presenter and logger.
     */
    inner class SpotifySearchScrollListener(layoutManager: LinearLayoutManager) : ResultListScrollListener(layoutManager, log) {
        // Requests the next page of search results
        override fun loadMore() {
            spotifySearchMusicPresentable.loadNextPageSearchResults()
        }
    }

    /**
     * The host must be an AppCompatActivity or the cast throws; with 2 tracks selected the title
     * reads "2 " followed by the selected-label string.
     */
    private fun updateTitle() {
        (getActivity() as AppCompatActivity).supportActionBar?.setTitle("${resultsAdapter?.getSelectedCount()} ${getString(R.string.slideshows_music_provider_spotify_selected)}")
    }

    /**
     * Releases only while audio is playing; a paused player is left as it is.
     */
    private fun releasePlayer() {
        if (spotifyPlayer.isPlaying) {
            spotifyPlayer.release()
        }
    }

    /**
     * View changes run only while the fragment is attached to an activity; otherwise the results
     * are logged and dropped.
     */
    override fun onSearchResults(searchResult: SearchResult?) {
        val items = searchResult?.tracks?.items
        log.debug(TAG, " displayFirstPageSearchMusicResults size:%d isNullOrEmpty: %b", items?.size, items.isNullOrEmpty())
        if (!isDetached && getActivity() != null) {
            if (!items.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.spotify_items_list_layout).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.spotify_no_results_layout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.empty_header).visibility = View.GONE
                // Appends to the adapter, which onEditorAction cleared before the query was sent.
                resultsAdapter?.addMusicItems(items)
            } else {
                // A null or empty first page resets paging, empties the list and shows the
                // no-results message.
                scrollListener?.reset()
                resultsAdapter?.clearItems()
                requireView().findViewById<LinearLayout>(R.id.spotify_items_list_layout).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.spotify_no_results_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.empty_header).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.search_instruction_message).text =
                    getString(R.string.slideshows_music_provider_spotify_search_no_results_message)
            }
            // The progress view is hidden in both branches.
            requireView().findViewById<RelativeLayout>(R.id.spotify_search_progress_view)?.visibility = View.GONE
        }
    }

    override fun hideLoading() {
        // Uses view? so it does nothing once the view is gone, unlike requireView.
        view?.findViewById<RelativeLayout>(R.id.spotify_search_progress_view)?.visibility = View.GONE
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return getActivity()
    }

    fun finishWithResult() {
        val resultIntent = Intent()
        // The selected items go under "repos_path" as a Parcelable list, and getSelectedItems must
        // return an ArrayList or the cast fails.
        resultIntent.putParcelableArrayListExtra("repos_path", resultsAdapter?.getSelectedItems() as ArrayList<MusicItem>)
        getActivity()?.setResult(Activity.RESULT_OK, resultIntent)
        getActivity()?.finish()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<EditText>(R.id.spotify_search_view).setOnEditorActionListener(this)
        resultsAdapter = SpotifySearchAdapter(layoutInflater, context, imageManager, this)
        val layoutManager = LinearLayoutManager(context)
        scrollListener = SpotifySearchScrollListener(layoutManager)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.spotify_search_recycler_view)
        recyclerView.setAdapter(resultsAdapter)
        recyclerView.setLayoutManager(layoutManager)
        scrollListener?.let { recyclerView.addOnScrollListener(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout_* attributes are not applied from the
        // container.
        return inflater.inflate(R.layout.slideshows_music_provider_spotify_search_music, null)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // Releases unconditionally, unlike releasePlayer, which acts only while playing.
        spotifyPlayer.release()
    }

    /**
     * Returns false in every case, so the action is not reported as handled; an empty query only
     * shows a toast.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchBox = requireView().findViewById<EditText>(R.id.spotify_search_view)
            val query = searchBox.text.toString()
            if (query.isNotEmpty()) {
                releasePlayer()
                scrollListener?.reset()
                resultsAdapter?.clearItems()
                // The title is refreshed after the list is cleared, so it reflects the emptied
                // adapter before new results arrive.
                updateTitle()
                spotifySearchMusicPresentable.asyncFirstPageSearchResults(query)
                requireView().findViewById<RelativeLayout>(R.id.spotify_search_progress_view)?.visibility = View.VISIBLE
            } else {
                toastFactory.makeToastText("Enter text to search music", Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps the listener from being registered twice, since onActivityCreated
        // has already added it before the first onStart.
        scrollListener?.let {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.spotify_search_recycler_view)
            recyclerView.removeOnScrollListener(it)
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removed in onStop; it is attached again in onStart.
        scrollListener?.let { requireView().findViewById<RecyclerView>(R.id.spotify_search_recycler_view).removeOnScrollListener(it) }
    }

    override fun showDialog(title: String, message: String) {
        // With no activity the builder is null and no dialog appears; the button dismisses the
        // dialog and finishes the host activity.
        val builder = getActivity()?.let {
            AlertDialog.Builder(
                it,
                R.style.AlertDialogCustom
            )
        }
        builder?.setTitle(title)
        builder?.setMessage(message)
        builder?.setPositiveButton(R.string.slideshows_music_provider_spotify_dialog_button, DismissAndFinishListener(this))
        val dialog: Dialog? = builder?.create()
        dialog?.show()
    }

    /**
     * If unSelected is true and a different track is loaded, the tapped preview plays, or nothing
     * happens when it has no previewUrl; for the same track, playback toggles between pause and
     * resume. If unSelected is false, only the current track is paused.
     */
    override fun onItemSelected(itemView: View, item: Track, unSelected: Boolean) {
        log.debug(TAG, "onItemSelected previewUrl:%s  unselected:%s ", item.previewUrl, unSelected)
        val currentUrl = spotifyPlayer.currentUrl()
        val previewUrl = item.previewUrl
        if (unSelected) {
            if (currentUrl != previewUrl) {
                previewUrl?.let { spotifyPlayer.play(it) }
            } else {
                if (spotifyPlayer.isPlaying) {
                    spotifyPlayer.pause()
                } else {
                    spotifyPlayer.resume()
                }
            }
        } else {
            // Only the current track is paused, also while it is still preparing; other playback
            // goes on.
            if (currentUrl == previewUrl) {
                spotifyPlayer.pause()
            }
        }
        updateTitle()
    }

    /**
     * Only appends items: an empty or null page changes nothing, and no views or the progress
     * indicator are touched here.
     */
    override fun onSongsSelected(searchResult: SearchResult?) {
        val items = searchResult?.tracks?.items
        log.debug(TAG, "displayNextPageSearchMusicResults size:%d  isNullOrEmpty:%b ", items?.size, items.isNullOrEmpty())
        if (!items.isNullOrEmpty()) {
            resultsAdapter?.addMusicItems(items)
        }
    }
}
