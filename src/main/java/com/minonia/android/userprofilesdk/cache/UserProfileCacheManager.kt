/*
 * Implements the profile cache by passing each call to the DAO. Clear, both reads and
 * replaceProfiles call the DAO on the caller's thread and wait for it to finish. Each
 * single-profile write (insert, update, delete and create-by-name) starts a GlobalScope coroutine
 * on the default context. It then switches to the IO context for the DAO call and returns before
 * the write finishes. The class keeps no state of its own beyond the DAO and the dispatcher
 * provider.
 */
package com.minonia.android.userprofilesdk.cache

import android.content.Context
import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.coroutines.DispatcherProvider
import com.minonia.android.userprofilesdk.database.UserProfileDao
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.model.UserProfileDataModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserProfileCacheManager(
    log: Logger,
    context: Context,
    private val userProfileDao: UserProfileDao,
    private val coroutineContextPool: DispatcherProvider
) : UserProfileCache {
    override fun clear() {
        userProfileDao.clear()
    }

    override fun getProfile(lcid: String): UserProfileDataModel? {
        return userProfileDao.getProfile(lcid)
    }

    override fun insertUserProfile(userProfileDataModel: UserProfileData) {
        // The caller gets no job back, so it cannot wait for this write or see whether it failed.
        // A getProfile call made right after may not yet find the row.
        GlobalScope.launch(coroutineContextPool.defaultContext) {
            withContext(coroutineContextPool.ioContext) {
                userProfileDao.insertProfile(userProfileDataModel)
            }
        }
    }

    override fun getAllProfiles(): List<UserProfileData> {
        return userProfileDao.getAllProfiles()
    }

    override fun updateProfile(userLcid: String, firstName: String, lastName: String) {
        GlobalScope.launch(coroutineContextPool.defaultContext) {
            withContext(coroutineContextPool.ioContext) {
                userProfileDao.updateProfile(userLcid, firstName, lastName)
            }
        }
    }

    override fun deleteProfile(userLcid: String) {
        // Each write runs in its own launch, and nothing in this class orders them. An update and
        // a delete issued back to back for one lcid may reach the DAO in either order.
        GlobalScope.launch(coroutineContextPool.defaultContext) {
            withContext(coroutineContextPool.ioContext) {
                userProfileDao.deleteProfile(userLcid)
            }
        }
    }

    override fun insertUserProfileByName(
        userLcid: String,
        firstName: String,
        lastName: String
    ) {
        GlobalScope.launch(coroutineContextPool.defaultContext) {
            withContext(coroutineContextPool.ioContext) {
                userProfileDao.createProfile(userLcid, firstName, lastName)
            }
        }
    }

    override fun replaceProfiles(
        memberLcids: List<String>,
        userProfilesList: List<UserProfileData>
    ) {
        // Unlike the single-profile writes, this waits for the DAO on the caller's thread.
        // Cached profiles of users who are no longer members are removed first.
        userProfileDao.getAllProfiles()
            .filter { !memberLcids.contains(it.userId) }
            .forEach { userProfileDao.deleteProfile(it.userId) }
        // Example: memberLcids [a, b] with cached rows a and c. Row c is deleted, then the given
        // list is inserted. An lcid such as b that is a member but absent from the list gets no
        // new row here.
        userProfileDao.insertProfiles(userProfilesList)
    }

}
