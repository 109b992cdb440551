/*
 * Lists a fixed array of search hints, one inflated row per hint, and forwards taps to the search
 * event listener. Tapping a row selects its hint as a tag together with its position. Tapping the
 * row's arrow submits the hint's text as a query.
 */
package com.minonia.android.l0.search.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.search.query.SearchHint
import com.minonia.android.search.ui.holder.SuggestionViewHolder
import com.minonia.android.search.ui.listener.SearchEventListener
import com.tracfone.simple.cloud.R

class SuggestionsAdapter(
	context: Context,
	suggestions: Array<SearchHint>,
	onSearchQueryItemSelectedListener: SearchEventListener
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val suggestions: Array<SearchHint>
	private val listener: SearchEventListener
	private var layoutInflater: LayoutInflater

	override fun getItemCount(): Int {
		return suggestions.size
	}

	/**
	 * The position passed here is the one captured when the row was bound.
	 */
	fun onSuggestionClicked(suggestion: SearchHint, position: Int) {
		listener.onTagSelected(suggestion, position)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val suggestion: SearchHint = suggestions.get(position)
		val suggestionHolder = holder as SuggestionViewHolder
		suggestionHolder.bind(suggestion)
		val view = holder.itemView

		// set click listeners
		view.setOnClickListener(View.OnClickListener { onSuggestionClicked(suggestion, position) })
		suggestionHolder.setArrowClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				listener.onQuerySubmitted(suggestion.text)
			}
		})
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = layoutInflater.inflate(R.layout.search_suggestion_list_item, parent, false)
		return SuggestionViewHolder(view)
	}

	/**
	 * The inflater is created once from the given context and reused for every row.
	 */
	init {
		this.suggestions = suggestions
		listener = onSearchQueryItemSelectedListener
		layoutInflater = LayoutInflater.from(context)
	}
}
