/*
 * Picks the storage permission set when called: three names under scoped storage, otherwise the
 * basic two.
 */
package com.bridato.syncdrive.android.model.permission

import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.TargetApi
import android.os.Build
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper

interface Permissions {

    companion object {
        @TargetApi(Build.VERSION_CODES.Q)
        fun getStoragePermissions(): Array<String> {
            // Each call checks MediaStoreHelper again and returns a new array, unlike the
            // PermissionGroups fields, which keep one result.
            return if (MediaStoreHelper.isScopedStorage()) {
                arrayOf(
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE,
                    ACCESS_MEDIA_LOCATION
                )
            } else {
                getBasicStoragePermissions()
            }
        }

        /**
         * Also serves as the non-scoped branch of getStoragePermissions.
         */
        fun getBasicStoragePermissions(): Array<String> = arrayOf(
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE
        )
    }
}
