/*
 * Shows the sources as a multi-choice list, restores the chosen ones from names saved under a
 * preference key built from the adapter_type argument, and passes every change to the presenter.
 * The factory, presenter and filter helper are lateinit and must be assigned before onCreateView.
 * Each setSources call rebuilds the adapter; row clicks and the select-all button then edit its
 * SparseBooleanArray in place, save it and redraw.
 */
package com.minonia.android.sources.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.features.sources.presenter.SourcesPresentable
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.minonia.android.sources.adapter.AdapterFactory
import com.minonia.android.sources.adapter.SourcesOptionsAdapter
import com.tracfone.simple.cloud.R

class SourcesFragment : BaseFragment(), AdapterView.OnItemClickListener, View.OnClickListener, SourcesView {

	private lateinit var selectAllButton: FontButtonView
	lateinit var sourcesOptionsAdapter: SourcesOptionsAdapter
	private val logTag: String = SourcesFragment::class.java.name
	lateinit var filterListView: ListView
	lateinit var relativeLayout: RelativeLayout
	lateinit var sourcesOptionAdapterFactory: AdapterFactory
	private var sourceList: List<String> = listOf()
	lateinit var sourcesPresentable: SourcesPresentable
	lateinit var sortAndFilterUtils: GalleryFilterHelper
	lateinit var adapterType: String
	lateinit var selectedSourcesPrefsKey: String
	private var selectedSourceValue = ""
	lateinit var inflater: LayoutInflater

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		adapterType = arguments?.getString("adapter_type").orEmpty()
		// A missing argument leaves adapterType empty, so all such screens share one key.
		selectedSourcesPrefsKey = "dvfvsb_%s_1".format(adapterType)
		mLog.debug(logTag, " adapter type: %s, shared Preference key name: filter key: %s", adapterType, selectedSourcesPrefsKey)
	}

	override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		inflater = layoutInflater
		val view = inflater.inflate(R.layout.sources_view, null)
		view?.let {
			filterListView = it.findViewById(R.id.sources_listView)
			relativeLayout = it.findViewById(R.id.sources_layout)
			selectAllButton = it.findViewById(R.id.selectAll)
			selectAllButton.setOnClickListener(this)
			// Does nothing here unless setSources already supplied names; the presenter is asked
			// for options afterwards.
			populateList()
			sourcesPresentable.loadSourcesOptions(mLog)
		} ?: return null
		return view
	}

	private fun populateList() {
		if (sourceList.isNotEmpty()) {
			// Identity mapping of positions; the extra trailing slot is left at 0
			val sourceAdapter = sourcesOptionAdapterFactory.create(inflater, sourceList, IntArray(sourceList.size + 1) { idx ->
				if (idx < sourceList.size) idx else 0
			}, sortAndFilterUtils)
			sourcesOptionsAdapter = sourceAdapter
			sourcesOptionsAdapter.initSelection()
			filterListView.adapter = sourceAdapter
			filterListView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
			filterListView.onItemClickListener = this
			// Saved names are read before the all-true array from initSelection is first passed
			// on; each row is then checked only if its raw name is among them, and with nothing
			// saved every row stays checked.
			val selectedSourceList = sourcesPresentable.getSelectedSources(selectedSourcesPrefsKey)
			sourcesPresentable.saveSelectedSources(sourceAdapter.getSelectedSources())
			relativeLayout.visibility = View.VISIBLE
			sortAndFilterUtils.setListHeightToContent(filterListView)
			for (i in sourceList.indices) {
				if (selectedSourceList.isNotEmpty()) {
					sourceAdapter.getSelectedSources().put(i, selectedSourceList.contains(sourceList[i]))
				} else {
					sourceAdapter.getSelectedSources().put(i, true)
				}
			}
			sourcesPresentable.saveSelectedSources(sourceAdapter.getSelectedSources())
		}
	}

	/**
	 * A null list is ignored; any other list replaces the adapter, so earlier check states are
	 * dropped.
	 */
	override fun setSources(sources: List<String>?) {
		sources?.let {
			sourceList = it
			populateList()
		}
	}

	/**
	 * Flips the row's flag under its mapped key, where a missing key reads as false and so becomes
	 * true; for example, position 1 set true turns false. It then saves and redraws.
	 */
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		val mappedPosition = sourcesOptionsAdapter.getMappedPosition(position)
		selectedSourceValue = sourcesOptionsAdapter.getSourceValueAt(position)
		sourcesOptionsAdapter.setSelectedPosition(mappedPosition)
		run {
			if (sourcesOptionsAdapter.getSelectedSources().get(mappedPosition)) {
				sourcesOptionsAdapter.getSelectedSources().put(mappedPosition, false)
			} else {
				sourcesOptionsAdapter.getSelectedSources().put(mappedPosition, true)
			}
		}
		sourcesPresentable.saveSelectedSources(sourcesOptionsAdapter.getSelectedSources())
		sourcesOptionsAdapter.notifyDataSetChanged()
	}

	override fun onClick(v: View?) {
		if (v != null) {
			when (v.id) {
				R.id.selectAll -> {
					// The adapter exists only after populateList has run with a non-empty list;
					// before that the button does nothing.
					if (this::sourcesOptionsAdapter.isInitialized) {
						sourcesOptionsAdapter.setSelectedPosition(-1)
						sourcesOptionsAdapter.initSelection()
						sourcesPresentable.saveSelectedSources(sourcesOptionsAdapter.getSelectedSources())
						sourcesOptionsAdapter.notifyDataSetChanged()
					}
				}
				else -> {}
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
