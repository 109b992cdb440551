/*
 * Holder for a search-suggestion row. It shows the hint text and an icon chosen from the hint's
 * count. The arrow button takes its own click listener, apart from the row.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.query.SearchHint
import com.tracfone.simple.cloud.R

class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val imageView: ImageView = view.findViewById(R.id.search_ui_suggestion_image_view)
    private val textView: TextView = view.findViewById(R.id.search_ui_suggestion_text_view)
    private val arrowButton: ImageButton = view.findViewById(R.id.search_ui_arrow_button)

    /**
     * The listener goes only on the arrow button, so a tap there is handled apart from any
     * listener on the row.
     */
    fun setArrowClickListener(listener: View.OnClickListener) {
        arrowButton.setOnClickListener(listener)
    }

    /**
     * The text is set before the icon, and both are set again on every bind. That keeps a recycled
     * row from keeping the previous hint's icon.
     */
    fun bind(data: SearchHint) {
        textView.text = data.text
        // This starting value is what reaches setImageResource when no branch matches.
        var imageResId = 0
        // Pick the icon for the suggestion type; unknown types get no icon
        when (data.count) {
            20 -> imageResId = R.drawable.search_ui_ic_asset_search_album
            21, 32 -> imageResId = R.drawable.search_ui_ic_asset_search_playlist
            40, 41 -> imageResId = R.drawable.search_ui_ic_asset_search_document
            10 -> imageResId = R.drawable.search_ui_ic_asset_search_tag
            11 -> imageResId = R.drawable.search_ui_ic_asset_search_location
            12 -> imageResId = R.drawable.search_ui_ic_asset_search_person
            13, 14 -> imageResId = R.drawable.search_ui_ic_asset_search_file_photo
            30 -> imageResId = R.drawable.search_ui_ic_asset_search_song
            31 -> imageResId = R.drawable.search_ui_ic_asset_search_artist
            33, 34 -> imageResId = R.drawable.search_ui_ic_asset_search_file_song
        }
        imageView.setImageResource(imageResId)
    }
}
