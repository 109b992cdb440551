/*
 * Fixed filter id sets for each gallery type, with and without stories. The story variants add id
 * 3, and the family-share sets also contain ids 4 and 5.
 */
package com.minonia.android.filter

object FilterIds {
    private val galleryFilterIds = intArrayOf(1, 2)
    private val galleryWithStoriesIds = intArrayOf(1, 2, 3)
    private val familyShareWithStoriesIds = intArrayOf(1, 2, 3, 4, 5)
    private val familyShareFilterIds = intArrayOf(1, 2, 4, 5)

    val galleryWithoutStoryIds: IntArray = galleryFilterIds
    val familyShareWithoutStoryIds: IntArray = familyShareFilterIds
    val familyShareWithStoryIds: IntArray = familyShareWithStoriesIds
    val galleryWithStoryIds: IntArray = galleryWithStoriesIds
}
