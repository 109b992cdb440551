package com.minonia.android.trash.callbacks

import java.util.HashMap

interface TrashCanApi2 {
    fun getTrashCan(request: TrashRequest, callback: TrashCanCallback)
    /**
     * Map values are nullable lists; both calls report through the same TrashCanCallback type.
     */
    fun deleteTrashItems(itemsMap: HashMap<String, MutableList<String>?>,
                         request: TrashRequest, callback: TrashCanCallback)

    fun restoreTrashItems(itemsMap: HashMap<String, MutableList<String>?>,
                          request: TrashRequest, callback: TrashCanCallback)
}
