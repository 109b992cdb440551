/*
 * Binds a fixed list of tracks to rows that show title, author and thumbnail, and reports taps to
 * the presenter. Each row's container carries its MusicItem as the view tag. The adapter itself is
 * the click listener, so onClick reads that tag back to find the tapped track. The presenter loads
 * thumbnails into the row's image view.
 */
package com.minonia.android.music.provider.spotify.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter
import com.minonia.android.slideshows.music.MusicItem
import com.tracfone.simple.cloud.R

class TrackAdapter(
    private var inflater: LayoutInflater, private var tracks: List<MusicItem>,
    private var spotifyMusicPresenter: SpotifyMusicPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.slideshows_music_provider_spotify_track_layout, parent, false)
        return TrackViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds TrackViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TrackViewHolder
        viewHolder.titleView.text = tracks[position].title
        viewHolder.authorView.text = tracks[position].author
        viewHolder.container.tag = tracks[position]
        viewHolder.container.setOnClickListener(this)
        val thumbnailUri = tracks[position].thumbnailUri
        if (thumbnailUri != null) {
            spotifyMusicPresenter.loadImage(viewHolder.thumbnailView, thumbnailUri)
        } else {
            // Holders are recycled, so clearing the image keeps a row without a thumbnail from
            // showing the previous track's picture.
            viewHolder.thumbnailView.setImageDrawable(null)
        }
    }

    override fun getItemCount() = tracks.size

    override fun onClick(v: View?) {
        // The tag set in onBindViewHolder identifies the tapped track.
        spotifyMusicPresenter.selectMusicItem(v?.tag as MusicItem)
    }

    /**
     * Looks up the row's views once when the holder is created, so binding needs no further
     * lookups.
     */
    class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var container: RelativeLayout = view.findViewById(R.id.trackContainer)
        var titleView: TextView = view.findViewById(R.id.trackTitle)
        var thumbnailView: ImageView = view.findViewById(R.id.trackThumbnail)
        var authorView: TextView = view.findViewById(R.id.trackAuthor)
    }
}
