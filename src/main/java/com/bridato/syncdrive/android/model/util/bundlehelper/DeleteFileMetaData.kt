/*
 * Carries a file's path, item type and thumbnail URL as one Serializable value; the constructor
 * arguments are copied straight into mutable, nullable properties.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper

import java.io.Serializable

class DeleteFileMetaData(
    path: String?,
    typeOfItem: String?,
    thumbnailUrl: String?
) : Serializable {

    var typeOfItem: String?
    var thumbnailUrl: String?
    var path: String?

    init {
        this.path = path
        this.typeOfItem = typeOfItem
        this.thumbnailUrl = thumbnailUrl
    }

    companion object {

        private const val serialVersionUID = -5683764868570847693L
    }
}
