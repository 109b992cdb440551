package com.minonia.android.features.privatefolder

import android.app.Activity

/**
 * Elements of the star-projected item lists can only be read as Any?, so implementations must cast
 * them to the types they handle.
 */
interface PrivateFolderActions {

    /**
     * This method launches the Private Folder.
     * @param activity Activity context used to launch the private folder
     */
    fun openPrivateFolder(activity: Activity)

    /**
     * This method is used to move files/folders from normal location to Private Folder.
     * @param items The list of objects to be moved
     * @param activity Activity context
     */
    fun moveItemsToPrivateFolder(items: MutableList<*>, activity: Activity)

    /**
     * This method is used to check if Private Folder is available.
     * @return Returns TRUE if Private Folder can be used, FALSE in other case.
     */
    fun isPrivateFolderAvailable(): Boolean

    /**
     * This method is used to copy files/folders from the normal location to private folder.
     * @param items The list of objects to be copied
     * @param activity Activity context
     */
    fun copyItemsToPrivateFolder(items: MutableList<*>, activity: Activity)

    /**
     * This method is used to notify the status of an item.
     * @param repoLocation The repository location
     * @param tokenType The token type
     * @param currentStatus The current status
     */
    fun notifyItemStatus(repoLocation: String, tokenType: String,
                         currentStatus: Int)

    /**
     * This method is used to delete files/folders from the Private Folder.
     * @param items The list of objects to be deleted
     * @param activity Activity context
     */
    fun deleteItemsFromPrivateFolder(items: MutableList<*>, activity: Activity)

    /**
     * This Method is used to share a public link
     * @param activity Activity context which triggers the public shares
     * @param linksMap list of links to be shared
     */
    fun sendLinkWithParams(activity: Activity, linksMap: HashMap<String, String>)
}
