/*
 * Read-only profile shape in which only userId is non-null, so every other field may be absent.
 */
package com.minonia.android.userprofilesdk.model

interface UserProfileData {
    val userId: String
    val firstName: String?
    val lastName: String?
    val hasAvatarImage: Boolean?
    val lastModified: String?
    val hashCode: String?
}
