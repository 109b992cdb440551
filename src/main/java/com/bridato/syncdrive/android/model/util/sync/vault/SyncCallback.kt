package com.bridato.syncdrive.android.model.util.sync.vault

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation

/**
 * What a repository sync asks of its owner: to recover a repository the server reports as needing
 * client recovery, and to release cached state before files are fetched. The builder treats it as
 * optional and passes it through as given.
 */
interface SyncCallback {

    fun onClientRecovery(repository: RepositoryLocation)

    @Throws(ModelException::class)
    fun releaseCaches()
}
