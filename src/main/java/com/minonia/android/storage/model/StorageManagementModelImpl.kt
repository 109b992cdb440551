/*
 * Supplies storage management data by delegating to injected providers. The user agent and package
 * name come straight from their helpers, storage info comes from the usage provider, and a refresh
 * runs a new task from the task factory. updateStorageUrl builds a URL from a configured template
 * by substituting ${...} placeholders with the access token, opco, email, device language,
 * short-lived token and a close-view redirect. Each getter reads its source afresh on every call,
 * so nothing is cached except the most recent refresh task.
 */
package com.minonia.android.storage.model

import android.text.TextUtils
import app.text.TextComparer
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTask
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory
import com.bridato.syncdrive.android.model.util.AppVersionInfo
import com.bridato.syncdrive.android.model.util.AuthTokenStorage
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.android.model.usage.UsageTracker
import java.util.Locale

class StorageManagementModelImpl constructor(private val log: Logger,
                                                     private val authenticationManager: AtpAuthService,
                                                     private val apiConfigManager: ApiConfigManager,
                                                     private val authenticationStorage: AuthTokenStorage,
                                                     activityRuntimeState: ActivityRuntimeState,
                                                     private val userAgentProvider: UserAgentProvider,
                                                     private val packageNameHelper: AppVersionInfo,
                                                     private val storageMeterTaskFactory: UsageTaskFactory,
                                                     private val usageManager: UsageProvider,
                                                     private val textUtils: TextComparer) :
    StorageManagementModel {

    companion object {
        val TAG = StorageManagementModelImpl::class.java.simpleName
        /**
         * The escaped dollar makes the constant a literal ${lcid} instead of a Kotlin string
         * template.
         */
        private const val LCID_PLACEHOLDER = "\${lcid}"
        private const val NATCO_PLACEHOLDER = "\${natco}"
        private const val USERNAME_PLACEHOLDER = "\${username}"
        private const val LANGUAGE_PLACEHOLDER = "\${language}"
        private const val TOKEN_PLACEHOLDER = "\${token}"
        private const val REDIRECT_URL_PLACEHOLDER = "\${redirect_url}"
        private const val CANCEL_URL_PLACEHOLDER = "\${cancel_url}"
        val CLOSE_VIEW_ACTION = "close_current_view"
        private const val URL_SEPARATOR = "://"
    }

    /**
     * Replaced on every refresh. Reading it before the first refreshUsage throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storageMeterTask: UsageTask

    /**
     * Maps null to an empty string, so a missing value blanks its placeholder rather than failing
     * the replace.
     */
    fun nullToEmpty(value: String?): String = value ?: ""

    override val userAgent: String
        get() {
            log.d(TAG, "getUserAgent()")
            return userAgentProvider.getUserAgent()
        }

    override val packageName: String
        get() {
            log.d(TAG, "getPackageName()")
            return packageNameHelper.getPackageName()
        }

    override val updateStorageUrl: String
        get() {
            log.d(TAG, "getUpdateStorageUrl()")
            var url: String = nullToEmpty(apiConfigManager.getUpdateStorageUrl())
            // An empty or unset template is returned as an empty string with no substitution.
            if (!TextUtils.isEmpty(url)) {
                log.d(TAG, "getDvUserUid()")
                // Each replace swaps every occurrence of its placeholder, and a placeholder absent
                // from the template leaves the URL unchanged.
                url = url.replace(LCID_PLACEHOLDER, nullToEmpty(authenticationManager.accessToken))
                log.d(TAG, "getOpco()")
                url = url.replace(NATCO_PLACEHOLDER, nullToEmpty(apiConfigManager.getOpco()))
                log.d(TAG, "getEmail()")
                url = url.replace(USERNAME_PLACEHOLDER, nullToEmpty(authenticationStorage.email))
                // Uses the default locale's language code, for example en for English locales.
                url = url.replace(LANGUAGE_PLACEHOLDER, nullToEmpty(Locale.getDefault().language))
                log.d(TAG, "getShortLivedToken()")
                url = url.replace(
                    TOKEN_PLACEHOLDER,
                    nullToEmpty(authenticationStorage.shortLivedToken)
                )
                log.d(TAG, "getPackageName()")
                val redirectCancelUrl: String =
                    packageNameHelper.getPackageName() + URL_SEPARATOR + CLOSE_VIEW_ACTION
                url = url.replace(REDIRECT_URL_PLACEHOLDER, redirectCancelUrl)
                url = url.replace(CANCEL_URL_PLACEHOLDER, redirectCancelUrl)
            }
            return url
        }

    override val storageInfo: UsageTracker
        get() {
            log.d(TAG, "getStorageInfo()")
            return usageManager.get()
        }

    override fun refreshUsage(callback: TaskResultCallback<com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage>) {
        log.d(TAG, "refreshUsage()")
        // Each call creates a task for this callback and overwrites storageMeterTask, so only the
        // most recent task stays reachable through the field.
        storageMeterTask = storageMeterTaskFactory.create(callback)
        storageMeterTask.execute()
    }
}
