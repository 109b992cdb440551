package com.minonia.android.cloudshare.api3

import android.net.Uri
import com.minonia.android.cloudshare.exception.CloudShareException

/**
 * Supplies the parts of one share. Recipients and link may throw CloudShareException, and reset
 * clears the values before the next share.
 */
interface CloudShareProvider {

    /**
     * get title of the share
     */
    fun getTitle(): String

    /**
     * get subject of the share
     */
    fun getSubject(): String

    /**
     * get message string shared to recipient
     */
    fun getMessage(): String

    /**
     * get image uri to be shared along with the link
     */
    fun getImageUri(): Uri?

    /**
     * get User selected recipients
     */
    @Throws(CloudShareException::class)
    fun getRecipients(): List<String?>

    /**
     * get link of the shared item
     */
    @Throws(CloudShareException::class)
    fun getLink(): String?

    /**
     * reset all the values
     */
    fun reset()
}
