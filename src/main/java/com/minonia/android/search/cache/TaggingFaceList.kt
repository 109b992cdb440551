/*
 * Acts as the Holder for the people album built from a fixed list of faces. attachTo opens the
 * tagging search screen with a people query, empty-state resources and an analytics source.
 * setImages draws face thumbnails into the holder's image views through the ThumbnailLoader. The
 * face list is never changed after construction, so isEmpty always gives the same answer.
 */
package com.minonia.android.search.cache

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.callback.view.Holder
import com.minonia.android.callback.view.ImageHolder
import com.minonia.android.callback.view.ItemsProvider
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.SearchResourceIds
import com.tracfone.simple.cloud.R

internal class TaggingFaceList(
    private val context: Context,
    private val options: Options,
    private val searchProvider: SearchProvider,
    private val thumbnailProvider: ThumbnailLoader,
    private val header: ItemsProvider,
    private val faces: List<SearchFace>
) : Holder {

    /**
     * Hands back the ItemsProvider given at construction; TaggingPeopleSource passes itself here.
     */
    override fun getPresenter() = header

    override fun attachTo(activity: Activity) {
        activity.startActivity(Intent(
                activity.packageName + ".intent.action.TAGGING_SEARCH"
        ).apply {
            // The query carries this provider's id and the localized people title as the screen
            // title; these are the same values TaggingSearchIntentFactory.createPeopleSearchIntent
            // puts in, so a change in one should be made in the other.
            putExtra("search.query", SearchQuery(
                    searchProvider.id,
                    0,
                    "",
                    context.getString(R.string.tagging_album_people_title)
            ))
            putExtra("search.empty.resource.ids", SearchResourceIds(
                    R.string.tagging_album_people_empty_title,
                    R.string.tagging_album_people_empty_text,
                    R.drawable.asset_emptystate_people
            ))
            putExtra("Source", activity.resources.getString(R.string.tagging_album_analytics_source_albums))
        })
    }

    override fun setImages(images: ImageHolder) {
        // With no faces, no view is bound and the views keep whatever they showed before.
        if (faces.isEmpty()) return
        // Four or more faces fill every image view, otherwise a single face is shown
        if (faces.size >= 4) {
            // Null image views are skipped, and face i goes into view i.
            images.images?.forEachIndexed { index, imageView ->
                val face = faces[index]
                imageView?.let { thumbnailProvider.bindFaceThumbnail(face.id, face.contentToken, face.coordinates, it) }
            }
        } else {
            // With one to three faces only the final one is shown; for example, with faces [a, b]
            // only b is bound into the single image view.
            val face = faces.last()
            images.image?.let { thumbnailProvider.bindFaceThumbnail(face.id, face.contentToken, face.coordinates, it) }
        }
    }

    override val isEmpty: Boolean
        get() = faces.isEmpty()

}
