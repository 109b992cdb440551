/*
 * Shows the selected gallery filters as a horizontal row of removable chips and forwards each
 * removal to the parent fragment. Filters arrive through the fragment arguments in onCreate, and
 * onCreateView hands the list and helper to a StickyFilterAdapter. A close tap flows from
 * FilterViewHolder through onClearFilter to the parent's RefreshOnFilterChangeListener, together
 * with the filter's raw name. The parent listener is set in onAttach and cleared in onDetach.
 */
package com.minonia.android.stickyfilter.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.filter.model.FilterDataModel
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.minonia.android.stickyfilter.adapter.StickyFilterAdapter
import com.minonia.android.stickyfilter.callbacks.RefreshOnFilterChangeListener
import com.minonia.android.stickyfilter.listeners.ClearFilterListener
import com.tracfone.simple.cloud.R

class StickyFilterFragment : BaseFragment(), ClearFilterListener {
    private val logTag = StickyFilterFragment::class.java.name

    private lateinit var stickyFilterRecyclerView: RecyclerView

    private var refreshListener: RefreshOnFilterChangeListener? = null
    lateinit var stickyFilterAdapter: StickyFilterAdapter

    private var filterItems: ArrayList<FilterDataModel> = ArrayList()

    lateinit var sortAndFilterUtils: GalleryFilterHelper

    override fun onClearFilter(pos: Int) {
        // Taps that arrive while the fragment is detached are dropped, because refreshListener is
        // null then.
        refreshListener?.onFilterChanged(pos, stickyFilterAdapter.getFilterTitle(pos))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This step is needed so that the fragment can communicate with it's parent
        // else there will be cast exception
        refreshListener = parentFragment as RefreshOnFilterChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // A missing bundle or missing key leaves an empty list, which the adapter shows as no
        // chips.
        filterItems = bundle?.getParcelableArrayList("selected_gallery_all_filter_options") ?: ArrayList()
        mLog.d(logTag, " filtered Item list: $filterItems")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView: View? = inflater.inflate(R.layout.sticky_filter_view, null)
        mView?.apply {
            stickyFilterRecyclerView = findViewById(R.id.sticky_filter_view)
            // Reading sortAndFilterUtils on the adapter line throws
            // UninitializedPropertyAccessException unless it has been set by this point.
            inject()
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the layout is not reversed.
            val layoutManager = LinearLayoutManager(context, 0, false)
            stickyFilterRecyclerView.layoutManager = layoutManager
            stickyFilterAdapter = StickyFilterAdapter(filterItems, this@StickyFilterFragment, sortAndFilterUtils)
            stickyFilterRecyclerView.adapter = stickyFilterAdapter
            stickyFilterAdapter.notifyDataSetChanged()
        }
        return mView
    }

    override fun onDetach() {
        super.onDetach()
        refreshListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
