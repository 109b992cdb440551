/*
 * Supplies details of the private repository. createPrivateRepository asks a RepositoryProvider
 * for the repository at a fixed name and root path. getRepositories first checks the local vault
 * database. With no stored row it returns a default entry built in memory; otherwise it fetches
 * the repository from the server and wraps the response body in a list. Each provider's get() is
 * called on every use, so each call works with whatever instance the injection graph hands out at
 * that moment.
 */
package com.minonia.android.features.privatefolder

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.ContentHeaderBuilder
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import javax.inject.Provider

class PrivateFolderSyncHelper(
    private val apiConfigManager: ApiConfigManager,
    private val repositoryManagerProvider: Provider<RepositoryProvider>,
    private val dvApiProvider: Provider<DvApi>,
    private val authenticationManager: AtpAuthService,
    private val requestBuilder: ContentHeaderBuilder,
    private val privateVaultDatabase: PrivateVaultDatabase,
    private val log: Logger
) {

    /**
     * Builds the location from the fixed name and root path and passes it to the current
     * RepositoryProvider. The returned repository is logged by name and handed back as is.
     */
    fun createPrivateRepository(): Repository {
        val repositoryLocation = RepositoryLocation().apply {
            repositoryName = "PRIVATE_REPO"
            rootPath = "HID"
        }
        val repository = repositoryManagerProvider.get()
            .getRepository(repositoryLocation)
        log.d(TAG, "Private Repo created : ${repository.name}")

        return repository
    }

    /**
     * The result has at most one element, and that element can be null when a successful response
     * has no body. An empty list means the server call failed. The database only decides whether
     * the server is contacted; its row is not returned.
     */
    fun getRepositories(): List<Repository?> {
        return if (privateVaultDatabase.queryRepository() == null) {
            // no repository stored locally yet, so return the default private repository
            listOf(Repository().apply {
                name = "PRIVATE_REPO"
                type = "HID"
            })
        } else {
            // The URL is the base URL built from the config and the current access token, with the
            // repository name appended as the last path segment.
            val repositoryUri =
                "${requestBuilder.buildBaseUrl(apiConfigManager, authenticationManager.accessToken)}/PRIVATE_REPO"
            val repositoryListResponse = dvApiProvider.get()
                .getRepository(repositoryUri, requestBuilder.buildHeaders()).execute()
            if (repositoryListResponse.isSuccessful) {
                log.d(
                    TAG,
                    "get repo success returning private repo details"
                )
                listOf(repositoryListResponse.body())
            } else {
                log.e(
                    TAG,
                    "get repo failed returning empty list with code : ${repositoryListResponse.code()}"
                )
                emptyList()
            }
        }
    }

    companion object {
        private val TAG = PrivateFolderSyncHelper::class.java.simpleName
    }
}
