/*
 * Coordinates reads and writes of user profiles among a local profile cache, a network manager and
 * a shared-preferences timestamp of the last successful list poll. List reads use the cache until
 * the configured timeout has passed since that timestamp, or until the cache lacks a requested
 * member. A network list result replaces the cached profiles and refreshes the timestamp.
 * Single-profile reads try the cache when asked and fall back to the network, caching what comes
 * back. Creates and updates go to the network first and, on success, are mirrored into the cache
 * under the configured user id. Most work runs in GlobalScope coroutines, with cache and network
 * calls on the io context.
 */
package com.minonia.android.userprofilesdk

import android.content.Context
import android.content.SharedPreferences
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.cache.UserProfileCache
import com.minonia.android.userprofilesdk.coroutines.DispatcherProvider
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.network.UserProfileNetworkManager
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import com.minonia.android.userprofilesdk.service.UserProfileCallback
import com.minonia.android.userprofilesdk.service.UserProfileServiceManageable
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The poll timestamp is kept in a named shared-preferences file, not in a field, so every instance
 * built with the same app context reads and writes the same value.
 */
internal class UserProfileServiceManager(
    private var log: Logger,
    private val userProfileNetworkManager: UserProfileNetworkManager,
    private val userProfileCacheManager: UserProfileCache,
    private val userProfileServiceConfiguration: UserProfileServiceConfigurable,
    private val context: Context,
    private val contextPool: DispatcherProvider
) : UserProfileServiceManageable {
    /**
     * Serves profiles for the given member ids from the cache while the poll timeout has not
     * passed and the cache holds a profile for every requested member. Otherwise it fetches them
     * from the network.
     */
    override fun getProfilesByIds(
        memberLcids: List<String>,
        onGetUserProfileListSuccess: (List<UserProfileData>) -> Unit,
        onGetUserProfileListFailed: (errorType: Long) -> Unit
    ) {
        // The file name and the "lastPolledDate" key are the same ones that saveLastPolledDate
        // writes and clearCache removes, so all three places must change together.
        val syncSharedPref: SharedPreferences = context.getSharedPreferences(
            "com.minonia.android.userprofile.prefs",
            Context.MODE_PRIVATE
        )
        // A missing key yields 0, the epoch, so on a first run or after clearCache the period
        // counts as elapsed for any timeout smaller than the current time in milliseconds.
        val lastDate: Date = Date(
            syncSharedPref.getLong(
                "lastPolledDate",
                0L
            )
        )
        // The timeout is added to the stored milliseconds. Example: last poll at 1,000,000,
        // timeout 60,000 and now 1,050,000 give 1,060,000 < 1,050,000, which is false, so the
        // cache path is taken. At now 1,070,000 the test is true and the network is asked.
        val isPeriodElapsed: Boolean = lastDate.time +
                userProfileServiceConfiguration.timeout < System.currentTimeMillis()
        if (isPeriodElapsed) {
            log.debug("UserProfileLogTag", "Inside isPeriod for Get Profiles Elapsed is true")
            // The cache is not read here, because the network result replaces the cached profiles
            // for these ids.
            getProfileListFromNetwork(memberLcids, onGetUserProfileListSuccess, onGetUserProfileListFailed)
        } else {
            log.debug("UserProfileLogTag", "Inside isPeriod for Get Profiles Elapsed is false")
            // The cache path runs in a coroutine, so this method returns before either callback
            // fires.
            GlobalScope.launch(contextPool.defaultContext) {
                val userProfileLists = withContext(contextPool.ioContext) {
                    userProfileCacheManager.getAllProfiles()
                }
                // Short-circuit: pruneProfiles, which deletes cached non-members, runs only when
                // the cache is non-empty. A true result means some member is absent, and then the
                // whole list is refetched, not just the missing ids.
                if (userProfileLists.isNullOrEmpty() || pruneProfiles(memberLcids, userProfileLists)) {
                    log.debug(
                        "UserProfileLogTag",
                        "Profiles does not exist in cache so making Get Profiles call"
                    )
                    getProfileListFromNetwork(memberLcids, onGetUserProfileListSuccess, onGetUserProfileListFailed)
                } else {
                    log.debug(
                        "UserProfileLogTag",
                        "Get Profiles Success from cache" + userProfileLists
                    )
                    // The list was read before pruning, so it still holds the deleted non-members,
                    // and the filter drops them. Example: members [a, b] with cache [a, b, c]
                    // delete c and deliver [a, b].
                    launchOnUserProfileListGetResultOnSuccess(
                        userProfileLists.filter { memberLcids.contains(it.userId) },
                        onGetUserProfileListSuccess
                    )
                }
            }
        }
    }

    override fun getAllProfiles(
        onRefreshProfileListSuccess: (List<UserProfileData>) -> Unit,
        onGetUserProfileListFailed: (errorType: Long) -> Unit
    ) {
        // Unlike the other reads, the cache is queried on the calling thread with no context
        // switch. An empty or null cache is reported as error 0 rather than triggering a network
        // fetch.
        val userProfiles = userProfileCacheManager.getAllProfiles()
        if (userProfiles.isNullOrEmpty()) {
            launchOnUserProfileListGetResultOnFailure(
                0L,
                onGetUserProfileListFailed
            )
        } else {
            log.debug("UserProfileLogTag", "Refresh Profiles Success from cache" + userProfiles)
            launchOnUserProfileListGetResultOnSuccess(userProfiles, onRefreshProfileListSuccess)
        }
    }

    override fun getProfile(
        fromCache: Boolean,
        lcid: String,
        onUserProfileGetResultOnSuccess: (UserProfileData) -> Unit,
        onUserProfileGetResultOnFailure: (errorType: Long) -> Unit
    ) {
        // The cache path ignores the poll timeout, so a cached profile is returned however old it
        // is.
        if (fromCache) {
            log.debug("UserProfileLogTag", "Get Profile from Cache")
            GlobalScope.launch(contextPool.defaultContext) {
                val profileCached = withContext(contextPool.ioContext) {
                    userProfileCacheManager.getProfile(lcid)
                }
                if (profileCached != null) {
                    log.debug(
                        "UserProfileLogTag",
                        "Get Profile Success from cache" + "${profileCached.firstName}"
                    )
                    launchOnUserProfileGetResultOnSuccess(profileCached, onUserProfileGetResultOnSuccess)
                } else {
                    log.debug("UserProfileLogTag", "Profile does not exist in db")
                    // This already runs on the default context; getProfileFromNetwork launches its
                    // own coroutine.
                    getProfileFromNetwork(lcid, onUserProfileGetResultOnSuccess, onUserProfileGetResultOnFailure)
                }
            }

        } else {
            getProfileFromNetwork(lcid, onUserProfileGetResultOnSuccess, onUserProfileGetResultOnFailure)
        }
    }

    override fun updateProfile(
        firstName: String,
        lastName: String,
        profileCode: String,
        callback: UserProfileCallback
    ) {
        // isEnabled gates the network call. When it is false, error 1 is given synchronously on
        // the caller's thread.
        if (userProfileServiceConfiguration.isEnabled) {
            GlobalScope.launch(contextPool.defaultContext) {
                val responseUpdateProfile = withContext(contextPool.ioContext) {
                    userProfileNetworkManager.updateProfile(firstName, lastName, profileCode)
                }
                if (responseUpdateProfile != null) {
                    if (responseUpdateProfile.isSuccessful) {
                        log.debug("UserProfileLogTag", "Update Profile Success ")
                        // The cache entry is keyed by the configured userId, not by profileCode,
                        // and this write runs on the default context rather than the io context.
                        userProfileCacheManager.updateProfile(
                            userProfileServiceConfiguration.userId,
                            firstName,
                            lastName
                        )
                        // The write methods call their callback directly inside the coroutine on
                        // the default context, while the reads go through the launchOn helpers.
                        callback.onSuccess()
                    } else {
                        // The x-error-code header is parsed as a number. A missing header gives
                        // null, so the comparison fails and the generic 0 branch is taken.
                        if (1100L == responseUpdateProfile
                                .headers()["x-error-code"]?.toLong()
                        ) {
                            log.debug(
                                "UserProfileLogTag", "Create Profile Failed " +
                                     responseUpdateProfile.code()
                            )
                            callback.onFailure(1100L)
                        } else {
                            log.debug(
                                "UserProfileLogTag", "Create Profile Failed " + responseUpdateProfile.code()
                            )
                                callback.onFailure(0L)
                        }
                    }
                }
                // This is a separate null check. Together with the branch above it, the callback
                // is called exactly once per request.
                if (responseUpdateProfile == null) {
                    callback.onFailure(0L)
                }
            }
        } else {
            log.debug(
                "UserProfileLogTag", "Update Profile Failed due to unavailable network"
            )
            callback.onFailure(1L)
        }
    }

    override fun createProfile(
        firstName: String,
        lastName: String,
        callback: UserProfileCallback
    ) {
        // Uses the same gating and error-code scheme as updateProfile, but two server codes are
        // told apart: 1101 is checked first, then 1100, and anything else becomes 0.
        if (userProfileServiceConfiguration.isEnabled) {
            GlobalScope.launch(contextPool.defaultContext) {
                val responseCreate = withContext(contextPool.ioContext) {
                    userProfileNetworkManager.createProfile(firstName, lastName)
                }

                if (responseCreate != null) {
                    if (responseCreate.isSuccessful) {
                        log.debug("UserProfileLogTag", "Create Profile Success ")
                        // Stores a profile built from the names under the configured userId, so
                        // later cache reads find it without a fetch.
                        userProfileCacheManager.insertUserProfileByName(
                            userProfileServiceConfiguration.userId,
                            firstName,
                            lastName
                        )
                        callback.onSuccess()
                    } else {
                        if (1101L == responseCreate
                                .headers()["x-error-code"]?.toLong()
                        ) {
                            log.debug(
                                "UserProfileLogTag", "Create Profile Failed " +
                                     responseCreate.code()
                            )
                            callback.onFailure(1101L)
                        } else {
                            val createFailed = responseCreate.headers()["x-error-code"]
                            if (1100L == createFailed?.toLong()) {
                                log.debug(
                                    "UserProfileLogTag", "Create Profile Failed " +
                                            responseCreate.code()
                                )
                                callback.onFailure(1100L)
                            } else {
                                log.debug(
                                    "UserProfileLogTag", "Create Profile Failed " +
                                         responseCreate.code()
                                )
                                callback.onFailure(0L)
                            }
                        }

                    }
                }
                if (responseCreate == null) {
                    callback.onFailure(0L)
                }
            }
        } else {
            log.debug(
                "UserProfileLogTag", "Create Profile Failed due to unavailable network"
            )
            callback.onFailure(1L)
        }
    }

    override fun clearCache() {
        // Removing the timestamp after clearing the cache makes the next getProfilesByIds treat
        // the period as elapsed, so it goes to the network even before the timeout has run.
        userProfileCacheManager.clear()
        val syncSharedPref: SharedPreferences = context.getSharedPreferences(
            "com.minonia.android.userprofile.prefs",
            Context.MODE_PRIVATE
        )
        // apply writes to disk asynchronously, but the in-memory value is removed at once, so a
        // following read in this process already sees the default of 0.
        syncSharedPref.edit()
            .remove("lastPolledDate")
            .apply()
    }

    /**
     * getProfilesByIds uses this for both the elapsed case and the cache-miss case. Each of the
     * four outcomes (disabled, success, failed response, null response) ends in exactly one list
     * callback.
     */
    private fun getProfileListFromNetwork(
        memberLcids: List<String>,
        onGetUserProfileListSuccess: (List<UserProfileData>) -> Unit,
        onGetUserProfileListFailed: (errorType: Long) -> Unit
    ) {
        if (userProfileServiceConfiguration.isEnabled) {
            GlobalScope.launch(contextPool.defaultContext) {
                val response = withContext(contextPool.ioContext) {
                    userProfileNetworkManager.getProfiles(memberLcids)
                }

                if (response != null) {
                    if (response.isSuccessful) {
                        log.debug(
                            "UserProfileLogTag",
                            "Get Profiles call Success " + response.body()
                        )
                        // The cache write and the timestamp update both happen before the success
                        // callback is launched.
                        userProfileCacheManager.replaceProfiles(
                            memberLcids,
                            response.body() as List<UserProfileData>
                        )
                        // Only this success branch saves the poll timestamp. On any failure the
                        // old timestamp stays, so later calls keep measuring the timeout from the
                        // last good poll.
                        saveLastPolledDate(Date())
                        launchOnUserProfileListGetResultOnSuccess(
                            response.body() as List<UserProfileData>,
                            onGetUserProfileListSuccess
                        )
                    } else {
                        if (1100L == response
                                .headers()["x-error-code"]?.toLong()
                        ) {
                            log.debug(
                                "UserProfileLogTag", "Get Profiles call Failed Profile Not Found " + response.code()
                            )
                            launchOnUserProfileListGetResultOnFailure(
                                1100L,
                                onGetUserProfileListFailed
                            )
                        } else {
                            log.debug(
                                "UserProfileLogTag", "Get Profiles call Failed with unknown error" + response.code()
                            )
                            launchOnUserProfileListGetResultOnFailure(
                                0L,
                                onGetUserProfileListFailed
                            )
                        }
                    }
                }
                if (response == null) {
                    launchOnUserProfileListGetResultOnFailure(0L, onGetUserProfileListFailed)
                }
            }
        } else {
            log.debug(
                "UserProfileLogTag", "Get Profiles network Failed due to unavailable network"
            )
            // The disabled case reports error 1 through the launch helper, so here the failure
            // arrives asynchronously, unlike in the write methods.
            launchOnUserProfileListGetResultOnFailure(1L, onGetUserProfileListFailed)
        }
    }

    /**
     * Single-profile counterpart of the list fetch. On success it inserts the body into the cache
     * but never touches the poll timestamp, so it does not delay a later list refetch.
     */
    private fun getProfileFromNetwork(
        userLcid: String,
        onUserProfileGetResultOnSuccess: (UserProfileData) -> Unit,
        onUserProfileGetResultOnFailure: (errorType: Long) -> Unit
        ) {
        if (userProfileServiceConfiguration.isEnabled) {
            GlobalScope.launch(contextPool.defaultContext) {
                val response = withContext(contextPool.ioContext) {
                    userProfileNetworkManager.getProfile(userLcid)
                }
                if (response != null) {
                    if (response.isSuccessful) {
                        log.debug(
                            "UserProfileLogTag",
                            "Get Profile Success " + response.body()
                        )
                        val profile = response.body() as UserProfileData
                        userProfileCacheManager.insertUserProfile(profile)
                        launchOnUserProfileGetResultOnSuccess(profile, onUserProfileGetResultOnSuccess)
                    } else {
                        if (1100L == response
                                .headers()["x-error-code"]?.toLong()
                        ) {
                            log.debug(
                                "UserProfileLogTag", "Get Profile Failed " + response.code()
                            )
                            launchOnUserProfileGetResultOnFailure(1100L, onUserProfileGetResultOnFailure)
                        } else {
                            log.debug(
                                "UserProfileLogTag", "Get Profile Failed with status" + response.code()
                            )
                            log.debug("UserProfileLogTag",
                             "Get Profile Failed with x-error-code" + response.headers()["x-error-code"])
                            // Any failure other than 1100, including a header that is absent, is
                            // reported as the generic error 0.
                            launchOnUserProfileGetResultOnFailure(0L, onUserProfileGetResultOnFailure)
                        }
                    }
                }
                if (response == null) {
                    launchOnUserProfileGetResultOnFailure(0L, onUserProfileGetResultOnFailure)
                }
            }
        } else {
            log.debug("UserProfileLogTag",
             "Get Profile Failed due to unavailable network")
            launchOnUserProfileGetResultOnFailure(1L, onUserProfileGetResultOnFailure)
        }

    }

    /**
     * Stores milliseconds since the epoch, which getProfilesByIds reads back through the same file
     * and key.
     */
    private fun saveLastPolledDate(date: Date) {
        val sharedPref: SharedPreferences = context.getSharedPreferences(
            "com.minonia.android.userprofile.prefs",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putLong("lastPolledDate", date.time)
        editor.apply()
    }

    /**
     * Deletes cached profiles that are no longer members and returns true
     * when any member has no cached profile.
     */
    fun pruneProfiles(memberLcids: List<String>, userProfiles: List<UserProfileData>): Boolean {
        var isRequired = false
        // The cached ids are taken before any deletes. Example: members [a, b] and cached
        // [a, c, d] delete c and d, and b is missing, so a network call is needed.
        val cachedIds = userProfiles.map { it.userId }
        // Each cached profile whose id is not a member is deleted one by one. With an empty member
        // list, every cached profile is deleted and false is returned, so getProfilesByIds then
        // delivers an empty list.
        userProfiles.forEach { profile ->
            if (!memberLcids.contains(profile.userId)) {
                userProfileCacheManager.deleteProfile(profile.userId)
            }
        }
        // A refetch is asked for when any member id is missing from the cached ids.
        if (memberLcids.any { !cachedIds.contains(it) }) {
            isRequired = true
        }
        return isRequired
    }

    // The launchOn* functions deliver results on the default context of the pool.
    private fun launchOnUserProfileGetResultOnSuccess(
        profileResponse: UserProfileData,
        onUserProfileGetResultOnSuccess: (UserProfileData) -> Unit
    ) {
        // Each helper starts a new coroutine on GlobalScope before switching context, so the
        // caller returns without waiting for the callback to finish.
        GlobalScope.launch {
            withContext(contextPool.defaultContext) {
                onUserProfileGetResultOnSuccess(profileResponse)
            }
        }
    }

    private fun launchOnUserProfileListGetResultOnSuccess(
        profileList: List<UserProfileData>,
        onGetUserProfileListSuccess: (List<UserProfileData>) -> Unit
    ) {
        GlobalScope.launch {
            withContext(contextPool.defaultContext) {
                onGetUserProfileListSuccess(profileList)
            }
        }
    }

    /**
     * The single-profile error codes used in this class are 0 for an unknown failure or a null
     * response, 1 for a disabled configuration, and 1100 from the server header.
     */
    private fun launchOnUserProfileGetResultOnFailure(
        userProfileErrorsType: Long,
        onUserProfileGetResultOnFailure: (errorType: Long) -> Unit
    ) {
        GlobalScope.launch {
            withContext(contextPool.defaultContext) {
                onUserProfileGetResultOnFailure(userProfileErrorsType)
            }
        }
    }

    /**
     * List failures also carry 0 when getAllProfiles finds an empty cache, so 0 alone does not
     * tell a network failure from a cache miss.
     */
    private fun launchOnUserProfileListGetResultOnFailure(
        userProfileErrorsType: Long,
        onGetUserProfileListFailed: (errorType: Long) -> Unit
    ) {
        GlobalScope.launch {
            withContext(contextPool.defaultContext) {
                onGetUserProfileListFailed(userProfileErrorsType)
            }
        }
    }

}
