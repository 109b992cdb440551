/*
 * Supplies private-folder storage figures and plan checks from a usage repository, the vault
 * database and a JSON store. loadSignUpObject must run first, because the plan checks all read the
 * signUpObject it fills. fetchUsageDetails runs in the provider's IO context and answers the
 * listener with a UsageReport or an error.
 */
package com.minonia.android.privatefolder.storage.model

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUsageRepository
import com.bridato.syncdrive.android.model.nab.model.SignUpObject
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StorageUsageModelImpl(
    private val usageManagerImpl: DvUsageRepository,
    private val privateVaultDatabase: PrivateVaultDatabase,
    private val jsonStore: JsonStore,
    contextPool: DispatcherProvider
) :
    StorageUsageModel, CoroutineScope {
    /**
     * Unset until loadSignUpObject runs, and reading it earlier throws.
     */
    lateinit var signUpObject: SignUpObject
    override val coroutineContext: CoroutineContext = contextPool.ioContext

    override fun fetchUsageDetails(usageDataListener: UsageDataListener) {
        launch {
            async {
                // Any exception from either query becomes onUsageError instead of a report.
                try {
                    val mUsage = getUsage()
                    val movedToPrivateContent = getRepositoryUsage()
                    // The arguments follow the constructor order: plan size, private usage, used
                    // space, then personal usage.
                    val usageReport = UsageReport(
                        mUsage.allSpace, movedToPrivateContent,
                        mUsage.usedSpace, mUsage.personalUsage
                    )
                    usageDataListener.onUsageDataReceived(usageReport)
                } catch (ex: Exception) {
                    usageDataListener.onUsageError()
                }
            }.await()
        }
    }

    fun getUsage(): Usage {
        return usageManagerImpl.getUsage(false, 0)
    }

    /**
     * Throws if the vault has no repository or no total, and fetchUsageDetails then reports this
     * as an error.
     */
    fun getRepositoryUsage() : Long {
        val repository: Repository? = privateVaultDatabase.queryRepository()
        val totalUsage = repository?.totalUsage
        return totalUsage!!
    }

    /**
     * True only when the plan both supports and enables the private folder.
     */
    override fun isFeatureEnabled(): Boolean {
        val existingFeature = signUpObject.existingFeature
        return existingFeature!!.isPrivateFolderSupported() && existingFeature.isPrivateFolderEnabled()
    }

    override fun loadSignUpObject() {
        signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject::class.java)
    }

    /**
     * A shareable but unsupported plan gives true, a supported but disabled one gives true, and a
     * supported and enabled one gives false.
     */
    override fun isUpgradeNeeded(): Boolean {
        val existingFeature = signUpObject.existingFeature
        return (existingFeature!!.isShareable!! && !existingFeature.isPrivateFolderSupported()) ||
                (existingFeature.isPrivateFolderSupported() && !existingFeature.isPrivateFolderEnabled())
    }

    override fun getCurrentPlanName(): String {
        val existingFeature = signUpObject.existingFeature
        return existingFeature!!.uiCurrentName
    }
}
