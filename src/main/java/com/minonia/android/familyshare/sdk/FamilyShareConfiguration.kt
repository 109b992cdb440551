package com.minonia.android.familyshare.sdk

import android.net.Uri
import com.google.gson.Gson
import com.minonia.android.cloudshare.api.ShareApi
import com.minonia.android.cloudshare.config.ShareConfiguration
import com.minonia.android.cloudshare.exception.CloudShareException
import com.minonia.android.cloudshare.retrofit.model.QueryParameters
import com.minonia.android.cloudshare.retrofit.model.ResourceSummaryGroup
import com.minonia.android.cloudshare.retrofit.model.ShareFilter
import com.minonia.android.cloudshare.retrofit.model.ShareSearchCriteria
import com.minonia.android.cloudshare.api2.ShareApi as CloudShareService
import com.minonia.android.logging.Logger
import com.minonia.android.cloudshare.api3.CloudShareProvider
import com.minonia.salt.configuration.modules.SaltConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Provider

class FamilyShareConfiguration(
        private val log: Logger,
        private val accessTokenProvider: AccessTokenProvider,
        private val cloudShareCacheManager: CloudShareCacheManager,
        private val cloudShareApiProvider: Provider<ShareApi>,
        private val cloudShareService: CloudShareService,
        private val familySharePollingIntervalConfiguration: Counter
): SaltConfig(), CloudShareProvider {

    private val logTag: String = FamilyShareConfiguration::class.java.simpleName
    /**
     * Returns the preview URL from the cache, fetching the family share info first if it is not cached.
     * If it still cannot be retrieved, throws CloudShareException.
     *
     * @return The preview URL.
     */
    override fun getTitle(): String = run {
            // This is a double-checked lookup. The cache is read without the lock and read again
            // under it, so concurrent callers trigger at most one updateFamilyShareInfo. The
            // lambda is invoked immediately.
            return cloudShareCacheManager.getOwnerUid() ?: synchronized(this) {
                cloudShareCacheManager.getOwnerUid() ?: {
                    updateFamilyShareInfo()
                    cloudShareCacheManager.getOwnerUid() ?: throw CloudShareException(
                            "There was a problem retrieving the info from Cloud Share.")
                }()
            }
        }

    /**
     * Returns the share UID from the cache, fetching the family share info first if it is not cached.
     * If it still cannot be retrieved, throws CloudShareException.
     *
     * @return The share UID.
     */
    override fun getLink(): String? = run {
            // Same double-checked lookup as title, keyed on the share UID.
            return cloudShareCacheManager.getShareUid() ?: synchronized(this) {
                cloudShareCacheManager.getShareUid() ?: {
                    updateFamilyShareInfo()
                    cloudShareCacheManager.getShareUid() ?: throw CloudShareException(
                            "There was a problem retrieving the info from Cloud Share.")
                }()
            }
        }

    /**
     * Returns the repository name from the cache, fetching the family share info first if it is not cached.
     * If it still cannot be retrieved, throws CloudShareException.
     *
     * @return The repository name.
     */
    override fun getMessage(): String = run {
            // Same double-checked lookup as title. Because this never returns null, callers can
            // use message!! safely.
            return cloudShareCacheManager.getRepoName() ?: synchronized(this) {
                cloudShareCacheManager.getRepoName() ?: {
                    updateFamilyShareInfo()
                    cloudShareCacheManager.getRepoName() ?: throw CloudShareException(
                            "There was a problem retrieving the info from Cloud Share.")
                }()
            }
        }

    /**
     * Returns the family share URI from the cache, fetching the family share info first if it is not cached.
     * If it still cannot be retrieved, throws CloudShareException.
     *
     * @return The family share URI.
     */
    override fun getImageUri(): Uri? = run {
            log.debug(logTag, "getFamilyShareUrl");
            // Same double-checked lookup as title, keyed on the family share URI.
            return cloudShareCacheManager.getFamilyShareUri() ?: synchronized(this) {
                cloudShareCacheManager.getFamilyShareUri() ?: {
                    updateFamilyShareInfo()
                    cloudShareCacheManager.getFamilyShareUri() ?: throw CloudShareException(
                            "There was a problem retrieving the info from Cloud Share.")
                }()
            }
        }

    /**
     * Fetch the latest List of lcids from CloudShare Server if the configured polling interval has passed since
     * the last fetch or if the cache is empty, otherwise return the List of lcids from the Cache.
     * Throws a CloudShareException if the server returns no members.
     *
     * @return The List<String> of member lcids
     **/
    override fun getRecipients(): List<String?> = run {
            val lastClientFetchTime = cloudShareCacheManager.getLastFetchTime()
            val timeWindow = familySharePollingIntervalConfiguration.count()

            // The interval is added to epoch milliseconds, so it is treated as milliseconds. For
            // example, with a last fetch at 1,000,000 and an interval of 60,000, the next read
            // after 1,060,000 goes to the server.
            return if (lastClientFetchTime.time + timeWindow < System.currentTimeMillis()) {
                /* Fetch new members as its been longer than [timeWindow] since the last fetch*/
                fetchMemberLcids()
            } else {
                /* Get members from Cache */
                var lcids: List<String> = cloudShareCacheManager.getMemberLcids()

                // Even inside the polling window, an empty cache still forces a server fetch.
                if (lcids.isEmpty()) {
                    /* Get members from Server as cache is empty */
                    lcids = fetchMemberLcids()
                }
                log.debug(logTag, StringBuilder("Returning member lcids from Cache:")
                        .append(lcids.size).append(lcids.toString()).toString())
                lcids
            }
        }

    /**
     * Returns the cloud share Token (as a String), refreshing it if it has expired, or throws a CloudShareException.
     *
     * @return A String representing the Cloud Share token.
     */
    override fun getSubject(): String = run {
            // A cached token whose expiration is already past is refreshed by passing the token
            // itself, which takes the Refresh Share path. A token with no stored expiration is
            // returned as is.
            return cloudShareCacheManager.getAuthToken()?.let { cloudShareToken ->
                cloudShareCacheManager.getTokenExpiration()?.run {
                    if (this.before(Date())) {
                        refreshAuthToken(cloudShareToken)
                    } else {
                        cloudShareToken
                    }
                } ?: cloudShareToken
            } ?: synchronized(this) {
                // With no cached token, the cache is rechecked under the lock and then
                // refreshAuthToken(null) is called, which takes the Get share path.
                cloudShareCacheManager.getAuthToken() ?: refreshAuthToken(null)
            }
        }

    /**
     * Returns the thumbnail URL from the cache, fetching the family share info first if it is not cached.
     * If it still cannot be retrieved, throws CloudShareException.
     *
     * @return The thumbnail URL.
     */
    override fun getHost(): String? = run {
            return cloudShareCacheManager.getThumbnailUrl() ?: synchronized(this) {
                cloudShareCacheManager.getThumbnailUrl() ?: {
                    updateFamilyShareInfo()
                    cloudShareCacheManager.getThumbnailUrl() ?: throw CloudShareException(
                            "There was a problem retrieving the info from Cloud Share.")
                }()
            }
        }

    /**
     * Clears the cached Cloud Share values.
     */
    override fun reset() {
        cloudShareCacheManager.clear()
    }

    private fun fetchMemberLcids(): List<String> {
        log.debug(logTag, "Making get members network call");

        val sharedId = getMessage() // Guaranteed to be non-null

        val headers = HashMap<String, String>().apply {
            // This header carries the share token from subject, which may itself trigger a
            // refresh, not the access token used by buildAuthHeader.
            put("Authorization", String.format("NWB token=\"%s\" authVersion=\"1.0\"", getSubject()))
        }

        val cloudShareProvider = CloudShareRequest(cloudShareApiProvider.get(), Gson(), headers, 0, "")
        // Only the first page is requested: nextKey is null and at most 20 members are asked for.
        val limit = 20
        val nextKey: String? = null
        val queryParameters = QueryParameters(nextKey, limit)
        val membersResponseModel = cloudShareService.getShareMembers(sharedId, queryParameters, cloudShareProvider)

        val members = ArrayList<String>()
        membersResponseModel?.run {
            this.members?.run {
                // Members without a userUid are dropped.
                this.filter { member -> member?.userUid != null }
                        .apply {
                            forEach { members.add(it!!.userUid!!) }
                        }
            }
        }

        // The cache stores a set, so duplicates collapse there. The list returned below is the
        // members list as built.
        cloudShareCacheManager.setMemberLcids(members.toSet())

        val fetchTime = Date()
        // The fetch time is recorded before the emptiness check, so an empty result still restarts
        // the polling window.
        cloudShareCacheManager.setLastFetchTime(fetchTime)

        val lcids = cloudShareCacheManager.getMemberLcids()

        log.debug(logTag, StringBuilder("Returning member lcids from server:")
                .append(lcids.size)
                .append(lcids.toString())
                .toString())

        // Emptiness is checked on the cache read-back, so this throws whenever the server yielded
        // no usable member.
        if (lcids.isEmpty()) {
            throw CloudShareException("There was a problem retrieving the share members from Cloud Share.")
        }

        return members
    }


    /**
     * Makes a call to either the Get share API or the Refresh Share API depending on if a value was provided.
     * If called with a non-null value then the Refresh Share API is called with it.
     * If called with null, the Get share API is called with the shared ID.
     * The token and expiration date received from server are set in the cache.
     * If there is an error getting the token or parsing the expiration date, a CloudShareException is thrown.
     *
     * @param sharedId If null, the Get share API is called to fetch the latest token.
     *                 Otherwise, the Refresh Share API is called with the provided value.
     * @return A String representing the new Cloud Share Token.
     */
    private fun refreshAuthToken(sharedId: String?): String {
        val headers = HashMap<String, String?>().apply {
            put("Authorization", buildAuthHeader())
        }
        val cloudShareProvider = CloudShareRequest(cloudShareApiProvider.get(), Gson(), headers, 0, "")
        // Null means the Get share API, looked up by repository name. Any other value is sent to
        // the Refresh Share API.
        val shareModel  = if (sharedId == null) {
            cloudShareService.getShare(getMessage(), cloudShareProvider)
        } else {
            cloudShareService.refreshShare(sharedId, cloudShareProvider)
        }
        val shareToken = shareModel?.shareToken
        val expirationDateString = shareModel?.expirationDate

        // Both the token and the expiration must be present; the cache is never written with only
        // one of them.
        if (shareToken == null || expirationDateString == null)
            throw CloudShareException("There was a problem retrieving the share token from Cloud Share.")

        val expirationDate: Date? = try {
            // The 'Z' is matched as a literal, so the text is read in the device's default time
            // zone. A new formatter is built per call because SimpleDateFormat holds mutable parse
            // state.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US)
            dateFormat.parse(expirationDateString)
        } catch (e: ParseException) {
            throw CloudShareException(
                    "There was a problem parsing the expiration date: " + expirationDateString
            )
        }
        cloudShareCacheManager.setAuthToken(shareToken)
        // parse either returns a Date or throws ParseException, which is handled above, so the
        // value is non-null here.
        cloudShareCacheManager.setTokenExpiration(expirationDate!!) //force non-null
        // The value is read back from the cache rather than taken from shareToken, so a cache that
        // did not keep it causes a throw.
        return cloudShareCacheManager.getAuthToken()
                ?: throw CloudShareException("There was a problem retrieving the share token from Cloud Share.")
    }

    /**
     * Fetches the family shares from the Query Shares API and caches the family share URL, thumbnail URL,
     * repository name, share UID and owner UID of the first share with a family share resource group.
     * If the shares or any of these values cannot be retrieved, throws CloudShareException.
     */
    private fun updateFamilyShareInfo() {
        log.debug(logTag, "updateFamilyShareInfo")
        //1. do the network call to get the info
        val headers = HashMap<String, String?>().apply {
            put("Authorization", buildAuthHeader())
        }
        val cloudShareProvider = CloudShareRequest(cloudShareApiProvider.get(), Gson(), headers, 0, "")
        val shareSearchCriteria = ShareSearchCriteria(null, ShareFilter.FAMILYSHARE, null, null, null)
        val sharesModel = cloudShareService.getSharesInfo(shareSearchCriteria, cloudShareProvider)
        //2. Process the results and cache all the required data in dB
        log.debug(logTag, "processCloudShareGet")
        // A null shares list throws. An empty list caches nothing and does not throw, so the
        // calling getter throws instead.
        sharesModel?.shares.run {
            log.debug(logTag, "shares in processCloudShareGet is $this")
            if (this != null) {
                log.debug(logTag, "processShares")
                for (share in this) {
                    var familyShareUrl: String? = null
                    var thumbnailUrl: String? = null
                    val resourceSummaryGroups = share.resourceSummaryGroups
                    val ownerUid = share.owner?.uid
                    val sharedId = share.uid

                    if(!resourceSummaryGroups.isNullOrEmpty()) {
                        // Only a group with type "repo" and subType "FS" qualifies. Shares without
                        // such a group are skipped.
                        val familyShareSummaryGroup: ResourceSummaryGroup? =
                                resourceSummaryGroups.firstOrNull { it.type == "repo" && it.subType == "FS" }

                        if (familyShareSummaryGroup != null) {
                            val sample = familyShareSummaryGroup.sample
                            val repoName = sample?.name
                            sample?.links.run {
                                val links = this
                                // A matching group with no links throws instead of moving on to
                                // the next share.
                                if (links.isNullOrEmpty()) {
                                    throw CloudShareException("There was a problem retrieving the info from Cloud Share.")
                                }else{
                                    for (link in links.filterNotNull()) {
                                        // A later link with the same rel overwrites an earlier
                                        // one.
                                        when (link.rel) {
                                            "dv" -> familyShareUrl = link.href
                                            "thumbnail" -> thumbnailUrl = link.href
                                        }
                                    }
                                }
                            }

                            log.debug(logTag, "saveFamilyShareUrlRepoNameShareUidOwnerUid");
                            //save the FS url, thumbnail url, repo name, sharedID and owner uid in DB
                            if (familyShareUrl != null && thumbnailUrl != null && repoName!= null && sharedId!= null && ownerUid!= null) {
                                // For example, "a/b" becomes "a/b/", while a URL already ending in
                                // '/' is kept unchanged.
                                cloudShareCacheManager.setFamilyShareUri(Uri.parse(addTrailingSlash(familyShareUrl!!)))
                                cloudShareCacheManager.setThumbnailUrl(addTrailingSlash(thumbnailUrl!!))
                                cloudShareCacheManager.setRepoName(repoName)
                                cloudShareCacheManager.setShareUid(sharedId)
                                cloudShareCacheManager.setOwnerUid(ownerUid)

                                break
                            } else {
                                throw CloudShareException("There was a problem retrieving the info from Cloud Share.")
                            }


                        }
                    }
                }
            } else {
                log.debug(logTag, "shares Throwing in processCloudShareGet is $this")
                throw CloudShareException("There was a problem retrieving the info from Cloud Share.")
            }
        }
    }

    private fun addTrailingSlash(url: String): String {
        log.debug(logTag, "addSlashIfNecessary", url)
        var urlToParse = url
        if (!urlToParse.endsWith('/')) {
            urlToParse = urlToParse + "/"
        }
        return urlToParse
    }

    /**
     * Builds the Cloud Share auth header from the access token.
     *
     * @return String containing the auth header for Cloud Share.
     */
    private fun buildAuthHeader(): String {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", accessTokenProvider.accessToken)
    }

    /**
     * setRetries and getRetries write and read the page value given to the constructor.
     */
    class CloudShareRequest(private val api: ShareApi?, private val gson: Gson, private var requestHeaders: Map<String, String?>, private var page: Int, private val userUid: String): ShareConfiguration {
        override fun getShareApi(): ShareApi? {
            return api
        }

        override fun getHeaders(): Map<String, String?> {
            return requestHeaders
        }

        override fun getUserUid(): String {
            return userUid
        }

        override fun getGson(): Gson {
            return gson
        }

        override fun setRetries(retries: Int) {
            this.page = retries
        }

        override fun getRetries(): Int {
            return page
        }
    }
}
