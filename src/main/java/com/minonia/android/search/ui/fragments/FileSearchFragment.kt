/*
 * Concrete search results screen for files. It pairs a file section adapter that uses the
 * inherited thumbnail loader with a SearchFileModel built from inherited services and this
 * fragment.
 */
package com.minonia.android.search.ui.fragments

import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.models.SearchFileModel
import com.minonia.android.search.ui.adapter.FileSectionAdapter
import com.minonia.android.search.ui.adapter.SectionAdapter

class FileSearchFragment : BaseSearchResultsFragment() {

    override fun createGridItemView(): SectionAdapter<SearchFile> {
        return FileSectionAdapter(activity, thumbnailsProvider, layoutInflater)
    }

    override fun createSearchModel(): BaseSearchModel<SearchFile> {
        // The arguments are positional, so their order must match the SearchFileModel constructor.
        return SearchFileModel(
                searchProviderManager,
                log,
                activity,
                simpleDateFormatFactory,
                false,
                searchBaseView,
                this,
                database,
                searchItemActionProvider,
                localeProvider)
    }
}
