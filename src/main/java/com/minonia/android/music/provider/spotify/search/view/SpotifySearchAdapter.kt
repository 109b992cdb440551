/*
 * Shows Spotify search tracks in a RecyclerView and tracks which ones the user has picked.
 * addMusicItems appends only tracks that have a preview URL. Binding fills in the name, up to
 * three artists, the album and one artwork image, and colours the row by Track.isSelected. A tap
 * flips that flag and builds a MusicItem from the track. It then adds that item to or removes it
 * from selectedItems and tells the ItemSelectedListener.
 */
package com.minonia.android.music.provider.spotify.search.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.slideshows.music.MusicItem
import com.minonia.android.spotify.model.Image
import com.minonia.android.spotify.model.Track
import com.minonia.syncdrive.android.image.ImageLoader
import com.tracfone.simple.cloud.R

class SpotifySearchAdapter constructor(
    private var inflater: LayoutInflater,
    private val context: Context?,
    private val imageManager: ImageLoader,
    private val itemSelectedListener: ItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order. getMusicItems hands out this same list, so changes a caller makes to
     * it change the adapter's data.
     */
    private var musicItems: ArrayList<Track> = ArrayList()
    /**
     * onClick keeps this set in step with each Track.isSelected flag.
     */
    private val selectedItems: MutableSet<MusicItem> = mutableSetOf()

    override fun getItemCount(): Int = musicItems.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SearchMusicItemViewHolder.
        val holder = viewHolder as SearchMusicItemViewHolder
        val track = musicItems[position]
        holder.songNameView.text = track.name

        // With no context, the row background and any artwork load are skipped.
        context?.let { ctx ->
            with(holder.itemView) {
                if (track.isSelected) {
                    setBackgroundColor(ContextCompat.getColor(
                        ctx,
                        R.color.slideshows_spotify_item_selection
                    ))
                } else {
                    setBackgroundColor(ContextCompat.getColor(
                        ctx,
                        R.color.slideshows_spotify_music_background
                    ))
                }
            }
        }

        val artists = joinArtistNames(track)
        holder.artistView.text = artists

        holder.albumView.text = track.album?.name ?: ""

        val artwork = pickArtwork(track)
        if (artwork != null) {
            context?.let { ctx -> imageManager.loadPathImage(ctx, artwork.url, holder.imageView) }
        } else {
            // Clears the image so a recycled row doesn't keep the previous track's artwork.
            holder.imageView.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = SearchMusicItemViewHolder(inflater.inflate(
        R.layout.slideshows_music_provider_spotify_search_list_item, parent, false))

    /**
     * The input is copied, so the caller's list is not changed. For example, 5 tracks of which 2
     * have a null or blank previewUrl append 3 rows.
     */
    fun addMusicItems(items: List<Track>) {
        val filtered = mutableListOf<Track>()
        filtered.addAll(items)
        filtered.removeIf { it.previewUrl.isNullOrBlank() }
        musicItems.addAll(filtered)
        notifyDataSetChanged()
    }

    /**
     * Empties both the shown tracks and the selection.
     */
    fun clearItems() {
        musicItems.clear()
        selectedItems.clear()
    }

    fun getMusicItems(): ArrayList<Track> {
        return musicItems
    }

    fun getSelectedItems(): List<MusicItem> {
        // Returns a copy (an ArrayList, which finishWithResult hands on as one), so later selection
        // changes do not alter the returned list.
        return selectedItems.toMutableList()
    }

    fun getSelectedCount(): Int {
        return selectedItems.size
    }

    /**
     * Null artist lists give "", and null names are skipped. With limit 3, artists A, B, C, D give
     * "A, B, C, ...".
     */
    private fun joinArtistNames(track: Track): String {
        val artistNames = track.artists?.mapNotNull { it.name } ?: mutableListOf()
        return artistNames.joinToString(postfix = "", limit = 3)
    }

    /**
     * Picks the third image if there are three or more, the second if there are two, the first if
     * there is one, and null if there are none. For example, 4 images give index 2.
     */
    private fun pickArtwork(track: Track): Image? {
        val images = track.album?.images ?: mutableListOf()
        val artIndex = when {
            images.size >= 3 -> 2
            images.size >= 2 -> 1
            images.isNotEmpty() -> 0
            else -> -1
        }
        return if (artIndex != -1) images[artIndex] else null
    }

    inner class SearchMusicItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val songNameView: TextView = itemView.findViewById(R.id.songName)
        val artistView: TextView = itemView.findViewById(R.id.artist)
        val albumView: TextView = itemView.findViewById(R.id.album)
        val imageView: ImageView = itemView.findViewById(R.id.music_item_image)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The rebind runs on a later layout pass, after the toggle below, so the row shows the
            // new colour.
            notifyItemChanged(layoutPosition)

            val track = musicItems[adapterPosition]

            val artwork = pickArtwork(track)?.url ?: ""
            val album = context?.resources?.getString(
                R.string.slideshows_music_provider_spotify_album_artist,
                joinArtistNames(track),
                track.album?.name ?: ""
            ) ?: ""

            track.isSelected = !track.isSelected
            // Missing track fields become empty strings.
            val music = MusicItem(artwork,
                album,
                track.name ?: "",
                track.previewUrl ?: "",
                track.id ?: "",
                "SPOTIFY")
            // A new MusicItem is built on each tap, so removal depends on MusicItem equality
            // matching one with the same fields.
            when (track.isSelected) {
                true -> { selectedItems.add(music) }
                false -> { selectedItems.remove(music) }
            }
            // Called after selectedItems is updated, so getSelectedCount already counts this tap.
            itemSelectedListener.onItemSelected(view, track, track.isSelected)
        }
    }

    /**
     * Notified when an item is selected or deselected.
     */
    interface ItemSelectedListener {
        /**
         * isSelected is the track's state after the toggle.
         */
        fun onItemSelected(view: View, track: Track, isSelected: Boolean)
    }
}
