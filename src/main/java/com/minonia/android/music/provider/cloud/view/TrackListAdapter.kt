/*
 * Binds a fixed list of MusicItem tracks to rows showing title, author and thumbnail, and reports
 * taps to MyMusicPresenter. Each row's container carries its MusicItem as the view tag. The
 * adapter itself is the shared click listener, so onClick reads the tapped item back from that
 * tag. Thumbnail loading is delegated to the presenter.
 */
package com.minonia.android.music.provider.cloud.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.android.slideshows.music.MusicItem
import com.tracfone.simple.cloud.R

class TrackListAdapter(
    private val inflater: LayoutInflater,
    private val tracks: List<MusicItem>,
    private val myMusicPresenter: MyMusicPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        return tracks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrackViewHolder).titleView.text = tracks[position].title
        holder.authorView.text = tracks[position].author
        holder.containerView.tag = tracks[position]
        holder.containerView.setOnClickListener(this)
        // Rows without a thumbnail uri never request an image; their recycled image is cleared.
        val thumbnailUri = tracks[position].thumbnailUri
        if (thumbnailUri != null) {
            myMusicPresenter.loadImage(holder.thumbnailView, thumbnailUri)
        } else {
            holder.thumbnailView.setImageDrawable(null)
        }
    }

    override fun onClick(view: View?) {
        // The tag is set in onBindViewHolder; a null view or a missing tag makes this cast throw.
        myMusicPresenter.selectMusicItem(view?.tag as MusicItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against parent without attaching it, because RecyclerView adds the row itself.
        val view = inflater.inflate(R.layout.slideshows_music_provider_cloud_track_layout, parent, false)
        return TrackViewHolder(view)
    }

    /**
     * Looks up the four row views once per holder, so binding does not repeat findViewById.
     */
    class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView: RelativeLayout = view.findViewById(R.id.trackContainer)
        val titleView: TextView = view.findViewById(R.id.trackTitle)
        val thumbnailView: ImageView = view.findViewById(R.id.trackThumbnail)
        val authorView: TextView = view.findViewById(R.id.trackAuthor)
    }
}
