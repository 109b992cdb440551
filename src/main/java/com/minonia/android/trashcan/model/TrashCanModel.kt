/*
 * Declares the trash operations the presenter needs. Fetch, purge and restore report back through
 * the presentable they receive, while usage refresh and vault sync take no receiver.
 */
package com.minonia.android.trashcan.model

import com.minonia.android.trashcan.presenter.TrashCanPresentable

interface TrashCanModel {

    fun fetchTrashCan(trashCanPresentable: TrashCanPresentable)

    fun purgeItems(purgeItemList: HashMap<String, List<String>>, trashCanPresentable: TrashCanPresentable)

    fun restoreItems(restoreItemList: HashMap<String, List<String>>, trashCanPresentable: TrashCanPresentable)

    fun refreshUsage()

    fun startVaultSync()

}
