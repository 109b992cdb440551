/*
 * Declares trash-can fetch, delete and restore requests, each described by a TrashRequest; delete
 * and restore also take a map of string keys to string lists.
 */
package com.minonia.android.trash.callbacks

import java.util.HashMap

interface TrashCanApi2 {
    fun getTrashCan(request: TrashRequest, callback: TrashCanCallback)
    /**
     * Both calls report through the same TrashCanCallback type.
     */
    fun deleteTrashItems(itemsMap: HashMap<String, List<String>>,
                         request: TrashRequest, callback: TrashCanCallback)

    fun restoreTrashItems(itemsMap: HashMap<String, List<String>>,
                          request: TrashRequest, callback: TrashCanCallback)
}
