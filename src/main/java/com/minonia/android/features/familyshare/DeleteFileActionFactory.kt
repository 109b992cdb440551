/*
 * Builds DeleteFileAction instances. The share configuration and DvApiService are resolved from
 * their providers on each create call, while the DvApi and token providers are passed through
 * unresolved for the action to use when it executes.
 */
package com.minonia.android.features.familyshare

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService
import com.minonia.android.cloudshare.api3.CloudShareProvider
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import javax.inject.Provider

class DeleteFileActionFactory(private val familyShareConfiguration: Provider<CloudShareProvider>,
                              private val remoteFileManager: Provider<DvApiService>,
                              private val shareTokenProvider: Provider<String>) {

    /**
     * Each call returns a new action, so the stored bundle is never shared between requests.
     */
    fun create(dvApiProvider: Provider<DvApi>): DeleteFileAction =
        DeleteFileAction(
            dvApiProvider,
            shareTokenProvider,
            familyShareConfiguration.get(),
            remoteFileManager.get()
        )
}
