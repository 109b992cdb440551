/*
 * Provides the people album entry by asking TaggingSearchProvider for persons and wrapping the
 * faces in a TaggingFaceList. Each load gets a new result; nothing is cached between calls.
 * Success and failure both reach the caller through callback.onSuccess, so callers never get
 * onError from here. attach and detach do nothing.
 */
package com.minonia.android.search.cache

import android.content.Context
import app.options.Options
import com.minonia.android.callback.Callback
import com.minonia.android.callback.view.ItemsBinder
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.tagging.data.TaggingSearchProvider
import com.tracfone.simple.cloud.R

open class TaggingPeopleSource(
    val context: Context,
    val intentFactory: Options,
    val searchProvider: TaggingSearchProvider,
    val thumbnailProvider: ThumbnailLoader
) : ItemsProvider {

    /**
     * These three overrides return resource ids rather than counts or indexes: the people title
     * string, the people icon and the empty-thumbnail drawable.
     */
    override fun getCount() = R.string.tagging_album_people_title
    override fun getSelectedIndex() = R.drawable.tagging_album_ic_people
    override fun getMaxIndex() = R.drawable.tagging_album_empty_thb_people

    override fun load(callback: Callback<Holder>) {
        searchProvider.searchPersons(SearchQuery(
                R.id.tagging_search_provider_id,
                0,
                "",
                ""
        ), SearchParam(4, null), object : Callback<SearchPersonsResult> {
            override fun onSuccess(result: SearchPersonsResult) {
                val faceList = arrayListOf<SearchFace>()
                if (result.isEmpty().not()) {
                    // map is used only for its side effect: each item's face is appended in result
                    // order.
                    result.content.items.map { faceList.add(it.face) }
                }
                callback.onSuccess(TaggingFaceList(context, intentFactory,
                        searchProvider, thumbnailProvider, this@TaggingPeopleSource, faceList))
            }

            // An error becomes a holder with no faces, so the album still shows and reports
            // isEmpty as true.
            override fun onError(ex: Throwable) {
                callback.onSuccess(TaggingFaceList(context, intentFactory,
                        searchProvider, thumbnailProvider, this@TaggingPeopleSource, emptyList()))
            }
        })
    }

    override fun attach(callback: ItemsBinder) = Unit
    override fun detach(callback: ItemsBinder) = Unit

}
