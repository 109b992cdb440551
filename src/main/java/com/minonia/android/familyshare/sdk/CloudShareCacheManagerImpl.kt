/*
 * Keeps the family-share session in the app's general SharedPreferences: share and owner ids, an
 * auth token, its expiry, the repository name, the share and thumbnail URLs, member ids and the
 * time members were last polled. Each getter reads the same key its setter writes. The token is
 * encrypted through CipherService on the way in and decrypted on the way out. String values and
 * the member set are written with apply(), which is asynchronous, while the two Date values are
 * written as epoch milliseconds with commit(), which returns only after the write. clear() removes
 * all nine keys, after which getters give null, an empty list or a Date at epoch 0.
 */
package com.minonia.android.familyshare.sdk

import android.net.Uri
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.encryption.CipherService
import java.util.Date
import javax.inject.Inject

class CloudShareCacheManagerImpl @Inject constructor(private val encryption: CipherService) : CloudShareCacheManager {

    /**
     * Set by field injection after the constructor runs, so calling any method before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var preferenceManager: PreferenceManager

    /**
     * Removes any previously cached results
     */
    override fun clear() {
        preferenceManager.removeStringPreference("SHARE_UID")
        preferenceManager.removeStringPreference("OWNER_UID")
        preferenceManager.removeStringPreference("SHARE_TOKEN")
        // The expiry is stored as a Long, but removal works by key alone, so the string-named
        // helper still clears it.
        preferenceManager.removeStringPreference("EXPIRATION_DATE")
        preferenceManager.removeStringPreference("FAMILY_SHARE_REPO_NAME")
        preferenceManager.removeStringPreference("FAMILY_SHARE_URL")
        preferenceManager.removeStringPreference("FAMILY_SHARE_THUMBNAILS_URL")
        preferenceManager.removeStringPreference("FAMILY_SHARE_MEMBERS")
        preferenceManager.removeStringPreference("FAMILY_SHARE_MEMBERS_API_POLLED_DATE")
    }

    /**
     * The stored value is ciphertext written by setAuthToken, so reading the key without decrypt
     * gives the encrypted form, not the token.
     */
    override fun getAuthToken(): String? = encryption.decrypt(preferenceManager.getGeneralPreferences().getString("SHARE_TOKEN", null))

    override fun getFamilyShareUri(): Uri? = preferenceManager.getGeneralPreferences().getString("FAMILY_SHARE_URL", null)?.let { Uri.parse(it) }

    override fun setOwnerUid(uid: String) = preferenceManager.putStringPreference("OWNER_UID", uid)

    override fun setShareUid(uid: String) = preferenceManager.putStringPreference("SHARE_UID", uid)

    /**
     * The set that SharedPreferences returns is copied into a new HashSet before the list is
     * built, so callers never hold the store's own instance; the list order is unspecified.
     */
    override fun getMemberLcids(): List<String> = HashSet(preferenceManager.getGeneralPreferences().getStringSet("FAMILY_SHARE_MEMBERS", HashSet())).toList()

    override fun setAuthToken(token: String) = preferenceManager.putStringPreference("SHARE_TOKEN", encryption.encrypt(token))

    override fun setFamilyShareUri(uri: Uri) = preferenceManager.putStringPreference("FAMILY_SHARE_URL", uri.toString())

    /**
     * With no stored value the default 0 gives Date(0), the epoch start, so an unset expiry reads
     * as long past.
     */
    override fun getTokenExpiration(): Date = Date(preferenceManager.getGeneralPreferences().getLong("EXPIRATION_DATE", 0))

    override fun setThumbnailUrl(url: String) = preferenceManager.putStringPreference("FAMILY_SHARE_THUMBNAILS_URL", url)

    override fun getRepoName(): String? = preferenceManager.getGeneralPreferences().getString("FAMILY_SHARE_REPO_NAME", null)

    override fun getShareUid(): String? = preferenceManager.getGeneralPreferences().getString("SHARE_UID", null)

    override fun setRepoName(url: String) = preferenceManager.putStringPreference("FAMILY_SHARE_REPO_NAME", url)

    /**
     * The expiry is stored as milliseconds from Date.time, and getTokenExpiration turns it back
     * into a Date.
     */
    override fun setTokenExpiration(expirationDate: Date) {
        with (preferenceManager.getGeneralPreferences().edit()) {
            putLong("EXPIRATION_DATE", expirationDate.time)
            commit()
        }
    }

    override fun getThumbnailUrl(): String? = preferenceManager.getGeneralPreferences().getString("FAMILY_SHARE_THUMBNAILS_URL", null)

    /**
     * Like the expiry, a missing poll time reads as Date(0), so a cache that was never fetched
     * looks maximally stale.
     */
    override fun getLastFetchTime(): Date = Date(preferenceManager.getGeneralPreferences().getLong("FAMILY_SHARE_MEMBERS_API_POLLED_DATE", 0))

    override fun setLastFetchTime(polledTime: Date) {
        with (preferenceManager.getGeneralPreferences().edit()) {
            putLong("FAMILY_SHARE_MEMBERS_API_POLLED_DATE", polledTime.time)
            commit()
        }
    }

    /**
     * The caller's set is handed to the editor as it is, and the write is queued asynchronously.
     */
    override fun setMemberLcids(memberLcids: Set<String>) = with (preferenceManager.getGeneralPreferences().edit()) {
        this.putStringSet("FAMILY_SHARE_MEMBERS", memberLcids)
        apply()
    }

    override fun getOwnerUid(): String? = preferenceManager.getGeneralPreferences().getString("OWNER_UID", null)

    /**
     * Each call opens its own editor, so every setter commits alone, and a group of setters is not
     * applied as one write.
     */
    private fun PreferenceManager.putStringPreference(key: String, value: String?) = getGeneralPreferences().edit().putString(key, value).apply()

    private fun PreferenceManager.removeStringPreference(key: String) = getGeneralPreferences().edit().remove(key).apply()
}
