/*
 * Shows the selected date range as a chip in the search header and lets the user clear it. A
 * suggestion callback makes the chip visible with the chosen text. Closing the chip clears the
 * date range presenter on the current search results model, then hides the chip again.
 */
package com.minonia.android.search.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.minonia.android.search.ui.activities.SearchActivity
import com.minonia.android.search.ui.adapter.SuggestionClickListener
import com.minonia.android.search.ui.models.EnhancedSearchCategoriesModel
import com.tracfone.simple.cloud.R

class SearchFilterHeaderFragment : Fragment(), SuggestionClickListener {
    /**
     * Uses requireView, so it throws if a suggestion arrives before the view is created or after
     * it is destroyed.
     */
    override fun onSuggestionSelected(suggestion: String) {
        requireView().findViewById<Chip>(R.id.date_range_chip).apply {
            visibility = View.VISIBLE
            text = suggestion
        }
    }

    @SuppressLint("MissingSuperCall")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
         * Set Material theme
         */
        val activity = activity ?: return
        // The theme is set on the host activity, not only on this fragment, and is skipped while
        // the fragment is detached.
        activity.setTheme(R.style.SearchUiMaterialTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_ui_filter_header_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Chip>(R.id.date_range_chip).apply {
            // The chip starts hidden and non-checkable and only appears once a suggestion is
            // selected.
            visibility = View.GONE
            isCheckable = false
            // The clear is reached only when the host is a SearchActivity whose current fragment
            // is a SearchResultsFragment backed by an EnhancedSearchCategoriesModel. Otherwise it
            // is skipped, but the chip is still hidden.
            setOnCloseIconClickListener {
                (((activity as? SearchActivity)?.getCurrentFragment() as? SearchResultsFragment)
                    ?.searchModel as? EnhancedSearchCategoriesModel)?.dateRangePresenter?.clear()
                requireView().findViewById<Chip>(R.id.date_range_chip).apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
