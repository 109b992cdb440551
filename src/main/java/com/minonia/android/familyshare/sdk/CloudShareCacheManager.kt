/*
 * Declares a cache of share state in which each value has its own getter and setter, with clear to
 * drop everything at once.
 */
package com.minonia.android.familyshare.sdk

import android.net.Uri
import java.util.Date

interface CloudShareCacheManager {

    fun getMemberLcids(): List<String>

    /**
     * The setter takes a Set, so duplicates never reach it, while getMemberLcids hands the values
     * back as a List.
     */
    fun setMemberLcids(memberLcids: Set<String>)

    /**
     * Unlike most getters here, this returns a non-null Date, so implementations need a value even
     * before any set.
     */
    fun getLastFetchTime(): Date

    fun setLastFetchTime(lastFetchTime: Date)

    fun getTokenExpiration(): Date?

    fun setTokenExpiration(tokenExpiration: Date)

    fun getAuthToken(): String?

    fun setAuthToken(authToken: String)

    fun getOwnerUid(): String?

    fun getShareUid(): String?

    fun setShareUid(shareUid: String)

    fun getFamilyShareUri(): Uri?

    fun setFamilyShareUri(familyShareUri: Uri)

    fun getRepoName(): String?

    fun setRepoName(repoName: String)

    fun setOwnerUid(ownerUid: String)

    fun getThumbnailUrl(): String?

    fun setThumbnailUrl(thumbnailUrl: String)

    fun clear()
}
