/*
 * Runs a one-item request against a DescriptionItem taken from a Bundle. It builds a repository
 * location from the item's repo name and a purge-enabled query holding one branch path. It then
 * passes these, the share title, the share image URI, the item's file type and the DvApi and token
 * providers to DvApiService.uploadFile. The listener is told through canStartRequest when that
 * call returns, or through canCancelRequest when it throws ModelException.
 */
package com.minonia.android.features.familyshare

import android.os.Bundle
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.cloudshare.api3.CloudShareProvider
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import javax.inject.Provider

class DeleteFileAction(private val dvApiProvider: Provider<DvApi>,
                       private val shareTokenProvider: Provider<String>,
                       private val familyShareConfiguration: CloudShareProvider,
                       private val remoteFileManager: DvApiService
) :
    ActionRequest {
    /**
     * Holds the bundle from the latest execute call and stays null until the first one.
     */
    private var bundle: Bundle? = null
    /**
     * Only valid after execute has stored a bundle. An earlier call throws.
     */
    override fun getBundle(): Bundle {
        return bundle!!
    }

    /**
     * Always 1, matching the single path put into the branch list below.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun execute(bundle: Bundle?, actionListener: ActionListener?): Boolean {
        // The bundle is stored before it is checked, so getBundle works after execute even when
        // the item is missing.
        this.bundle = bundle
        var descriptionItem = bundle?.getSerializable("description_item")
        // A null bundle or a missing "description_item" key skips the request entirely: no
        // listener callback fires, yet execute still returns true.
        if (descriptionItem != null) {
            // Throws ClassCastException if the stored value is not a DescriptionItem.
            descriptionItem = descriptionItem as DescriptionItem<*>
            val repositoryLocation: RepositoryLocation = RepositoryLocation()
                .apply { repositoryName = descriptionItem.getRepoName() }
            val queryParameters = DeleteQueryParameters()
            // The item's idPathFile becomes the only entry in the branch list sent with the query.
            val branch = Path(descriptionItem.idPathFile)
            val branchList = ArrayList<Path>()
            branchList.add(branch)
            queryParameters.setPurge(true)
            queryParameters.listOfBranches = branchList
            try {
                // Only ModelException is caught, so any other exception from this call reaches the
                // caller of execute.
                remoteFileManager.uploadFile(dvApiProvider,
                    shareTokenProvider,
                    familyShareConfiguration.getTitle(),
                    familyShareConfiguration.getImageUri().toString(),
                    repositoryLocation,
                    queryParameters,
                    (descriptionItem as DescriptionItem<*>).fileType)
                actionListener?.canStartRequest(this)
            } catch (e: ModelException) {
                actionListener?.canCancelRequest(this)
            }
        }

        return true
    }
}
