/*
 * Holds the share selection: the items to share, the query that produced them and optional
 * selected emails. updateDescriptionItems replaces the items and must run before getQueryDto,
 * because that lateinit field is unset until then. The two setters lock on the instance.
 */
package com.minonia.android.share.sdk.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.logging.Logger

class ShareModelImpl(private val log: Logger) : ShareModel {

    companion object {
        private val TAG = ShareModelImpl::class.java.simpleName
    }

    private val descriptionItems = ArrayList<DescriptionItem<*>>()
    private lateinit var queryDto: ListQueryDto

    private var selectedEmails: List<String>? = null

    /**
     * Returns the live list, so later updates show through it.
     */
    fun getDescriptionItems(): ArrayList<DescriptionItem<*>> = descriptionItems

    fun getQueryDto(): ListQueryDto = queryDto

    fun getSelectedEmails(): List<String>? = selectedEmails

    @Synchronized
    fun setSelectedEmails(emails: List<String>?) {
        selectedEmails = emails
    }

    override fun getItemCount(): Int {
        log.debug(TAG, "getNumberOfItems")
        // Group items count as their numberOfElements and all other items as one. For example, a
        // file, a group of 4 and another file give 6.
        return descriptionItems.fold(0) { acc, descriptionItem -> acc + if(descriptionItem is GroupDescriptionItem<*>) descriptionItem.numberOfElements else 1}
    }

    override fun getLastItem(): DescriptionItem<*>? {
        // Null when the list is empty.
        return descriptionItems.takeIf { it.size > 0 }?.get(descriptionItems.size - 1)
    }

    @Synchronized
    fun updateDescriptionItems(descriptionItemList: List<*>, queryDto: ListQueryDto) {
        log.debug(TAG, "updateDescriptionItems")
        this.descriptionItems.clear()
        descriptionItemList.forEach {
            // Null entries and folders are dropped, and every other entry is cast to
            // DescriptionItem.
            if (it != null && it !is FolderDescriptionItem) {
                this.descriptionItems.add(it as DescriptionItem<*>)
            }
        }
        this.queryDto = queryDto
    }
}
